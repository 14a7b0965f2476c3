package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import stub.terminal.StubTerminal;

/**
 * A loopback set on a tributary line through its diagnostic control: it is written to the
 * terminal for the time chosen in the diagnostic safety timer dialog (here its saved default, so
 * the dialog is not shown), runs, and is shown cleared once the terminal has cleared it.
 */
public class TributaryLoopbackTest
{
    private StubTerminal terminal;
    private Transport transport;
    private JFrame frame;
    private TributaryLines lines;
    private final ValueChangeListener2 watcher = new ValueChangeListener2() { public void onValueChanged(ChangeEvent3 e) {} };

    private interface Condition
    {
        boolean holds() throws Exception;
    }

    private static void await(String what, Condition condition) throws Exception
    {
        for (long end = System.currentTimeMillis() + 20000; !condition.holds(); Thread.sleep(100))
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
    }

    @After
    public void stop() throws Exception
    {
        if (lines != null)
            lines.onItemRemoved(watcher);
        AppPreferences.disable(PreferenceKey.controlTimerAutoSelect);
        AppPreferences.putSetting(PreferenceKey.controlTimerDefault, "");
        if (frame != null)
            SwingUtilities.invokeAndWait(new Runnable() { public void run() { frame.dispose(); } });
        if (transport != null)
            transport.close();
        PowerSource.getInstance().shutdown();
        if (terminal != null)
            terminal.close();
        System.clearProperty(PowerSource.PORT_PROPERTY);
    }

    private Object shown(final StateController control) throws Exception
    {
        final Object[] value = new Object[1];
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { value[0] = control.controller.getValue(); } });
        return value[0];
    }

    @Test(timeout = 60000)
    public void aLoopbackIsSetAndClearedWhenItsTimeIsOver() throws Exception
    {
        terminal = StubTerminal.start(0, 4, null);
        System.setProperty(PowerSource.PORT_PROPERTY, String.valueOf(terminal.getPort()));
        PowerSource.getInstance().setTarget(new Direction("127.0.0.1"));
        PowerSource.getInstance().connect(null);
        transport = new Transport(PowerSource.getInstance());
        TableRegistry registry = new TableRegistry(transport, new ConnectionTracker(transport), null);
        lines = new TributaryLines(new NamedContext("lines"), registry, ProtectionContext.slot(2), false);
        lines.onItemAdded(watcher);
        await("the lines", new Condition() { public boolean holds() { return lines.getModel().getRowCount() == 16; } });

        // The chosen time: 2 seconds, saved as the default so the dialog does not ask.
        AppPreferences.setIntValue(2);
        AppPreferences.set(PreferenceKey.controlTimerAutoSelect, true);
        final StateController[] control = new StateController[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run()
            {
                lines.getSelectionModel().setSelectionInterval(2, 2);
                frame = new JFrame();
                frame.getContentPane().add(lines.component());
                frame.pack();
                frame.setVisible(true);
                control[0] = lines.getLoopbackControl();
                control[0].select(control[0].values[0]);
            }
        });
        await("the loopback of line 3 set in the terminal", new Condition() {
            public boolean holds() { return !"0".equals(terminal.getValue("slot2", Attributes.TRIBUTARY_LINE_LOOPBACK.id, "3")); } });
        await("the loopback shown on", new Condition() {
            public boolean holds() throws Exception { return shown(control[0]) == ProtectionSwitch.ON_TEXT; } });

        await("the loopback shown cleared", new Condition() {
            public boolean holds() throws Exception { return shown(control[0]) == ProtectionSwitch.OFF_TEXT; } });
        assertEquals("0", terminal.getValue("slot2", Attributes.TRIBUTARY_LINE_LOOPBACK.id, "3"));
        assertSame(ProtectionSwitch.OFF_TEXT, shown(control[0]));
    }
}
