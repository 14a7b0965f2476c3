package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Licensing, passwords and configuration backup against the stand-in terminal, through the
 * models the terminal model builds and the screens that use them.
 */
public class TerminalAccessTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    private ComponentModel model;

    @Before
    public void logOn() throws Exception
    {
        model = terminal.model();
    }

    /** The model of the key, bound in the terminal model as a screen binds its models. */
    private ChangeListener4 modelOf(Keys key)
    {
        ModelIdentifier id = new ModelIdentifier(key, NetworkRole.TERMINAL);
        ViewRegistry views = model.resolveAll(new ModelIdentifier[] { id }, null);
        model.bind(key, views, new StateListener[0]);
        return views.findView(id);
    }

    /** A licence file of the given length naming the given licence. */
    private File licence(String file, String name, int length) throws Exception
    {
        byte[] bytes = new byte[length];
        System.arraycopy("TLF1".getBytes("US-ASCII"), 0, bytes, 0, 4);
        System.arraycopy(name.getBytes("US-ASCII"), 0, bytes, 4, name.length());
        File f = new File(temp.getRoot(), file);
        FileOutputStream out = new FileOutputStream(f);
        out.write(bytes);
        out.close();
        return f;
    }

    @Test(timeout = 90000)
    public void onlyLicenceFilesOfTheTerminalsLicenceAreOffered() throws Exception
    {
        final FileSelectionModel files = (FileSelectionModel) modelOf(Keys.LICENSE_FILE);
        File good = licence("good.lic", "STUB-LICENCE-0001", 170);
        licence("short.lic", "STUB-LICENCE-0001", 169);
        final File other = licence("other.lic", "OTHER-LICENCE", 170);
        await("the terminal's licence name", () -> files.hasLicenses() && !files.getFilter().accept(other));
        files.selectFile(good);
        assertEquals(1, files.getTableModel().getRowCount());
        assertEquals("good.lic", files.getTableModel().getValueAt(0, 0));
    }

    @Test(timeout = 90000)
    public void licenceSentIsRefusedByTheTerminalWithItsMessage() throws Exception
    {
        startProgram();
        model = programModel();
        final FileSelectionModel files = (FileSelectionModel) modelOf(Keys.LICENSE_FILE);
        final License licence = (License) modelOf(Keys.LICENSE);
        await("the terminal's licence", () -> files.hasLicenses() && licence.isLoaded());
        assertEquals("SN-000123", licence.getSerialNumber());
        files.selectFile(licence("good.lic", "STUB-LICENCE-0001", 170));
        files.removeSelected();
        assertTrue(files.isFileSelected());

        StatusEvent2 refused = send(model);
        assertEquals(4, refused.type);
        String lines = java.util.Arrays.asList(refused.details).toString();
        assertTrue(lines, lines.contains("LICENSE_FILE"));
        licence.reload();
        await("the terminal's message", () -> licence.getStatusMessage() != null);
        assertTrue(licence.getStatusMessage().startsWith("Licence file refused"));

        // A Refresh drops the file chosen, as it drops the edit.
        choose("FileRefreshAll");
        assertFalse(files.isFileSelected());
    }

    @Test(timeout = 90000)
    public void backupFileIsWrittenAndRestoredToTheTerminal() throws Exception
    {
        ConfigurationBackup backup = (ConfigurationBackup) modelOf(Keys.CONFIGURATION_BACKUP);
        File file = new File(temp.getRoot(), "terminal.backup");
        ConfigurationBackup.save(backup.read(true), file);
        assertTrue(terminal.setValue("terminal", Attributes.SITE_NAME.id, "0", "Changed"));

        ConfigurationBackup.Snapshot saved = ConfigurationBackup.load(file);
        assertEquals("4.3.330", saved.version.text);
        backup.restore(saved.image);
        assertEquals("Stub Site", terminal.getValue("terminal", Attributes.SITE_NAME.id, "0"));
    }

    @Test(timeout = 90000)
    public void passwordChangeIsRefusedWhenTheTwoEntriesDiffer() throws Exception
    {
        final PasswordChangePanel panel = new PasswordChangePanel();
        panel.onStatusEvent(model.resolveAll(panel.getModelIdentifiers(), null));
        change(panel, "secret1", "secret2");
        onEventThread(() -> assertEquals("Passwords do not match!", ((JLabel) named(panel, "messageLabel")).getText()));
        change(panel, "secret1", "secret1");
        await("the password set", () -> "secret1".equals(terminal.getValue("terminal", Attributes.USER_PASSWORD.id, "1")));
    }

    private static void change(final PasswordChangePanel panel, final String password, final String again)
        throws Exception
    {
        onEventThread(() -> {
            type((JPasswordField) named(panel, "passwordField"), password);
            type((JPasswordField) named(panel, "verifyPasswordField"), again);
            ((AbstractButton) named(panel, "changePasswordButton")).doClick();
        });
    }

    /** Puts the text in the field as typed: the field hears the key released. */
    private static void type(JPasswordField field, String text)
    {
        field.setText(text);
        KeyEvent released = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_A, 'a');
        java.awt.event.KeyListener[] listeners = field.getKeyListeners();
        for (int i = 0; i < listeners.length; i++)
            listeners[i].keyReleased(released);
    }
}
