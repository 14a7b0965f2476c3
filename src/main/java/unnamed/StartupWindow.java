package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import wmt.radiodist.app.RadioWmtBuilderInternal;

/**
 * The start-up window: the splash, the terminal address to connect to (the recent addresses, the
 * maintenance port and the terminals discovery finds, with their names), and the progress of the
 * start, all shown from a StartupModel.
 */
public final class StartupWindow extends JFrame implements ValueChangeListener2 {
    public final StartupModel model;
    private final RadioWmtBuilderInternal program;
    private final JComboBox hosts;
    private final JButton connect = new JButton("Connect");
    private final JButton cancel = new JButton("Cancel");
    private final JProgressBar progress = new JProgressBar(0, 100);
    private final JLabel status = new JLabel(" ");

    public StartupWindow(StartupModel model, RadioWmtBuilderInternal program) {
        super(BrandingConfig.getApplicationName());
        this.model = model;
        this.program = program;
        this.hosts = new JComboBox(model.hostSelector);
        hosts.setEditable(true);
        hosts.setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
                    boolean focused) {
                return super.getListCellRendererComponent(list, StartupWindow.this.model.hostSelector.getDisplayText(value),
                        index, selected, focused);
            }
        });
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        JPanel address = new JPanel(new BorderLayout(6, 6));
        address.add(new JLabel("Terminal IP address:"), BorderLayout.WEST);
        address.add(hosts, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(connect);
        buttons.add(cancel);
        JPanel south = new JPanel(new GridLayout(0, 1, 4, 4));
        south.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        south.add(address);
        south.add(progress);
        south.add(status);
        south.add(new JLabel(BrandingConfig.getCopyrightStartup()));
        south.add(buttons);
        getContentPane().add(new JLabel(IconLoader.load(this, BrandingConfig.getStartupScreenImage())), BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);

        connect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String text = String.valueOf(hosts.getEditor().getItem()).trim();
                if (!Direction.isValidTarget(text)) {
                    JOptionPane.showMessageDialog(StartupWindow.this, text + " is not an IP address.",
                            "Connection Failed", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                StartupWindow.this.model.hostSelector.setSelectedItem(text);
                StartupWindow.this.model.onHostSelected();
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                StartupWindow.this.program.onAbort();
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                StartupWindow.this.program.onAbort();
            }
        });
        model.addListener(this);
        onValueChanged(null);
        pack();
        setLocationRelativeTo(null);
    }

    /** Shows the model: the address is chosen only while no host is set and nothing runs. */
    public void onValueChanged(ChangeEvent3 event) {
        boolean choosing = !model.hasHost() && !model.busy;
        hosts.setEnabled(choosing);
        connect.setEnabled(choosing);
        if (model.hasHost()) {
            hosts.setSelectedItem(model.host);
        }
        progress.setValue(model.progress);
        status.setText(model.statusText);
    }
}
