/*
 * Two coded constants, Sync as 1 and Async as 2; forValue maps a code back through forCode.
 */
package unnamed;

public class SyncMode extends CodedEnum {

  public static final SyncMode SYNC = new SyncMode("Sync", 1);
  public static final SyncMode ASYNC = new SyncMode("Async", 2);

  private SyncMode(String label, int value) {
    super(label, value);
  }

  public static SyncMode forValue(int value) {
    return (SyncMode) forCode(SyncMode.class, value);
  }
}
