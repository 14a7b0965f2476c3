package unnamed;

public final class HardwareAddressField extends AbstractMessage
{
  private final StatusController handler;

  public HardwareAddressField(String name, Bus bus, NodeSource source,
    StatusController handler)
  {
    super(name, bus, source);
    Checks.requireNonNull(handler);
    this.handler = handler;
  }

  /**
   * Writes only while the handler holds a file to send; nothing is read (the value comes from
   * the handler).
   */
  public final boolean isWritable()
  {
    return handler.getRight() != null;
  }

  public final void fillDirtyParameter(MessageSink sink)
  {
    OctetStringValue octets = new OctetStringValue(getAddress(), Attributes.hardwareAddress, 0);
    // The handler's array is passed on as is; this method makes no copy.
    byte[] bytes = handler.getRight().content;
    formatBytes(bytes);
    octets.data = bytes;
    sink.add(octets);
  }

  // Builds the dotted "$hh" form of the bytes; the text is not used.
  private static void formatBytes(byte[] bytes) {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < bytes.length; i++) {
      int value = bytes[i] & 0xFF;
      if (i > 0) {
        buffer.append('.');
      }
      buffer.append('$').append(TextUtils.padString(Integer.toHexString(value), 2, '0'));
    }
  }
}
