/*
 * Reads and writes a device's table of trap destinations row by row, through six attributes:
 * suspend, address, heart beat, tx limit, event notify and operation mode. start() clears the
 * local list and requests the six attributes. Each reply row goes through applyValues(), which
 * substitutes a default and calls reportError for any value it cannot accept, then adds rows with
 * a non-zero address. fillDirtyParameter() builds exactly getMaxDepth() rows and writes row 1;
 * each next() writes the following row until the count is passed, then calls finish().
 */
package unnamed;

public final class TrapDestinationsParam
  extends AbstractMessage
{
  private ItemList2 destinations;
  private int index;
  /**
   * Rows to write, numbered from 1 on the device but stored from index 0; rebuilt by each
   * fillDirtyParameter().
   */
  private SnmpConfig[] rows;
  private int currentRow;
  private SnmpConfig[] existingDestinations;

  public TrapDestinationsParam(String name, Bus bus, NodeSource nodeSource, ItemList2 destinations)
  {
    super(name, bus, nodeSource);
    Checks.requireNonNull(destinations);

    this.destinations = destinations;
  }

  public final void start(MessageSink sink)
  {
    setState(2);
    index = 0;
    destinations.clearItems();
    // One walk of the table's rows.
    expectedCount = destinations.getMaxDepth();
    addAttributes(sink);
  }

  private void addAttributes(MessageSink sink)
  {
    sink.add(new CircuitDetails(getAddress(), Attributes.TRAP_SUSPEND, index));
    sink.add(new OctetStringValue(getAddress(), Attributes.TRAP_ADDRESS, index));
    sink.add(new CircuitDetails(getAddress(), Attributes.TRAP_HEART_BEAT, index));
    sink.add(new CircuitDetails(getAddress(), Attributes.TRAP_TX_LIMIT, index));
    sink.add(new CircuitDetails(getAddress(), Attributes.TRAP_EVENT_NOTIFY, index));
    sink.add(new CircuitDetails(getAddress(), Attributes.TRAP_OPERATION_MODE, index));
  }

  public final void applyValues(Object[] messages)
  {
    // The row number comes from the instance number of the first item's address; the six messages
    // must arrive in the order that addAttributes requests them.
    int index = channelOf((DataItem)messages[0]);
    applyRow(index, messages);
  }

  private void applyRow(int index, Object[] messages)
  {
    boolean enabled = parseSuspend(messages[0], index);
    PortAddress address = parseAddress(messages[1], index);
    int timeOut = parseHeartBeat(messages[2], index);
    int retryCount = parseTxLimit(messages[3], index);
    boolean sendTraps = parseEventNotify(messages[4], index);
    TrapMode authentication = parseMode(messages[5], index);

    // Rows up to getMaxDepth() are accepted: with a depth of 5, row 5 passes and row 6 throws.
    // Zero addresses mark empty rows, which are not added.
    if (index < destinations.getMaxDepth() + 1) {
      if (!address.isZeroAddress())
      {
        destinations.addItem(new SnmpConfig(address.address, address.port, timeOut, retryCount, enabled, sendTraps, authentication), false);
      }
    }
    else
      throw new IllegalStateException(new StringBuffer().append("Row Index is greater then Maximum Trap Destinationd of ").append(String.valueOf(destinations.getMaxDepth())).toString());
  }

  private TrapMode parseMode(Object message, int index)
  {
    CircuitDetails param = (CircuitDetails)message;
    TrapMode operationalMode = null;
    try {
      // An unknown code falls back to PROVISION_MODE, and the report shows that fallback as the
      // value used.
      operationalMode = TrapMode.fromValue(param.value);
    } catch (Exception e) {
      operationalMode = TrapMode.PROVISION_MODE;

      reportError(
        new StringBuffer().append("Trap Destination ").append(index).append(" Operation Mode").toString(), 
        new StringBuffer().append("Value not supported (").append(param.value).append(")").toString(), 
        new StringBuffer().append("").append(operationalMode).toString());
    }

    return operationalMode;
  }

  private int parseHeartBeat(Object message, int index)
  {
    CircuitDetails param = (CircuitDetails)message;
    int timeout = 0;
    try {
      timeout = param.value;

      // Only 0 is accepted; a reading of 30 is reported as not supported and 0 is returned
      // instead.
      if (timeout != 0) {
        timeout = 0;
        reportError(
          new StringBuffer().append("Trap Destination ").append(index).append(" Heart Beat").toString(), 
          new StringBuffer().append("Value not supported (").append(param.value).append(")").toString(), 
          new StringBuffer().append("").append(timeout).toString());
      }
    } catch (Exception e) {
      timeout = 0;
      reportError(
        new StringBuffer().append("Trap Destination ").append(index).append(" Heart Beat").toString(), 
        new StringBuffer().append("Unknown (").append(param.value).append(")").toString(), 
        new StringBuffer().append("").append(timeout).toString());
    }
    return timeout;
  }

  private int parseTxLimit(Object message, int index)
  {
    CircuitDetails param = (CircuitDetails)message;
    int retryCount = 0;
    try {
      retryCount = param.value;

      // The accepted range is 0 to destinations.getDelay() inclusive; if that returns 10, a
      // reading of 12 or -1 becomes 0 and is reported.
      if ((retryCount > destinations.getDelay()) || (retryCount < 0)) {
        retryCount = 0;
        reportError(
          new StringBuffer().append("Trap Destination ").append(index).append(" Tx Minute Limit").toString(), 
          new StringBuffer().append("Value not supported (").append(param.value).append(")").toString(), 
          new StringBuffer().append("").append(retryCount).toString());
      }
    } catch (Exception e) {
      retryCount = 0;
      reportError(
        new StringBuffer().append("Trap Destination ").append(index).append(" Tx Minute Limit").toString(), 
        new StringBuffer().append("Unknown (").append(param.value).append(")").toString(), 
        new StringBuffer().append("").append(retryCount).toString());
    }
    return retryCount;
  }

  private boolean parseEventNotify(Object message, int index) {
    CircuitDetails param = (CircuitDetails)message;
    boolean sendTraps = false;
    try {
      sendTraps = ByteFormatter.toBoolean(param.value);

      // A false reading is reported and replaced, and a failed conversion also yields true, so
      // this method returns true in every case.
      if (!sendTraps) {
        sendTraps = true;
        reportError(
          new StringBuffer().append("Trap Destination ").append(index).append(" Event Change Notify").toString(), 
          "Value not supported (false)", 
          new StringBuffer().append("").append(sendTraps).toString());
      }
    } catch (Exception e) {
      sendTraps = true;
      reportError(
        new StringBuffer().append("Trap Destination ").append(index).append(" Event Change Notify").toString(), 
        new StringBuffer().append("Unknown (").append(param.value).append(")").toString(), 
        new StringBuffer().append("").append(sendTraps).toString());
    }

    return sendTraps;
  }

  private boolean parseSuspend(Object message, int index)
  {
    CircuitDetails param = (CircuitDetails)message;
    boolean enabled = false;
    try {
      enabled = ByteFormatter.toBoolean(param.value);
    } catch (Exception e) {
      // A failed conversion yields false; the result becomes the enabled argument of the stored
      // SnmpConfig.
      enabled = false;
      reportError(
        new StringBuffer().append("Trap Destination ").append(index).append(" Suspend").toString(), 
        new StringBuffer().append("Unknown (").append(param.value).append(")").toString(), 
        new StringBuffer().append("").append(enabled).toString());
    }

    return enabled;
  }

  private PortAddress parseAddress(Object message, int index) {
    OctetStringValue param = (OctetStringValue)message;
    PortAddress address = null;
    try {
      address = new PortAddress(param);
    } catch (Exception e) {
      // A failed parse substitutes a fixed fallback address and reports it, so applyRow still
      // receives a PortAddress.
      address = new PortAddress("0.0.0.0.0.162");
      reportError(
        new StringBuffer().append("IP Address and UDP port ").append(index).append(" IP Address and UDP port").toString(), 
        new StringBuffer().append("Unknown (").append(param.toString()).append(")").toString(), 
        address.toString());
    }

    return address;
  }

  private static int channelOf(DataItem item)
  {
    ObjectInstance channel = item.address;
    return channel.getNumber();
  }

  public final void fillDirtyParameter(MessageSink sender)
  {
    // Rows are written one per exchange starting at row 1; next() advances through the rest.
    currentRow = 1;
    rows = buildRows();
    writeRow(sender);
  }

  private SnmpConfig[] buildRows() {
    int size = destinations.getMaxDepth();
    existingDestinations = destinations.toArray();

    SnmpConfig[] settings = new SnmpConfig[size];
    // Existing entries fill the first slots and defaults pad the rest. With a depth of 5 and two
    // destinations, slots 0 and 1 are copied and slots 2 to 4 get the default config. Entries
    // beyond the depth are dropped.
    for (int i = 0; i < size; i++) {
      if (i < existingDestinations.length)
        settings[i] = existingDestinations[i];
      else {
        settings[i] = new SnmpConfig(new Direction("0.0.0.0"), 162, 0, 10, true, true, TrapMode.PROVISION_MODE);
      }

    }

    if (settings.length != size) {
      throw new IllegalStateException(new StringBuffer().append("Trap Destination Count must equal ").append(String.valueOf(size)).append(", not ").append(settings.length).toString());
    }
    return settings;
  }

  private void writeRow(MessageSink sender) {
    // currentRow is 1-based, hence the minus one; writes go to writeContext() rather than
    // getAddress().
    SnmpConfig destination = rows[(currentRow - 1)];

    CircuitDetails param = new CircuitDetails(writeContext(), Attributes.TRAP_SUSPEND, currentRow);
    param.value = ByteFormatter.fromBoolean(destination.enabled);
    sender.add(param);

    PortAddress value = new PortAddress(destination.address, destination.port);
    OctetStringValue param2 = new OctetStringValue(writeContext(), Attributes.TRAP_ADDRESS, currentRow);
    param2.data = value.toBytes();
    sender.add(param2);

    CircuitDetails param3 = new CircuitDetails(writeContext(), Attributes.TRAP_HEART_BEAT, currentRow);
    param3.value = destination.retryCount;
    sender.add(param3);

    CircuitDetails param4 = new CircuitDetails(writeContext(), Attributes.TRAP_TX_LIMIT, currentRow);
    param4.value = destination.timeout;
    sender.add(param4);

    CircuitDetails param5 = new CircuitDetails(writeContext(), Attributes.TRAP_EVENT_NOTIFY, currentRow);
    param5.value = ByteFormatter.fromBoolean(destination.sendTraps);
    sender.add(param5);

    CircuitDetails param6 = new CircuitDetails(writeContext(), Attributes.TRAP_OPERATION_MODE, currentRow);
    // The mode is written as its numeric code, the same kind of value that parseMode reads back
    // with fromValue.
    param6.value = destination.authentication.code;
    sender.add(param6);
  }

  public final void next(MessageSink sender) {
    // The counter is incremented before the check: with a depth of 3, rows 1 to 3 are written and
    // the call after row 3 finishes.
    currentRow += 1;

    if (currentRow <= destinations.getMaxDepth())
      writeRow(sender);
    else
      finish();
  }
}
