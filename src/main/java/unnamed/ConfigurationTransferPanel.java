package unnamed;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The screen of a dialog that moves the terminal's configuration between the terminal and a
 * backup file (File > Backup, File > Restore): a file is chosen, the transfer runs off the event
 * thread and its result is shown. Its model is the terminal's ConfigurationBackup.
 */
public abstract class ConfigurationTransferPanel extends ConfigPanelBase
{
    private static final ModelIdentifier BACKUP_KEY = new ModelIdentifier(Keys.CONFIGURATION_BACKUP,
        NetworkRole.TERMINAL);

    /** The dialog the screen is shown in. */
    public final JDialog dialog;

    private final JTextField fileField = new JTextField(28);
    private final JButton browseButton = new JButton("Browse...");
    private final JButton runButton;
    private final JButton closeButton = new JButton("Close");
    private final JLabel statusLabel = new JLabel(" ");
    private final boolean saving;
    private ConfigurationBackup backup;
    private boolean running;

    /**
     * @param title the dialog's title
     * @param text what the dialog does, shown at its top
     * @param action the label of the button that starts the transfer
     * @param saving whether the file is written (a backup) rather than read
     */
    protected ConfigurationTransferPanel(String title, String text, String action, boolean saving)
    {
        this.saving = saving;
        runButton = new JButton(action);
        Frame owner = AppContext.getMainFrame();
        dialog = new JDialog(owner, title, true);
        dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        buildLayout(text);
        dialog.getContentPane().add(this);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { BACKUP_KEY };
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        backup = (ConfigurationBackup) registry.findView(BACKUP_KEY);
        bind(registry);
    }

    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        updateButtons();
    }

    public void setActive(boolean active)
    {
        super.setActive(active);
        updateButtons();
    }

    /** The terminal's configuration model, once the screen has its models. */
    protected final ConfigurationBackup getBackup()
    {
        return backup;
    }

    /**
     * Moves the configuration for the file; runs off the event thread.
     *
     * @return the text that tells the user it is done, or null when the user stopped it
     */
    protected abstract String transfer(File file) throws IOException;

    /** Runs on the event thread, from a transfer, and waits for the answer. */
    protected static boolean askOnEventThread(final Question question)
    {
        if (EventQueue.isDispatchThread())
            return question.ask();
        final boolean[] answer = new boolean[1];
        try
        {
            EventQueue.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    answer[0] = question.ask();
                }
            });
        }
        catch (InterruptedException e)
        {
            return false;
        }
        catch (InvocationTargetException e)
        {
            if (e.getCause() instanceof Error)
                throw (Error) e.getCause();
            throw (RuntimeException) e.getCause();
        }
        return answer[0];
    }

    /** A question put to the user on the event thread. */
    protected interface Question
    {
        boolean ask();
    }

    private void start()
    {
        final File file = fileOf(fileField.getText());
        if (file == null)
        {
            showStatus("Choose a file first.");
            return;
        }
        running = true;
        updateButtons();
        showStatus(saving ? "Reading the configuration from the terminal..." : "Reading " + file.getName() + "...");
        Thread worker = new Thread(new Runnable()
        {
            public void run()
            {
                String result;
                try
                {
                    result = transfer(file);
                }
                catch (IOException e)
                {
                    result = "Failed: " + e.getMessage();
                }
                catch (RuntimeException e)
                {
                    result = "Failed: " + e;
                }
                final String text = result;
                EventQueue.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        running = false;
                        updateButtons();
                        if (text != null)
                            showStatus(text);
                        else
                            showStatus(" ");
                    }
                });
            }
        }, dialog.getTitle());
        worker.setDaemon(true);
        worker.start();
    }

    /** The file of the text, with the backup extension added when saving; null when blank. */
    private File fileOf(String text)
    {
        String name = text.trim();
        if (name.length() == 0)
            return null;
        String extension = "." + ExportFileFilter.BACKUP_FILTER.extension;
        if (saving && !name.toLowerCase().endsWith(extension))
            name = name + extension;
        return new File(name);
    }

    private void browse()
    {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(ExportFileFilter.BACKUP_FILTER);
        File current = fileOf(fileField.getText());
        if (current != null)
            chooser.setSelectedFile(current);
        else if (FileUtils.lastExportDirectory() != null)
            chooser.setCurrentDirectory(FileUtils.lastExportDirectory());
        int answer = saving ? chooser.showSaveDialog(dialog) : chooser.showOpenDialog(dialog);
        if (answer == JFileChooser.APPROVE_OPTION)
        {
            File chosen = chooser.getSelectedFile();
            FileUtils.exportedTo(chosen);
            fileField.setText(chosen.getPath());
        }
    }

    private void showStatus(String text)
    {
        statusLabel.setText(TextUtils.toHtml(text));
        dialog.pack();
    }

    private void updateButtons()
    {
        boolean ready = backup != null && isActive() && !running;
        runButton.setEnabled(ready);
        browseButton.setEnabled(!running);
        fileField.setEnabled(!running);
        closeButton.setEnabled(!running);
    }

    private void buildLayout(String text)
    {
        fileField.setName("fileField");
        runButton.setName("runButton");
        statusLabel.setName("statusLabel");
        ActionListener listener = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                if (event.getSource() == browseButton)
                    browse();
                else if (event.getSource() == runButton)
                    start();
                else if (event.getSource() == closeButton)
                    dialog.setVisible(false);
            }
        };
        browseButton.addActionListener(listener);
        runButton.addActionListener(listener);
        closeButton.addActionListener(listener);
        dialog.getRootPane().setDefaultButton(runButton);
        setLayout(new FormLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(new JLabel(text), new GridBagSpec(0, 0, 3, 1, 1.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));
        JLabel fileLabel = new JLabel("File:");
        fileLabel.setLabelFor(fileField);
        add(fileLabel, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 6), 0, 0));
        add(fileField, new GridBagSpec(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));
        add(browseButton, new GridBagSpec(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
        add(statusLabel, new GridBagSpec(0, 2, 3, 1, 1.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));
        add(runButton, new GridBagSpec(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
            new Insets(18, 0, 0, 6), 0, 0));
        add(closeButton, new GridBagSpec(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
            new Insets(18, 0, 0, 0), 0, 0));
    }
}
