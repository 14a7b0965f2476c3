/*
 * Measurable holding an enabled flag, true by default, and a list of per-port performance records.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Setting implements Measurable {


  public Setting() {
    items = new ArrayList();
    enabled = true;
  }

  /**
   * The port's id is used as a list index, so records must be added in id order; an id past the
   * end throws IndexOutOfBoundsException.
   */
  public final PortPerformanceRecord getItem(ChannelPort channelPort) {
    return (PortPerformanceRecord) items.get(channelPort.id);
  }

  public final void addItem(PortPerformanceRecord settingItem) {
    items.add(settingItem);
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public boolean enabled;
  private List items;
}
