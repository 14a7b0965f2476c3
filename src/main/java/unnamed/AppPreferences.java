/*
 * Stores application settings as strings under one fixed node of the user Preferences tree, and
 * tells registered listeners after each write or clear. Boolean settings are kept as the strings
 * "On" and "Off", and the integer setting as its decimal text. A fixed set of recent-address keys
 * is treated as a most-recent-first list without duplicates. A lazily created singleton holds a
 * one-shot startup flag. Listeners live in a static ordered collection shared by every caller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public final class AppPreferences
{
  /**
   * Created by getInstance on first use, which is the first isAlwaysReady call.
   */
  private static AppPreferences instance;
  private static final OrderedMultiMap listeners = new OrderedMultiMap();
  private boolean alwaysReady = false;
  
  private AppPreferences()
  {
    loadAlwaysReady();
  }
  
  // Reads the flag and resets it, so it only applies to one start.
  private void loadAlwaysReady()
  {
    alwaysReady = getPreferences().getBoolean("EngOduIsAlwaysReady", false);
    getPreferences().putBoolean("EngOduIsAlwaysReady", false);
  }
  
  private static AppPreferences getInstance()
  {
    if (instance == null) {
      instance = new AppPreferences();
    }
    return instance;
  }
  
  /**
   * The node is looked up again on every call rather than cached, so every read and write goes to
   * the same fixed path.
   */
  private static Preferences getPreferences()
  {
    return Preferences.userRoot().node("/com/stratexnet/portal/prefs");
  }
  
  /**
   * Returns null when the key has never been stored or after clearAll.
   */
  public static String getSetting(PreferenceKey key)
  {
    return getPreferences().get(key.name, null);
  }
  
  public static String getSetting(PreferenceKey key, String defaultValue)
  {
    return getPreferences().get(key.name, defaultValue);
  }
  
  public static void putSetting(PreferenceKey key, String value)
  {
    getPreferences().put(key.name, value);
    
    // Listeners receive only the key and must read the new value back themselves.
    notifyListeners(key);
  }
  
  public static boolean isAlwaysReady()
  {
    return getInstance().alwaysReady;
  }
  
  public static boolean isDebugMenuOn()
  {
    return isOn(PreferenceKey.debugMenu);
  }
  
  /**
   * Walks the recent-address keys in order and skips unset keys and repeats: keys holding A,
   * unset, A, B yield A then B. The returned iterator cannot change the list.
   */
  public static Iterator getValues()
  {
    List resultNL = new ArrayList();
    for (int i = 0; i < PreferenceKey.recentIpAddressKeys.length; i++)
    {
      String value = getSetting(PreferenceKey.recentIpAddressKeys[i]);
      if ((value != null) && (!resultNL.contains(value))) {
        resultNL.add(value);
      }
    }
    return Collections.unmodifiableList(resultNL).iterator();
  }
  
  // Stores the value first and shifts the other distinct recent values down.
  public static void setAllValues(String values)
  {
    // The old values are captured before recentIpAddress1 is overwritten. Example: old list A, B,
    // C and new value B gives B, A, C, because B is skipped during the shift.
    Iterator it = getValues();
    Checks.requireNonNull(values);
    putSetting(PreferenceKey.recentIpAddress1, values);
    // Stops when the old values run out or when the last key is filled, so the oldest value drops
    // off a full list.
    int i = 1;
    while ((it.hasNext()) && (i < PreferenceKey.recentIpAddressKeys.length))
    {
      String currentValue = (String)it.next();
      assert (currentValue != null);
      if (!currentValue.equals(values))
      {
        putSetting(PreferenceKey.recentIpAddressKeys[i], currentValue);
        i++;
      }
    }
  }
  
  /**
   * True only when the stored text parses as an int; an unset value reads as "" and fails.
   */
  public static boolean hasIntValue()
  {
    try
    {
      getIntValue();
    }
    catch (IllegalStateException e)
    {
      return false;
    }
    return true;
  }
  
  public static int getIntValue()
  {
    // The empty default makes an unset key fail to parse, and that failure surfaces as
    // IllegalStateException rather than NumberFormatException.
    String val = getSetting(PreferenceKey.controlTimerDefault, "");
    try
    {
      return Integer.parseInt(val);
    }
    catch (NumberFormatException e)
    {
      throw new IllegalStateException();
    }
  }
  
  public static boolean isShowModemProfilesOn()
  {
    return isOn(PreferenceKey.showModemProfiles);
  }
  
  public static void setIntValue(int value)
  {
    putSetting(PreferenceKey.controlTimerDefault, value + "");
  }
  
  public static boolean isOn(PreferenceKey key)
  {
    // Anything other than exactly "On", including an unset key or different letter case, counts as
    // off.
    String value = getSetting(key, "Off");
    return value.equals("On");
  }
  
  public static void set(PreferenceKey key, boolean flag)
  {
    String val;
    if (flag) {
      val = "On";
    } else {
      val = "Off";
    }
    putSetting(key, val);
  }
  
  public static void disable(PreferenceKey key)
  {
    set(key, false);
  }
  
  public static void clearAll()
  {
    try
    {
      // A failed clear throws IllegalStateException, and listeners are not notified.
      getPreferences().clear();
    }
    catch (BackingStoreException e)
    {
      throw new IllegalStateException("Clear failed - " + e.getMessage(), e);
    }
    // A null key tells listeners that any setting may have changed.
    notifyListeners(null);
  }
  
  public static void addListener(PreferenceListener listener)
  {
    listeners.add(listener);
  }
  
  public static void removeListener(PreferenceListener listener)
  {
    listeners.remove(listener);
  }
  
  private static void notifyListeners(final PreferenceKey key)
  {
    // Each listener is called on the calling thread with the same key.
    listeners.forEachEntry(new ElementVisitor()
    {
      public final void visit(Object object)
      {
        PreferenceListener listener = (PreferenceListener)object;
        listener.preferenceChanged(key);
      }
    });
  }
}
