package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * The screens of licensing, security, backup and restore, reports, parts, preferences and the
 * Help dialogs, laid out as ConfigPanelFactory lays them out. Every other id gives null.
 */
public final class AccessScreens
{
    private AccessScreens()
    {
    }

    /** The binding of the screen of the id, or null when the id is none of these. */
    public static PanelBinding create(String id, NullResultProvider selection, ComponentModel model)
    {
        AppContext frame = AppContext.getInstance();
        if (id.equals("EditPreferences"))
        {
            PreferencesPanel panel = new PreferencesPanel();
            return new ComponentBase(id, Descriptor2.PREFERENCES, panel, selection, model, new EventSink[] { panel },
                Policy.PREFERENCES);
        }
        if (id.equals("InstLicensing"))
        {
            LicensePanel panel = new LicensePanel(frame);
            return new ComponentBase(id, Descriptor2.LICENSING, panel, selection, model, new EventSink[] { panel },
                Policy.LICENSING);
        }
        if (id.equals("ConfEditEnableSecurity"))
        {
            SecurityActivationPanel panel = new SecurityActivationPanel(frame);
            return new ComponentBase(id, Descriptor2.ENABLE_SECURITY, panel, selection, model, new EventSink[] { panel },
                Policy.SECURITY);
        }
        if (id.equals("ConfEditSecurity"))
        {
            PasswordChangePanel panel = new PasswordChangePanel();
            return new ComponentBase(id, Descriptor2.SECURITY, panel, selection, model, new EventSink[] { panel },
                Policy.SECURITY);
        }
        if (id.equals("AsBuiltReport"))
        {
            ReportsPanel panel = new ReportsPanel(IconLoader.REPORTS, "Reports:");
            return new ComponentBase(id, Descriptor2.AS_BUILT_REPORT, panel, selection, model, new EventSink[] { panel },
                Policy.REPORTS);
        }
        if (id.equals("DiagParts"))
        {
            PartsPanel panel = new PartsPanel();
            return new ComponentBase(id, Descriptor2.PARTS, panel, selection, model, new EventSink[] { panel },
                Policy.PARTS);
        }
        if (id.equals("FileBackup"))
        {
            BackupController backup = new BackupController();
            return new WindowBinder(id, Descriptor2.FILE_BACKUP, backup.dialog, selection, model,
                new EventSink[] { backup }, Policy.FILE_TRANSFER);
        }
        if (id.equals("FileRestore"))
        {
            RestoreController restore = new RestoreController();
            return new WindowBinder(id, Descriptor2.FILE_RESTORE, restore.dialog, selection, model,
                new EventSink[] { restore }, Policy.FILE_TRANSFER);
        }
        if (id.equals("HelpAboutWMT"))
        {
            AboutPanel panel = new AboutPanel();
            return new WindowBinder(id, Descriptor2.ABOUT, dialogOf(frame, panel, Descriptor2.ABOUT.title), selection,
                model, new EventSink[] { panel }, Policy.HELP);
        }
        if (id.equals("HelpCustomerSupport"))
        {
            CustomerSupportPanel panel = new CustomerSupportPanel();
            panel.setPreferredSize(new java.awt.Dimension(560, 400));
            return new WindowBinder(id, Descriptor2.CUSTOMER_SUPPORT, dialogOf(frame, panel,
                Descriptor2.CUSTOMER_SUPPORT.title), selection, model, new EventSink[] { panel }, Policy.HELP);
        }
        return null;
    }

    /** A modal dialog with the component above a Close button that hides it. */
    private static JDialog dialogOf(AppContext frame, JComponent component, String title)
    {
        final JDialog dialog = new JDialog(frame, title, true);
        dialog.setResizable(false);
        dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        JButton close = new JButton("Close");
        close.setMnemonic('c');
        close.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                dialog.setVisible(false);
            }
        });
        dialog.getContentPane().setLayout(new FormLayout());
        dialog.getContentPane().add(component, new GridBagSpec(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        dialog.getContentPane().add(close, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
            GridBagConstraints.NONE, new Insets(18, 12, 12, 12), 0, 0));
        dialog.getRootPane().setDefaultButton(close);
        dialog.pack();
        dialog.setLocationRelativeTo(frame);
        return dialog;
    }
}
