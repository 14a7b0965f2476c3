/*
 * Defines ten fixed tributary statuses, each built from a name, an icon path and a description,
 * and lists the seven that children returns as its member statuses.
 */
package unnamed;

public final class TributaryStatus extends NamedItem3
{
    public static final TributaryStatus OUT_OK;
    public static final TributaryStatus OUT_FAILURE;
    public static final TributaryStatus OUT_AIS;
    public static final TributaryStatus IN_OK;
    public static final TributaryStatus IN_LOS;
    public static final TributaryStatus IN_AIS;
    public static final TributaryStatus LINE_LOOPBACK;
    public static final TributaryStatus RADIO_LOOPBACK;
    public static final TributaryStatus PRBS_ACTIVE;
    public static final TributaryStatus UNKNOWN_STATUS;
    
    /**
     * Private, so the static block creates the only instances.
     */
    private TributaryStatus(final String s, final String s2, final String s3) {
        super(s, s2, s3);
    }
    
    /**
     * Returns a new array on each call with seven statuses in this fixed order; OUT_FAILURE,
     * PRBS_ACTIVE and UNKNOWN_STATUS are left out.
     */
    @Override
    public final CellData[] children() {
        return new CellData[] { TributaryStatus.OUT_OK, TributaryStatus.IN_OK, TributaryStatus.LINE_LOOPBACK, TributaryStatus.RADIO_LOOPBACK, TributaryStatus.IN_LOS, TributaryStatus.OUT_AIS, TributaryStatus.IN_AIS };
    }
    
    static {
        // The two OK states take their icon path from IconLoader; the other statuses name image files
        // directly.
        OUT_OK = new TributaryStatus("Tributary Out OK", IconLoader.LINE_FACING_OK.path, "No tributary output problems");
        // The eight other statuses use .png files for failure, LOS and AIS and .gif files for
        // loopback, PRBS and unknown.
        OUT_FAILURE = new TributaryStatus("Tributary Out Failure", "line_facing_fail.png", "Tributary output has failed");
        OUT_AIS = new TributaryStatus("Tributary Out AIS", "line_facing_ais.png", "Tributary output is sending AIS");
        IN_OK = new TributaryStatus("Tributary In OK", IconLoader.RADIO_FACING_OK.path, "No tributary input problems");
        IN_LOS = new TributaryStatus("Tributary In LOS", "radio_facing_los.png", "Tributary has no input signal");
        IN_AIS = new TributaryStatus("Tributary In AIS", "radio_facing_ais.png", "Tributary input is receiving AIS");
        LINE_LOOPBACK = new TributaryStatus("Line Facing Loopback", "line_facing_loopback.gif", "Line-facing loopback is activated");
        RADIO_LOOPBACK = new TributaryStatus("Radio Facing Loopback", "radio_facing_loopback.gif", "Radio-facing loopback is activated");
        PRBS_ACTIVE = new TributaryStatus("PRBS Test Active", "prbs_active.gif", "PRBS test is active on this tributary");
        UNKNOWN_STATUS = new TributaryStatus("Unknown", "unknown_status.gif", "Unknown status");
    }
}
