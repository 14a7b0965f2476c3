package unnamed;

/**
 * Implementations receive each ChangeEvent2 through onValue.
 */
public interface ValueListener2 {
  public void onValue(ChangeEvent2 event);
}
