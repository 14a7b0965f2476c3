package unnamed;

import static org.junit.Assert.*;
import static unnamed.TerminalFixture.*;

import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JComboBox;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A software load against the stand-in terminal: the pack chosen is served by the program's own
 * file server, the terminal fetches it from there, and loading and activating leave the pack's
 * version active on the plug-in, as the software model then shows.
 */
public class SoftwareLoadTest
{
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Rule
    public final TerminalFixture terminal = new TerminalFixture();

    @Test(timeout = 90000)
    public void packIsFetchedFromTheFileServerAndActivated() throws Exception
    {
        File pack = temp.newFile("dac-pack.jar");
        JarOutputStream jar = new JarOutputStream(new FileOutputStream(pack));
        jar.putNextEntry(new JarEntry("DAC-03_02_00.BDF"));
        jar.write(new byte[40000]);
        jar.close();

        // The program's own file server shares the pack from a folder of its own, for the load only.
        final File shares = new File(System.getProperty("java.io.tmpdir"), "Portal_FTP");
        final int folders = shares.exists() ? shares.list().length : 0;
        ComponentModel terminalModel = terminal.model();
        ModelIdentifier id = new ModelIdentifier(Keys.SOFTWARE_LOAD, NetworkRole.TERMINAL);
        final SoftwareLoadPanel software = (SoftwareLoadPanel) terminalModel.resolveAll(new ModelIdentifier[] { id }, null).findView(id);
        final ComponentSettingsMap states = SoftwareLoadFactory.statesOf(software);
        await("the plug-ins' software states",
            () -> software.isFeatureAvailable() && states.getComponents().length > 0 && states.isValid());
        software.onStart();
        PhysicalComponent[] components = states.getComponents();
        for (int row = 0; row < components.length; row++)
            if (software.hasCell(row, 0))
                software.setCell(Boolean.valueOf(components[row].getPosition().getSlot().toString().equals("slot2")), row, 0);

        software.loadFile(pack);
        software.setLoadMode(LoadCommand.LOAD_AND_ACTIVATE);
        // The plug-ins' states may still be coming in as the screen starts: the load is allowed once they are.
        await("the load allowed", () -> software.canLoad());
        software.startLoad();

        await("the pack's version active on the plug-in",
            () -> "03.02.00".equals(terminal.getValue("slot2", Attributes.VERSION.id, "1")));
        assertEquals("02.04.01", terminal.getValue("slot2_i", Attributes.VERSION.id, "1"));
        assertTrue(terminal.getValue("terminal", Attributes.SOFTWARE_SOURCE.id, "0")
                .matches("ftp://127\\.0\\.0\\.1:\\d+/software/DAC-03_02_00\\.BDF"));
        await("the load over, the state and the version shown", () -> {
            PhysicalComponent[] now = states.getComponents();
            for (int i = 0; i < now.length; i++)
                if (now[i].getPosition().getSlot().toString().equals("slot2"))
                    return !software.isBusy() && states.getValue(now[i]) == InstallState.ACTIVE
                            && "03.02.00".equals(String.valueOf(software.getCell(i, 3)));
            return false;
        });
        await("the shared folder removed", () -> (shares.exists() ? shares.list().length : 0) == folders);
        // The pack was read for its BDF entry and extracted; neither leaves it open.
        for (File open : new File("/proc/self/fd").listFiles())
            assertNotEquals(pack.getCanonicalPath(), open.getCanonicalPath());
    }

    /** Configuration > Software Management keeps the operation chosen when it is shown again. */
    @Test(timeout = 90000)
    public void theOperationChosenStaysWhenTheScreenIsShownAgain() throws Exception
    {
        final Container content = startProgram().getContentPane();
        choose("ConfSoftwareManagement");
        await("the operations", () -> fromEventThread(() -> find(content, JComboBox.class, null).getItemCount() == 5));
        onEventThread(() -> find(content, JComboBox.class, null).setSelectedItem("Load"));
        choose("DiagTerminalSummary");
        choose("ConfSoftwareManagement");
        await("the operations", () -> fromEventThread(() -> find(content, JComboBox.class, null).getItemCount() == 5));
        assertEquals("Load", fromEventThread(() -> find(content, JComboBox.class, null).getSelectedItem()));
    }
}
