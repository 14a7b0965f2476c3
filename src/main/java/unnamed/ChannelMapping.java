/*
 * Pairs an input port with an output port and maps event categories to Setting objects, reporting
 * which categories are present and the signal for each.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ChannelMapping implements SignalSource {

  private final ZonedDate first;
  private final ZonedDate second;
  private Map entries;

  public ChannelMapping(ZonedDate inputPort, ZonedDate outputPort, boolean bidirectional) {
    entries = new HashMap();
    this.first = inputPort;
    this.second = outputPort;
  }

  public final ZonedDate getInputPort() {
    return first;
  }

  public final ZonedDate getOutputPort() {
    return second;
  }

  /**
   * The array follows HashMap iteration order, so its order is not predictable.
   */
  public final EventCategory[] getChannels() {
    return (EventCategory[]) entries.keySet().toArray(new EventCategory[entries.size()]);
  }

  /**
   * Returns null for a category that was never put.
   */
  public final Measurable getChannelSignal(EventCategory category) {
    return (Measurable) entries.get(category);
  }

  /**
   * Putting the same category again replaces the earlier setting.
   */
  public final void putEntry(EventCategory category, Setting setting) {
    entries.put(category, setting);
  }
}
