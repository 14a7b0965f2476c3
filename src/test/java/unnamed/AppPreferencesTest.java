package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The preference rules the start-up window and the settings screens rest on.
 */
public class AppPreferencesTest {
    @Before
    public void clear() {
        AppPreferences.clearAll();
    }

    private static List recent() {
        List list = new ArrayList();
        for (Iterator it = AppPreferences.getValues(); it.hasNext();) {
            list.add(it.next());
        }
        return list;
    }

    @Test
    public void recentAddressesPutTheLatestFirstWithoutRepeats() {
        AppPreferences.setAllValues("10.0.0.3");
        AppPreferences.setAllValues("10.0.0.2");
        AppPreferences.setAllValues("10.0.0.1");
        AppPreferences.setAllValues("10.0.0.2");
        assertEquals(java.util.Arrays.asList(new String[] {"10.0.0.2", "10.0.0.1", "10.0.0.3"}), recent());
        for (int i = 0; i < 12; i++) {
            AppPreferences.setAllValues("10.0.1." + i);
        }
        assertEquals(PreferenceKey.recentIpAddressKeys.length, recent().size());
        assertEquals("10.0.1.11", recent().get(0));
    }
}
