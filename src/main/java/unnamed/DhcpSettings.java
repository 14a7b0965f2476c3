/*
 * Holds the DHCP server settings (an enable flag, a first and a last address, and a subnet mask)
 * and keeps them consistent with the Ethernet port's address and mask from a network model. When
 * the model changes, the mask is copied over and the range is moved into the new subnet. Every
 * change to a setting re-runs validation before listeners are told. Validation leaves one error
 * message, or null when the settings pass. The checks run in a fixed order, and the first failure
 * wins.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class DhcpSettings
  extends ModelController
  implements Validatable
{
  /**
   * Groups the four settings so that a change to any of them triggers validation and then a fire
   * carrying that event's flag.
   */
  public EventBatch settings;
  private FlagValue enableDhcp = new FlagValue("Enable DHCP server", Attributes.DHCP_ENABLED,
                                                         new ObjectInstance(0));
  private Codec firstIp = new Codec("DHCP First IP Address", Attributes.DHCP_FIRST_IP_ADDRESS,
                                                            new ObjectInstance(0),
                                                            new Direction("192.168.0.1"));
  private Codec lastIp = new Codec("DHCP Last IP Address", Attributes.DHCP_LAST_IP_ADDRESS,
                                                           new ObjectInstance(0),
                                                           new Direction("192.168.0.255"));
  private Codec subnetMask = new Codec("DHCP Subnet Mask", Attributes.DHCP_SUBNET_MASK,
                                                              new ObjectInstance(0),
                                                              new Direction("255.255.255.0"));
  private NetworkModel networkConfig;
  private String errorMessage;
  /**
   * The Ethernet address the range was last fitted to; it stays null until the first source
   * change.
   */
  private Direction network;
  
  public DhcpSettings(final Described svc, NetworkModel model)
  {
    super(svc);
    networkConfig = model;
    bindSource(networkConfig);
    bindListener(networkConfig);
    // Validation runs before the fire, so listeners that read isValid see the result for the new
    // values.
    settings = new EventBatch(new ChangeListener2()
    {
      public final void onChange(FlagEvent ec)
      {
        validateSettings();
        DhcpSettings.this.fireWithFlag(ec.flag);
      }
    });
    settings.add(enableDhcp);
    settings.add(firstIp);
    settings.add(lastIp);
    settings.add(subnetMask);
  }
  
  public final void onSourceChanged(ChangeEvent3 evt)
  {
    Direction networkIp = networkConfig.addressOf(networkConfig.interfaceOf(InterfaceType.ETHERNET_PORT));
    Direction networkMask = networkConfig.maskOf(networkConfig.interfaceOf(InterfaceType.ETHERNET_PORT));
    // On the first change the current address is adopted as it is, so the range is not moved just
    // because the network is seen for the first time.
    if (network == null) {
      network = networkIp;
    }
    // A new mask refits the range against the previously recorded network, before the network
    // itself is updated below.
    if (!networkMask.equals(subnetMask.getRecord()))
    {
      subnetMask.setRecord(networkMask);
      startRun();
    }
    validateSettings();
    // If the address itself changed, the range is fitted again to the new network and revalidated.
    if (!networkIp.equals(network))
    {
      network = networkIp;
      startRun();
      validateSettings();
    }
    // The listeners hear that the settings were checked again (a read of them is over).
    fireStop();
  }
  
  // Moves the range into the current subnet and falls back to the full host range if still invalid.
  private void startRun()
  {
    // The fallback depends on validateSettings, which must run after both ends are updated. It
    // checks against the model's current address, not against the recorded network field.
    firstIp.setRecord(firstIp.getRecord().clampTo(network, subnetMask.getRecord()));
    lastIp.setRecord(lastIp.getRecord().clampTo(network, subnetMask.getRecord()));
    validateSettings();
    if (!isValid())
    {
      firstIp.setRecord(network.hostMin(subnetMask.getRecord()));
      lastIp.setRecord(network.hostMax(subnetMask.getRecord()));
    }
  }
  
  public final void setDhcpEnabled(boolean enabled)
  {
    enableDhcp.setOn(enabled);
    startRun();
  }
  
  /**
   * The address is stored as given, with no clamping into the subnet.
   */
  public final void setFirstIp(Direction addr)
  {
    firstIp.setRecord(addr);
  }
  
  public final void setLastIp(Direction addr)
  {
    lastIp.setRecord(addr);
  }
  
  public final boolean isDhcpEnabled()
  {
    return enableDhcp.isOn();
  }
  
  public final Direction getFirstIp()
  {
    return firstIp.getRecord();
  }
  
  public final Direction getLastIp()
  {
    return lastIp.getRecord();
  }
  
  public final String getErrorMessage()
  {
    return errorMessage;
  }
  
  /**
   * Reflects the most recent validateSettings call.
   */
  public final boolean isValid()
  {
    return errorMessage == null;
  }
  
  public final void validateSettings()
  {
    // Checks run in order. With a first address outside the subnet that is also above the last,
    // only the subnet message is kept.
    String emsg = null;
    Direction mask = networkConfig.maskOf(networkConfig.interfaceOf(InterfaceType.ETHERNET_PORT));
    Direction networkIp = networkConfig.addressOf(networkConfig.interfaceOf(InterfaceType.ETHERNET_PORT));
    Direction subnet = networkIp.networkAddress(mask);
    Direction first = firstIp.getRecord();
    Direction last = lastIp.getRecord();
    if (!first.isValidHost(mask)) {
      emsg = "First IP Address is not a valid host address";
    } else if (!last.isValidHost(mask)) {
      emsg = "Last IP Address is not a valid host address";
    } else if (!first.isInSubnet(networkIp, mask)) {
      emsg = "First IP Address must be in the " + subnet + " subnet";
    } else if (!last.isInSubnet(networkIp, mask)) {
      emsg = "Last IP Address must be in the " + subnet + " subnet";
    } else if (first.compareTo(last) > 0) {
      emsg = "First IP Address must be less than the last IP address";
    } else if (!hasFreeAddresses(first, last)) {
      emsg = "IP Address range does not contain enough free addresses";
    }
    errorMessage = emsg;
  }
  
  private boolean hasFreeAddresses(Direction first, Direction last)
  {
    // Each distinct interface address inside the range is counted once, even if two interfaces
    // share it. Example: range .10 to .12 holds 3 addresses; with one interface on .11, 2 are free
    // and the check passes.
    Interface[] intfs = networkConfig.interfaces();
    Set<Direction> addrs = new HashSet();
    for (int i = 0; i < intfs.length; i++)
    {
      Direction addr = networkConfig.addressOf(intfs[i]);
      if ((addr.compareTo(first) >= 0) && (addr.compareTo(last) <= 0)) {
        addrs.add(addr);
      }
    }
    long allAddresses = countAddresses(first, last);
    long freeAddresses = allAddresses - addrs.size();
    return freeAddresses > 0L;
  }
  
  // Number of IPv4 addresses from first to last, both included.
  private static long countAddresses(Direction first, Direction last)
  {
    byte[] bffrst = first.toBytes();
    byte[] blst = last.toBytes();
    assert (bffrst.length == 4);
    assert (blst.length == 4);
    long firstValue = 0L;
    long lastValue = 0L;
    for (int i = 0; i < bffrst.length; i++) {
      firstValue = firstValue << 8 | bffrst[i] & 0xFF;
      lastValue = lastValue << 8 | blst[i] & 0xFF;
    }
    // Last below first would give zero or less, but validateSettings checks the order before
    // calling hasFreeAddresses.
    return lastValue - firstValue + 1L;
  }
}
