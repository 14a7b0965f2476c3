/*
 * Defines six fixed endpoints, four ports and two channels. Each has an id from 0 to 5, a separate
 * number (1 to 4, then 6 and 7), a label, an icon and three id lists. forId and forNumber map
 * either key back to the shared instance, and valuesOf turns id lists into instances. neighborsFor
 * picks one of the lists by BridgeMode, and nonNeighborsFor takes its complement over the other
 * five endpoints.
 */
package unnamed;

import javax.swing.Icon;

public class ChannelPort {
  public static final ChannelPort port1;
  public static final ChannelPort port2;
  public static final ChannelPort port3;
  public static final ChannelPort port4;
  public static final ChannelPort channel1;
  public static final ChannelPort channel2;
  public String label;
  public Icon icon;
  public int id;
  public int number;
  /**
   * neighbors, alternates and fallbacks hold ids, not numbers, and forId resolves them, so every
   * entry must lie in 0 to 5 or valuesOf throws IllegalArgumentException.
   */
  private final int[] neighbors;
  private final int[] alternates;
  private final int[] fallbacks;
  
  static {
    port1=new ChannelPort("Port 1", IconLoader.PORT_1_ICON, 0, 1, new int[]{1, 2, 3, 4, 5}, new int[]{4}, new int[]{4});
    port2=new ChannelPort("Port 2", IconLoader.PORT_2_ICON, 1, 2, new int[]{0, 2, 3, 4, 5}, new int[]{2, 3, 5}, new int[]{5});
    port3=new ChannelPort("Port 3", IconLoader.PORT_3_ICON, 2, 3, new int[]{0, 1, 3, 4, 5}, new int[]{1, 3, 5}, new int[]{5});
    port4=new ChannelPort("Port 4", IconLoader.PORT_4_ICON, 3, 4, new int[]{0, 1, 2, 4, 5}, new int[]{1, 2, 5}, new int[]{5});
    channel1=new ChannelPort("Channel 1", IconLoader.CHANNEL_1_ICON, 4, 6, new int[]{0, 1, 2, 3, 5}, new int[]{0}, new int[]{0});
    channel2=new ChannelPort("Channel 2", IconLoader.CHANNEL_2_ICON, 5, 7, new int[]{0, 1, 2, 3, 4}, new int[]{1, 2, 3}, new int[]{1, 2, 3});
  }
  
  private ChannelPort(String label, IconFactory factory, int id, int number, int[] neighbors, int[] alternates, int[] fallbacks) {
    this.id=id;
    // create is handed this object while only id is assigned; label, number and the lists are
    // still unset at that point.
    icon=factory.create(this);
    this.label=label;
    this.number=number;
    this.neighbors=neighbors;
    this.alternates=alternates;
    this.fallbacks=fallbacks;
  }
  
  public static ChannelPort[] valuesOf(int[] ids) {
    ChannelPort[] array=new ChannelPort[ids.length];
    for (int i=0; i < ids.length; i++) {
      array[i]=forId(ids[i]);
    }
    return array;
  }
  
  public final boolean isChannel() {
    // Ids 4 and 5 are the channels, and ids 0 to 3 are the ports.
    if (id > 3) {
      return true;
    }
    return false;
  }
  
  public static ChannelPort forId(int i) {
    if (i == port1.id) {
      return port1;
    }
    if (i == port2.id) {
      return port2;
    }
    if (i == port3.id) {
      return port3;
    }
    if (i == port4.id) {
      return port4;
    }
    if (i == channel1.id) {
      return channel1;
    }
    if (i == channel2.id) {
      return channel2;
    }
    throw new IllegalArgumentException();
  }
  
  /**
   * Numbers skip 5 (port4 is 4 and channel1 is 6), so forNumber(5) throws like any other unknown
   * number.
   */
  public static ChannelPort forNumber(int i) {
    if (i == 1) {
      return port1;
    }
    if (i == 2) {
      return port2;
    }
    if (i == 3) {
      return port3;
    }
    if (i == 4) {
      return port4;
    }
    if (i == 6) {
      return channel1;
    }
    if (i == 7) {
      return channel2;
    }
    throw new IllegalArgumentException();
  }
  
  public final ChannelPort[] neighborsFor(BridgeMode param) {
    if (param.equals(BridgeMode.TRANSPARENT)) {
      return valuesOf(this.neighbors);
    }
    if (param.equals(BridgeMode.MIXED)) {
      return valuesOf(this.alternates);
    }
    // Any mode other than TRANSPARENT or MIXED uses fallbacks.
    return valuesOf(this.fallbacks);
  }
  
  public final ChannelPort[] nonNeighborsFor(BridgeMode param) {
    // The size is the five other endpoints minus the neighbors. For example, port2 under MIXED has
    // neighbors {2,3,5}, which gives 5 - 3 = 2 slots, filled in id order with ids 0 and 4.
    ChannelPort[] array=new ChannelPort[5 - this.neighborsFor(param).length];
    int n=0;
    for (int i=0; i < 6; ++i) {
      if (!forId(i).equals(this)) {
        int mutable=0;
        for (int idx=0; idx < this.neighborsFor(param).length; ++idx) {
          if (this.neighborsFor(param)[idx].equals(forId(i))) {
            mutable=1;
          }
        }
        if (mutable == 0) {
          array[n]=forId(i);
          ++n;
        }
      }
    }
    return array;
  }
  
  public final int getId() {
    assert !isChannel();
    return this.id;
  }
  
  /**
   * channel1 gives 0 and channel2 gives 1; the assert only has an effect when assertions are
   * enabled.
   */
  public final int getChannelIndex() {
    assert isChannel();
    return this.id - 4;
  }
}
