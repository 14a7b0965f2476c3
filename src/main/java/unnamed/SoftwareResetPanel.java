package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The Software Reset tab: restarts the terminal's software, after the user confirms, by writing
 * SOFTWARE_RESET at the terminal; the terminal's answer is shown. The connection drops while the
 * terminal restarts and comes back by itself.
 */
public final class SoftwareResetPanel extends ConfigPanelBase
{
    private static final int TIMEOUT = 10000;

    private final JButton reset = new JButton("Reset");
    private final JLabel result = new JLabel(" ");

    public SoftwareResetPanel()
    {
        setLayout(new BorderLayout(0, 12));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        JLabel text = new JLabel("<html>A software reset restarts the terminal's software.<br>Traffic is interrupted while the"
                + " terminal restarts, and " + BrandingConfig.getApplicationShortName() + " reconnects once it is back.</html>");
        JPanel box = new JPanel(new BorderLayout(0, 12));
        box.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Software Reset"),
                BorderFactory.createEmptyBorder(6, 12, 12, 12)));
        box.add(text, BorderLayout.NORTH);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        buttons.add(reset);
        box.add(buttons, BorderLayout.CENTER);
        box.add(result, BorderLayout.SOUTH);
        add(box, BorderLayout.NORTH);
        reset.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                confirmReset();
            }
        });
    }

    /** The reset needs no model of its own. */
    public ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[0];
    }

    public void onStatusEvent(ViewRegistry registry)
    {
        bind(registry);
    }

    public void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
    }

    public void setActive(boolean active)
    {
        super.setActive(active);
        reset.setEnabled(active);
    }

    private void confirmReset()
    {
        if (JOptionPane.showConfirmDialog(this, "Reset the terminal's software now?", "Software Reset",
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
            return;
        reset.setEnabled(false);
        result.setText("Resetting...");
        new Thread(new Runnable()
        {
            public void run()
            {
                final String text = sendReset();
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        result.setText(text);
                        reset.setEnabled(isActive());
                    }
                });
            }
        }, "Software reset").start();
    }

    /** Writes the reset; the text says how the terminal answered. */
    static String sendReset()
    {
        TerminalConnection connection = PowerSource.getInstance().getConnection();
        if (connection == null)
            return "The terminal is not connected.";
        CircuitDetails reset = new CircuitDetails(ContextSpec.DEFAULT, Attributes.SOFTWARE_RESET, 0);
        reset.value = 1;
        MessageSink request = new MessageSink();
        request.add(reset);
        MessageSink reply = connection.sendRequestAndWait(request, QueryOptions.of(Protocol.DATA), TIMEOUT);
        if (reply == null)
            return "The terminal did not answer.";
        if (reply.isError())
            return "The terminal refused the reset: " + reply.getStatus();
        return "The terminal is restarting its software.";
    }
}
