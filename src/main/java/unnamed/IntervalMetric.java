/*
 * Defines a fixed set of named performance metrics, each tied to an event category and built once
 * in the static initializer. Eleven instances are constructed, and seven of them are exposed as
 * constants. Instances compare by identity, since equals is not overridden.
 */
package unnamed;

public final class IntervalMetric {

  public static final IntervalMetric UNAVAILABLE_SECONDS;
  public static final IntervalMetric ERRORED_SECONDS;
  public static final IntervalMetric SEVERELY_ERRORED_SECONDS;
  public static final IntervalMetric FRAME_LOSS_SECONDS;
  public static final IntervalMetric EVENT_DETECTED;
  public static final IntervalMetric CONFIGURATION_CHANGES;
  public static final IntervalMetric RECEIVED_SIGNAL_LEVEL;




  /**
   * Private, so the static initializer is the only place instances are made.
   */
  private IntervalMetric(EventCategory eventType, String name) {
  }

  static {
    // Instances built without a field still run the constructor but cannot be reached afterwards.
    new IntervalMetric(EventCategory.G826_PERFORMANCE_DATA, "Available Seconds (AS)");
    UNAVAILABLE_SECONDS = new IntervalMetric(EventCategory.G826_PERFORMANCE_DATA, "Unavailable Seconds (US)");
    new IntervalMetric(EventCategory.G826_PERFORMANCE_DATA, "Errored Blocks");
    ERRORED_SECONDS = new IntervalMetric(EventCategory.G826_PERFORMANCE_DATA, "Errored Seconds (ES)");
    SEVERELY_ERRORED_SECONDS = new IntervalMetric(EventCategory.G826_PERFORMANCE_DATA, "Severely Errored Seconds (SES)");
    new IntervalMetric(EventCategory.G826_PERFORMANCE_DATA, "Background Block Errors");
    FRAME_LOSS_SECONDS = new IntervalMetric(EventCategory.G826_PERFORMANCE_DATA, "Frame-loss Seconds");
    // Each remaining metric has its own category rather than the G.826 performance-data category
    // shared by the ones above.
    EVENT_DETECTED = new IntervalMetric(EventCategory.EVENT_DETECTED, "Event Detected");
    CONFIGURATION_CHANGES = new IntervalMetric(EventCategory.CONFIGURATION_CHANGES, "Configuration Changes");
    RECEIVED_SIGNAL_LEVEL = new IntervalMetric(EventCategory.RSL, "Received Signal Level");
    new IntervalMetric(EventCategory.BER, "Bit Error Ratio");
  }
}
