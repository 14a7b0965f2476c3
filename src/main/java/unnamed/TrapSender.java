package unnamed;

import java.util.Arrays;
import java.util.StringTokenizer;

import wmt.common.framework.EventOID;

/**
 * TrapSender base class.
 */

public class TrapSender extends BaseComponent implements RequestHandler2, Sink2 {

    private final SnmpSession trapSender;
    private final byte[] oidPrefix;
    private boolean running = false;
    private EventLogSink eventSink = null;

    /**
     * Constructor.
     * 
     * @param context Parent context.
     * @param oidPrefix OID Prefix used by the receiver.
     * @param transport Transport for the session.
     * @param securityProvider Security provider for the session.
     * @param panel Configuration panel.
     */
    public TrapSender(final Described context, final byte[] oidPrefix, final Bus transport,
            final NodeSource securityProvider, final ActionPanel panel) {
        super(context);

        // Store the oid prefix
        Checks.requireNonNull(oidPrefix);
        // The prefix is required and kept by reference; decodeOid compares every trap OID against
        // it.
        this.oidPrefix = oidPrefix;

        attach((DataBinder) panel);

        // Create the trap sender
        trapSender = new SnmpSession(this, described, transport, securityProvider, 5000,
                panel.action, new Statistics());
    }

    /**
     * {@inheritDoc}
     */
    public void setLevel(int level) {
        // Nothing to be done here for this component
    }

    /**
     * {@inheritDoc}
     */
    public void onBind() {

    }

    /**
     * {@inheritDoc}
     */
    public void onEnabled(boolean enabled) {

    }

    /**
     * {@inheritDoc}
     */
    public void startSession() {
        // Repeated starts are no-ops while running.
        if (!running) {
            trapSender.open();
            running = true;
        }
    }

    /**
     * {@inheritDoc}
     */
    public void stopSession() {
        // Closes unconditionally, even if the session was never opened.
        trapSender.close();
        running = false;
    }

    /**
     * Set the event sink.
     * 
     * @param sink Sink to log events to.
     */
    public void setEventSink(EventLogSink sink) {
        // It may be set only once; this is checked only with assertions enabled.
        assert eventSink == null;
        eventSink = sink;
    }

    /**
     * {@inheritDoc}
     */
    public void registerEvents(MessageSink tcpTelnet, ObjectInstance parserHelperMap) {

        // Registration order fixes the indexes sendEvent reads: 0 community, 1 timestamp, 2 flags,
        // 3 type, 4 description, 5 index, 6 OID, 7 destination, 8 info. Keep both in step.
        tcpTelnet.add(new DisplayString(ContextSpec.DEFAULT, Attributes.EVENT_COMMUNITY, parserHelperMap));
        tcpTelnet.add(new OctetStringValue(ContextSpec.DEFAULT, Attributes.EVENT_TIMESTAMP, parserHelperMap));
        tcpTelnet.add(new CircuitDetails(ContextSpec.DEFAULT, Attributes.EVENT_FLAGS, parserHelperMap));
        tcpTelnet.add(new CircuitDetails(ContextSpec.DEFAULT, Attributes.EVENT_TYPE, parserHelperMap));
        tcpTelnet.add(new DisplayString(ContextSpec.DEFAULT, Attributes.EVENT_DESCRIPTION, parserHelperMap));
        tcpTelnet.add(new CircuitDetails(ContextSpec.DEFAULT, Attributes.EVENT_INDEX, parserHelperMap));
        tcpTelnet.add(new OctetStringValue(ContextSpec.DEFAULT, Attributes.EVENT_OID, parserHelperMap));
        tcpTelnet.add(new DisplayString(ContextSpec.DEFAULT, Attributes.EVENT_DESTINATION, parserHelperMap));
        tcpTelnet.add(new DisplayString(ContextSpec.DEFAULT, Attributes.EVENT_INFO, parserHelperMap));
    }

    /**
     * {@inheritDoc}
     */
    public void registerDefaults(MessageSink defs) {

        defs.add(new CircuitDetails(ContextSpec.DEFAULT, Attributes.EVENT_FILTER, 0));
    }

    /**
     * {@inheritDoc}
     */
    public void sendEvent(Object[] handles) {

        // Community string
        String community = ((DisplayString) handles[0]).text;

        // Timestamp bytes
        byte[] oid = ((OctetStringValue) handles[1]).data;

        // Flags
        int port = ByteFormatter.normalize(((CircuitDetails) handles[2]).value);

        // Trap type
        int trapType = ((CircuitDetails) handles[3]).value;

        // Description
        String enterprise = ((DisplayString) handles[4]).text;

        // Error index
        int errorIndex = ((CircuitDetails) handles[5]).value;

        // Varbind
        byte[] varbind = ((OctetStringValue) handles[6]).data;
        // Index 6 is read both as an OctetStringValue and as a DataItem whose table gives the
        // varbind count.
        DataItem vbItem = (DataItem) handles[6];
        ObjectInstance vbHelper = vbItem.address;
        int vbSize = vbHelper.getNumber();

        // Destination
        String destination = ((DisplayString) handles[7]).text.toLowerCase();
        // The text is lowercased first. Exactly two whitespace-separated tokens keep only the
        // second, so "host a" becomes "a"; one token or three or more are left whole.
        StringTokenizer tokens = new StringTokenizer(destination);
        if (tokens.countTokens() == 2) {
            tokens.nextToken();
            destination = tokens.nextToken();
        }
        destination = ProtectionContext.canonicalize(destination);
        if (destination.equals("terminal")) {
            destination = "terminal";
        }

        // Additional info
        String additionalInfo = ((DisplayString) handles[8]).text;

        // Format timestamp
        ZonedDate timestamp;
        try {
            // A malformed timestamp drops the event without any output.
            timestamp = ByteFormatter.toDate(oid);
        } catch (RuntimeException ex) {
            // badly formed timestamp - we cannot create the event.
            return;
        }

        // Clean the description
        enterprise = ByteFormatter.clean(enterprise);

        // Acknowledged when the low bit of the flags is set.
        boolean ackd;
        // Odd flags mean acknowledged: 3 is acknowledged and 4 is not.
        if (port % 2 == 1) {
            ackd = true;
        } else {
            ackd = false;
        }
        // The 1-based index becomes 0-based, so 5 becomes 4, and 0 or below becomes -1.
        if (errorIndex - 1 >= 0) {
            errorIndex--;
        } else {
            errorIndex = -1;
        }
        vbSize--;

        // Construct the event.  If it is invalid, we should skip it.
        try {
            // buildEvent throws on a short or wrongly prefixed OID. That and any sink failure are
            // caught, and the varbind is printed; the event is lost.
            TrapEvent notification = buildEvent(varbind, enterprise, trapType);
            eventSink.addEvent(notification, destination, enterprise, ackd, community, timestamp,
                    vbSize, errorIndex, additionalInfo);
        } catch (Exception ex) {
            System.out.println("Event can't be added! " + toHexList(varbind));
            ex.printStackTrace(System.out);
        }
    }

    /**
     * Severity comes from the trap type, and the description is trimmed before use.
     */
    private TrapEvent buildEvent(byte[] varbind, String enterprise, int trapType) {

        // Strip the prefix.
        String oid = decodeOid(varbind);

        // Build the event.
        return new TrapEvent(new EventOID(oid), enterprise.trim(), 0, AlarmSeverity
                .ofLevel(trapType), null);
    }

    /**
     * {@inheritDoc}
     */
    public ObjectInstance clampCounter(ObjectInstance parserHelperMap, Object[] params) {
        // The requested length is read from the first parameter.
        int length = ((CircuitDetails) params[0]).value;
        int currentCount;
        try {
            currentCount = parserHelperMap.getNumber();
        } catch (IllegalArgumentException ex) {
            // A table whose size() throws counts as empty.
            currentCount = 0;
        }
        // If fewer entries were requested then shrink the table.
        return (length < currentCount) ? new ObjectInstance(length) : parserHelperMap;
    }

    /**
     * {@inheritDoc}
     */
    public void poll() {
        refresh();
    }

    /**
     * Decodes the OID found within the trap varbind.
     * 
     * @param varbind Byte array containing the full OID of the trap.
     * @return OID without the prefix, in dotted form.
     */
    private String decodeOid(byte[] varbind) {

        // Make sure we have enough bytes here.
        int length = varbind.length;
        // At least one byte must follow the prefix; a 6-byte prefix needs 7 or more bytes.
        if (length < oidPrefix.length + 1) {
            throw new IllegalArgumentException("OID is not big enough");
        }

        // Make sure the preamble is what we expect.
        byte[] oidHead = new byte[oidPrefix.length];
        System.arraycopy(varbind, 0, oidHead, 0, oidHead.length);
        if (!Arrays.equals(oidHead, oidPrefix)) {
            throw new IllegalArgumentException("OID does not have correct preamble.\nWas:      "
                    + toHexList(varbind) + "\nExpected: " + toHexList(oidPrefix));
        }

        // Turn the rest into a dot separated string.
        StringBuffer suffix = new StringBuffer();
        // Each byte after the prefix becomes one dot-separated component, with no trailing dot.
        // Multi-byte values are not combined.
        for (int i = oidHead.length; i < length; i++) {
            suffix.append(ByteFormatter.toUnsigned(varbind[i]));
            if (i != length - 1) {
                suffix.append('.');
            }
        }

        // All done.
        return new String(suffix);
    }

    /**
     * Converts a byte array for debugging output.
     * 
     * @param byteArray Byte array to be converted.
     * @return Unsigned byte values, each followed by a comma.
     */
    private static String toHexList(final byte[] byteArray) {
        String ret = "";
        for (int i = 0; i < byteArray.length; i++) {
            // The mask gives 0 to 255 in decimal, so byte -1 prints "255,". A trailing comma is
            // always kept.
            int b = byteArray[i] & 0xff;
            ret += (b + ",");
        }
        return ret;
    }
}
