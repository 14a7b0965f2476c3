package unnamed;

/**
 * Implementations receive each SampleRange through onValue.
 */
public interface ValueListener2 {
  public void onValue(SampleRange event);
}
