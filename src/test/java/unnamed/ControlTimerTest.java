package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The control-timer rules the diagnostics screens rest on: how a timer value is shown, and which
 * states count as a change.
 */
public class ControlTimerTest {
    private static final FieldKind KEY = new FieldKind(FieldKind.PRIMARY);

    @Test
    public void timerValuesAreShownInShortAndLongForms() {
        assertEquals("Always On", ControlTimerState.formatState("Off", -1, false));
        assertEquals("Off", ControlTimerState.formatState("Off", 0, true));
        assertEquals("01:02:05", ControlTimerState.formatState("On", 3725, false));
        assertEquals("1 hour, 2 minutes, 5 seconds", ControlTimerState.formatState("On", 3725, true));
        assertEquals("2 hours, 1 second", ControlTimerState.formatState("On", 7201, true));
    }

    @Test
    public void equivalenceIgnoresTheTimeAndTheValueOfZeroTimers() {
        ControlTimerState a = new ControlTimerState(KEY, 300, "Loop");
        assertTrue(a.isEquivalentTo(new ControlTimerState(KEY, 60, "Loop")));
        assertFalse(a.isEquivalentTo(new ControlTimerState(KEY, 300, "Other")));
        assertTrue(new ControlTimerState(KEY, 0, "A").isEquivalentTo(new ControlTimerState(KEY, 0, "B")));
        assertFalse(a.isEquivalentTo(new ControlTimerState(KEY, 0, "Loop")));
        assertFalse(a.equals(new ControlTimerState(KEY, 60, "Loop")));
    }
}
