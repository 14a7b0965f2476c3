/*
 * Reads a node's table of tributary capabilities into a TributaryMap. sendCapabilities first asks
 * for the highest row index; when the optimization is disabled, it assumes 255 without asking.
 * parseCapabilities stores the answer and ends at once when it is not positive. start then expects
 * maxIndex + 1 answers and sends nine slot queries for the current row, and applyValues decodes
 * each set of nine answers into one map entry. Reading ends when the last row is reached, a row
 * comes back empty, or decoding fails.
 */
package unnamed;

public final class TributaryCapabilityReader extends AbstractMessage {

  private TributaryMap handler = null;
  private int currentIndex;
  /**
   * Highest row index to read; 255 when the count query is skipped.
   */
  private int maxIndex;
  private final NodeSource owner;
  private final boolean optimizationDisabled;

  public final void parseCapabilities(Object[] responses) {
    this.maxIndex = ((CircuitDetails) responses[0]).value;
    // A positive count leaves the map untouched for the row reads that follow; zero or less resets
    // it, validates it and ends.
    if (this.maxIndex > 0) {
      return;
    }
    this.handler.reset();
    this.validateCapabilities();
    this.complete();
  }

  public final void sendCapabilities(MessageSink messageSink) {
    if (this.optimizationDisabled) {
      System.out.println("The optimization for reading tributary capabilities is disabled for " + this.owner.getNodeProvider().getCode() + ".");
      this.maxIndex = 255;
    } else {
      messageSink.add(new CircuitDetails(this.getAddress(), Attributes.QUERY, 0));
    }

  }

  public final void start(MessageSink messageSink) {
    // One answer per row from 0 to maxIndex, so maxIndex 3 expects 4.
    this.expectedCount = this.maxIndex + 1;
    this.setState(2);
    this.currentIndex = 0;
    this.sendCapabilityQueries(messageSink);
  }

  public final void resend(MessageSink messageSink) {
    // Repeats the queries for currentIndex, which processCapabilities moves to the last row it
    // stored.
    this.sendCapabilityQueries(messageSink);
  }

  private void sendCapabilityQueries(MessageSink messageSink) {
    // The nine slots are queried in the same order that processCapabilities decodes values[0] to
    // values[8].
    messageSink.add(new CircuitDetails(this.getAddress(), Attributes.SLOT_A, this.currentIndex));
    messageSink.add(new CircuitDetails(this.getAddress(), Attributes.SLOT_B, this.currentIndex));
    messageSink.add(new CircuitDetails(this.getAddress(), Attributes.SLOT_C, this.currentIndex));
    messageSink.add(new CircuitDetails(this.getAddress(), Attributes.SLOT_D, this.currentIndex));
    messageSink.add(new CircuitDetails(this.getAddress(), Attributes.SLOT_E, this.currentIndex));
    messageSink.add(new CircuitDetails(this.getAddress(), Attributes.SLOT_F, this.currentIndex));
    messageSink.add(new CircuitDetails(this.getAddress(), Attributes.SLOT_G, this.currentIndex));
    messageSink.add(new CircuitDetails(this.getAddress(), Attributes.SLOT_H, this.currentIndex));
    messageSink.add(new CircuitDetails(this.getAddress(), Attributes.SLOT_I, this.currentIndex));
  }

  public final void applyValues(Object[] values) {
    try {
      this.processCapabilities(values);
    } catch (ConfigurationException e) {
      this.reportError(e.getProblemFor(this.toString()).toString());
      this.complete();
    } catch (InvalidCodeException e) {
      // A capability with a code the program does not know ends the read; what was read stays.
      this.reportError(e.getMessage());
      this.complete();
    }

  }

  private void processCapabilities(Object[] values) throws ValueField, InvalidCodeException {
    int index = ((DataItem)values[0]).address.getNumber();
    // A zero first value marks an empty row and ends the read; at row 1 it throws instead, since
    // the node then has no capabilities at all.
    if (isMissingCapabilities((DataItem)values[0], index)) {
      this.complete();
    } else {
      StatSource statSource = (StatSource)StatSource.descriptor.decode((CircuitDetails)values[0]);
      ImpedanceType impedanceType = (ImpedanceType)ImpedanceType.IMPEDANCE_TYPE.decode((CircuitDetails)values[1]);
      LineEncoding lineEncoding = (LineEncoding)LineEncoding.descriptor.decode((CircuitDetails)values[2]);
      int transmitCapacityId = ((CircuitDetails)values[3]).value;
      int receiveCapacityId = ((CircuitDetails)values[4]).value;
      MuxMode muxMode = (MuxMode)MuxMode.descriptor.decode((CircuitDetails)values[5]);
      StatSource configuredOn = (StatSource)StatSource.secondaryDescriptor.decode((CircuitDetails)values[6]);
      int backplanePortNumber = ((CircuitDetails)values[7]).value;
      int count = ((CircuitDetails)values[8]).value;
      // Row 1 starts a fresh read, so earlier content is cleared before the first entry is added.
      if (index == 1) {
        this.handler.reset();
      }

      ConnectionKey key = new ConnectionKey(statSource, configuredOn, muxMode);
      this.handler.addMember(key);
      // Optional parts are recorded only when present: encoding and impedance when not NONE, and
      // capacity when either direction id is nonzero.
      if (lineEncoding != LineEncoding.NONE) {
        this.handler.addKb(key, lineEncoding);
      }

      if (impedanceType != ImpedanceType.NONE) {
        this.handler.addOc(key, impedanceType);
      }

      if (transmitCapacityId != 0 || receiveCapacityId != 0) {
        this.handler.setCapacity(key, transmitCapacityId, receiveCapacityId);
      }

      this.handler.setBackplanePort(key, configuredOn, backplanePortNumber);
      this.handler.setCount(key, count);
      this.currentIndex = index;
      // Example: with maxIndex 3 the read completes after row 3 is stored; with 255 it completes
      // at row 255 unless an empty row ends it first.
      if (this.hasEnough(index)) {
        this.complete();
      }
    }

  }

  private boolean hasEnough(int currentIndex) {
    return currentIndex >= this.maxIndex;
  }

  public final void validateCapabilities() {
    if (!this.handler.hasAny()) {
      this.reportError("There are no valid tributary capabilities");
    }

  }

  public TributaryCapabilityReader(String name, Bus bus, NodeSource owner, TributaryMap tributaryMap, boolean optimizationDisabled) {
    super(name, bus, owner);
    this.owner = owner;
    this.optimizationDisabled = optimizationDisabled;
    // The map is required, since every path writes to it, so null is refused here rather than at
    // first use.
    if (tributaryMap == null) {
      throw new NullPointerException();
    } else {
      this.handler = tributaryMap;
    }
  }

  private static boolean isMissingCapabilities(DataItem response, int index) throws ValueField {
    boolean missing = ((CircuitDetails) response).value == 0;
    if (missing && index == 1) {
      throw new ValueField("Missing capabilities", new ErrorDetail("No tributary capabilities found."));
    } else {
      return missing;
    }
  }
}
