/*
 * Abstract dialog that shows a message with an error or warning icon, an optional scrollable
 * details text and an optional suppress checkbox. It leaves the OK action to subclasses through
 * onOk. The constructor creates every component, loads both icons, checks and applies the type,
 * then lays the components out in buildLayout. The OK button, its default-button binding and a key
 * binding on the content panel all end in onOk. setDetailsVisible grows the dialog from 500x150 to
 * 500x300 while the details are shown.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public abstract class WarningDialog extends CloseableDialog
    implements ActionListener
{

    public WarningDialog(Frame iFrame, String iName, int iType)
    {
        super(iFrame, iName, true);
        // -1 means no type until setWarningType runs later in this constructor.
        warningType = -1;
        errorIcon = null;
        warningIcon = null;
        contentPanel = new JPanel();
        contentLayout = new FormLayout();
        messageLabel = new JLabel();
        scrollHolder = new JPanel();
        okButton = new JButton();
        borderLayout = new BorderLayout();
        scrollPane = new JScrollPane();
        detailsArea = new JTextArea();
        suppressCheckBox = new CheckBoxPanel();
        // The icons must be loaded before setWarningType, which puts one of them on messageLabel;
        // otherwise the label would get a null icon.
        errorIcon = IconLoader.ERROR.load(this);
        warningIcon = IconLoader.WARNING.load(this);
        // The constructor accepts only types 1 and 2, while setWarningType called on its own also
        // accepts 3.
        checkType(iType);
        setWarningType(iType);
        // 0 is WindowConstants.DO_NOTHING_ON_CLOSE as the default close operation.
        setDefaultCloseOperation(0);
        setSize(500, 150);
        setLocationRelativeTo(iFrame);
        buildLayout();
    }

    private static void checkType(int iType)
    {
        if(iType != 1 && iType != 2)
            throw new IllegalArgumentException((new StringBuffer()).append("Unknown type ").append(iType).toString());
        else
            return;
    }

    public abstract void onOk();

    public final void setMessage(String iMessage)
    {
        messageLabel.setText(iMessage);
    }

    public final void setOkButtonText(String iText, char iMnemonic)
    {
        okButton.setText(iText);
        okButton.setMnemonic(iMnemonic);
    }

    public final void setWarningType(int iType)
    {
        warningType = iType;
        int currentType = warningType;
        switch(currentType)
        {
        case 1:
            messageLabel.setIcon(errorIcon);
            break;

        case 2:
        case 3:
            messageLabel.setIcon(warningIcon);
            break;

        default:
            Assert.fail();
            break;
        }
    }

    public final void setDetails(String iDetails[])
    {
        StringBuffer strbuf = new StringBuffer();
        // A null array yields a single fallback line; otherwise each entry becomes one line, so
        // {"a", "b"} gives "a\nb\n".
        if(iDetails == null)
        {
            strbuf.append("Unkown error\n");
        } else
        {
            for(int idx = 0; idx < iDetails.length; idx++)
            {
                strbuf.append(iDetails[idx]);
                strbuf.append('\n');
            }

        }
        detailsArea.setText(strbuf.toString());
    }

    public final void setDetailsVisible(boolean iFlag)
    {
        if(iFlag)
        {
            setSize(500, 300);
            // Moving the caret to 0 scrolls the details back to their first line.
            detailsArea.setCaretPosition(0);
        } else
        {
            setSize(500, 150);
        }
        scrollPane.setVisible(iFlag);
        // validate lays the dialog out again after the scroll pane's visibility changes.
        validate();
    }

    private void buildLayout()
    {
        getRootPane().setDefaultButton(okButton);
        // Key code 27 on the content panel triggers onOk, the same action as the OK button.
        WindowUtils.bindKey(contentPanel, 27, new ActionListener() {

            public final void actionPerformed(ActionEvent actioneventIn)
            {
                WarningDialog.this.onOk();
            }

        });
        contentPanel.setLayout(contentLayout);
        // Default mnemonic and text; setOkButtonText can replace both later.
        okButton.setMnemonic('C');
        okButton.setText("OK");
        okButton.addActionListener(this);
        contentPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        messageLabel.setForeground(Color.black);
        scrollHolder.setLayout(borderLayout);
        detailsArea.setWrapStyleWord(true);
        detailsArea.setLineWrap(true);
        detailsArea.setMargin(new Insets(0, 2, 0, 2));
        detailsArea.setText("");
        detailsArea.setEditable(false);
        scrollPane.setVisible(false);
        // The checkbox gets its default text here but stays hidden until setSuppressVisible(true).
        setSuppressText("Do not show further warnings during this session", 'D');
        suppressCheckBox.setFont(AppStyles.getControlFont());
        contentPanel.add(messageLabel, new GridBagSpec(0, 0, 2, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 11, 0), 0, 0));
        contentPanel.add(scrollHolder, new GridBagSpec(0, 1, 2, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 5, 0), 0, 0));
        contentPanel.add(suppressCheckBox, new GridBagSpec(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(12, 0, 0, 0), 0, 0));
        contentPanel.add(okButton, new GridBagSpec(1, 2, 1, 1, 0.0D, 0.0D, 14, 0, new Insets(12, 0, 0, 0), 0, 0));
        suppressCheckBox.setVisible(false);
        scrollHolder.add(scrollPane, "Center");
        scrollPane.getViewport().add(detailsArea, null);
        getContentPane().add(contentPanel, "Center");
    }

    public final void actionPerformed(ActionEvent actioneventIn)
    {
        // Only events from okButton reach onOk; events from any other source are ignored.
        if(actioneventIn.getSource() == okButton)
            onOk();
    }

    public final void setSuppressText(String iMessage, char iMnemonic)
    {
        suppressCheckBox.setText(iMessage);
        suppressCheckBox.setMnemonic(iMnemonic);
    }

    public final void setSuppressVisible(boolean iFlag)
    {
        suppressCheckBox.setVisible(iFlag);
    }

    public final boolean isSuppressed()
    {
        return suppressCheckBox.isChecked();
    }

    private int warningType;
    private Icon errorIcon;
    private Icon warningIcon;
    private JPanel contentPanel;
    private FormLayout contentLayout;
    private JLabel messageLabel;
    private JPanel scrollHolder;
    private JButton okButton;
    private BorderLayout borderLayout;
    private JScrollPane scrollPane;
    private JTextArea detailsArea;
    private CheckBoxPanel suppressCheckBox;
}
