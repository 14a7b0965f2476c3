/*
 * Reads the modulation power capability table into a RangeTracker, one row of modulation, minimum
 * power and maximum power at a time. start clears the tracker and requests the three attributes
 * for the current slot. Each reply arrives through applyValues and is either recorded as a range
 * or, when the modulation is NONE, ends the read. Values that throw during conversion are reported
 * through reportError and replaced by fallbacks: Limits.MIN or Limits.MAX for power, NONE for
 * modulation.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class ModulationPowerRow
    extends AbstractMessage
{
  private RangeTracker modulation;
  private int slot;

  public ModulationPowerRow(String name, Bus hint, NodeSource context, RangeTracker tracker)
  {
    super(name, hint, context);
    Checks.requireNonNull(tracker);
    this.modulation = tracker;
  }

  public final void start(MessageSink mout)
  {
    setState(2);
    expectedCount = 64;
    slot = 0;
    modulation.clearRanges();
    writeRows(mout);
  }

  private void writeRows(MessageSink mout)
  {
    mout.add(new CircuitDetails(getAddress(), Attributes.MODULATION_POWER_MODULATION, slot));
    mout.add(new CircuitDetails(getAddress(), Attributes.MODULATION_POWER_MIN, slot));
    mout.add(new CircuitDetails(getAddress(), Attributes.MODULATION_POWER_MAX, slot));
  }

  public final void applyValues(Object args[])
  {
    // The row id is the address number of the first item, so args must hold the modulation,
    // minimum and maximum items in that order.
    processRow(getCount((DataItem)args[0]), args);
  }

  private static int getCount(DataItem in)
  {
    return in.address.getNumber();
  }

  private void processRow(int id, Object args[])
  {
    Modulation mt = parseModulation(args[0], id);
    BigDecimal pMin = parsePower(args[1], id, true);
    BigDecimal pMax = parsePower(args[2], id, false);
    if(mt == Modulation.NONE)
    {
      finish();
    } else
    {
      modulation.putRange(mt, ModemCapacity.UNKNOWN, pMin, pMax);
    }
  }

  private BigDecimal parsePower(Object row, int id, boolean isMin) {
    CircuitDetails cd = (CircuitDetails)row;
    BigDecimal power = null;
    try {
      // The raw value is read with scale 1, so a value of 235 becomes 23.5.
      power = new BigDecimal(BigInteger.valueOf(cd.value), 1);
    } catch (Exception e) {
      String l = "";
      if(isMin) {
        power = Limits.MIN;
        l += " Minimum Power";
      } else {
        power = Limits.MAX;
        l += " Maximum Power";
      }
      reportError("Modulation Power Capabilites " + id + l, "Unknown (" + cd.value + ")", power.intValue() + "");
    }
    return power;
  }

  private Modulation parseModulation(Object row, int id) {
    CircuitDetails cd = (CircuitDetails)row;
    Modulation mt = null;

    try {
      mt = Modulation.fromIndex(cd.value);
    } catch(Exception e) {
      // An unreadable modulation falls back to NONE, which makes processRow end the read.
      mt = Modulation.NONE;
      reportError("Modulation Power Capabilites " + id + " Modulation", "Unknown (" + cd.value + ")", mt.code + "");
    }
    return mt;
  }
}
