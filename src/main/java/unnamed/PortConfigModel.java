/*
 * Holds the settings of each port and checks changes against the speed capabilities and port-type
 * options of the sources given to the constructor. Every setter goes through getPort, which
 * rejects an uninitialised array or an out-of-range index. Each setter passes its boolean result
 * to notifyChanged, so listeners get fireWithFlag(true) only when a value changed. Changes from
 * the port-type source arrive through onModelChanged and fire with false. The port array exists
 * only after resetPort, and onBeforeStart replaces any unsupported sync mode with the first
 * supported one and adds a notice.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

/**
 * PortConfigModel is a concrete PortSettings implementation.
 */
public final class PortConfigModel extends ModelController
{
    /**
     * Null until resetPort creates it; index i holds the settings of port i.
     */
    private ObservableSettings[] ports;
    private final ItemSource speedOptionsSource;
    private final ChannelSetting2 portTypeSource;
    /**
     * Built by fireChanged in the constructor and used only by formatPortRate.
     */
    private DecimalFormat rateFormat;
    private ProtectionPairManager auxModel;

    // Life cycle

    public PortConfigModel(Described context, ItemSource speedOptionsModel,
    	ChannelSetting2 portTypeModel, ProtectionPairManager availableTypesModel)
    {
        super(context);
        Checks.requireNonNull(speedOptionsModel, portTypeModel);
        this.speedOptionsSource = speedOptionsModel;
        this.portTypeSource = portTypeModel;
        this.auxModel = availableTypesModel;

        // All three sources are attached, and the port-type source is attached a second time as a
        // ChangeListener4.
        attach((DataBinder) this.speedOptionsSource);
        attach((DataBinder) this.portTypeSource);
        attach((DataBinder) this.auxModel);
        attach((ChangeListener4) this.portTypeSource);

        // fireChanged only builds rateFormat; nothing is fired here.
        fireChanged();
    }

    public final void onModelChanged(ChangeEvent3 input)
    {
        // Events from any other source are ignored.
        if ((input.getSource() == this.portTypeSource)) {
            fireWithFlag(false);
        }
    }

    // PortSettings implementation

    public final void setPortName(int port, String name)
    {
        notifyChanged(this.getPort(port).setLabel(name));
    }

    public final String getPortName(int port)
    {
        return this.getPort(port).m_reference;
    }

    public final void setPortType(int port, SyncMode type)
    {
        // An NMS port may not run ASYNC; setPortTypeEnum keeps this rule by switching such ports
        // to SYNC.
        if (portTypeSource.getValue(port) == FrameCategory.NMS
                && type == SyncMode.ASYNC)
            throw new IllegalStateException("Cannot set port type to ASYNC on an NMS Aux");
        notifyChanged(this.getPort(port).setMode(type));
    }

    public final SyncMode getPortType(int port)
    {
        return this.getPort(port).m_syncMode;
    }

    public final void setPortFlag(int port, boolean enableFlag)
    {
        notifyChanged(this.getPort(port).setEnabled(enableFlag));
    }

    public final boolean isPortFlag(int port)
    {
        return this.getPort(port).m_mute;
    }

    /**
     * With no speed options only rate 0 is allowed; otherwise any rate from 0 up to the data of
     * the port's speed info, for example 0 to 9600 when that data is 9600.
     */
    public final boolean isRateAllowed(int port, int rate)
    {
        if (this.getSpeedOptions().length == 0) {
            return rate == 0;

        } else {
            int maxRate = this.getPortSpeedInfo(port).data;
            return rate >= 0 && rate <= maxRate;
        }
    }

    public final void setPortRate(int port, int rate)
    {
        // The rate is checked before the port is touched, so a rejected rate leaves the settings
        // unchanged.
        if (isRateAllowed(port, rate) == false) {
            throw new IllegalArgumentException(
                    "Invalid port rate " + rate + " for port " + port + " !");
        }

        this.notifyChanged(this.getPort(port).setLevel(rate));
    }

    public final int getPortRate(int port)
    {
        return this.getPort(port).m_wiringCode;
    }

    public final rz getPortMode(int port)
    {
        return this.getPort(port).m_source;
    }

    public final void setPortMode(int port, rz mode)
    {
        this.notifyChanged(this.getPort(port).setKind(mode));
    }

    public final EdgeType getPortProfile(int port)
    {
        return this.getPort(port).m_transmitEdge;
    }

    public final void setPortProfile(int port, EdgeType profile)
    {
        this.notifyChanged(this.getPort(port).setPrimary(profile));
    }

    public final EdgeType getPortAlternate(int port)
    {
        return this.getPort(port).m_receiveEdge;
    }

    public final void setPortAlternate(int port, EdgeType alt)
    {
        this.notifyChanged(this.getPort(port).setSecondary(alt));
    }

    public final NP getPortFilter(int port)
    {
        return this.getPort(port).m_rate;
    }

    public final void setPortFilter(int port, NP filter)
    {
        this.notifyChanged(this.getPort(port).setRate(filter));
    }

    public final void setPortOption(int port, boolean enableFlag)
    {
        this.notifyChanged(this.getPort(port).setVisible(enableFlag));
    }

    public final void resetPort(int port)
    {
        // The argument is used as a count: the whole array is replaced by that many default ports,
        // and every existing setting is dropped.
        this.createPorts(port);
    }

    public final int getPortCount()
    {
        // Reports 0 ports when unit protection is HOT_STANDBY_NON_PROTECTED_TRIBUTARY, even though
        // the array keeps its length.
        return this.auxModel.getUnitProtection().equals(ProtectionType.HOT_STANDBY_NON_PROTECTED_TRIBUTARY)
                ? 0
                : this.ports.length;
    }

    public final TimeSlot[] getSpeedOptions()
    {
        return this.speedOptionsSource.getCapabilities();
    }

    public final void setPortSpeed(int port, TimeSlot tr)
    {
        // Only a value equal to one of getSpeedOptions passes, checked with equals through a list
        // view.
        if (this.isSupportedSpeed(tr) == false) {
            throw new IllegalArgumentException("Setting " + tr + " is not possible!");
        }
        notifyChanged(this.getPort(port).setLimit(tr));
    }

    public final void setPortSpeed(int port, int data, int extra, SlotKind kind)
    {
        // Whatever findCapability returns must still pass the membership check in the other
        // overload.
        setPortSpeed(port, this.speedOptionsSource.findCapability(data, extra, kind));
    }

    public final TimeSlot getPortSpeedInfo(int port)
    {
        return this.getPort(port).m_framing;
    }

    public final String formatPortRate(int port)
    {
        // A SYNC port always shows 64000, printed as "64000 bps", whatever its stored rate; other
        // ports print their stored rate, so 9600 gives "9600 bps".
        int rate = getPortType(port) == SyncMode.SYNC ? 64000 : getPortRate(port);
        return rateFormat.format(rate);
    }

    public final int[] getAllowedRates(int port)
    {
        int rateLimit;
        int candidate;
        Integer value;

        if (getSpeedOptions().length != 0) {
            rateLimit = getPortSpeedInfo(port).data;

            List casted = standardBaudRates();
            List validRates = new ArrayList();

            // The list is sorted ascending, so the loop stops at the first rate above the limit;
            // with a limit of 9600 it keeps 1200, 2400, 4800 and 9600.
            for (ListIterator iterator = casted.listIterator();
            	iterator.hasNext() && (candidate = (value = (Integer) iterator.next())
            		.intValue()) <= rateLimit;) {

                validRates.add(value);
            }

            return toIntArray(validRates);

        } else {
            // With no speed options the result is empty, which matches isRateAllowed accepting
            // only 0 in that case.
            return new int[0];
        }
    }

    // Private

    private boolean isSupportedSpeed(TimeSlot speed)
    {
        return Arrays.asList(this.getSpeedOptions()).contains(speed);
    }

    /**
     * Expects getSupportedPortTypes to return at least one mode for every port, because its first
     * entry replaces an unsupported mode.
     */
    public final void onBeforeStart()
    {
        for (int port = 0; port < this.ports.length; ++port) {
            ObservableSettings portModel = this.ports[port];
        
            SyncMode[] supportedTypes = this.getSupportedPortTypes(port);
            if (Arrays.asList(supportedTypes).contains(portModel.m_syncMode) == false) {

                // The notice records the old and new port type before the mode is changed.
                this.addNotice(ChangeNotices.notice(ChangeNotices.describe("Port Type",
                    portModel.m_syncMode.toString(), supportedTypes[0].toString())));
                portModel.setMode(supportedTypes[0]);
            }
        }
    }

    private void fireChanged()
    {
        this.rateFormat = new DecimalFormat();
        this.rateFormat.applyPattern("#0 bps");
        this.rateFormat.setMaximumFractionDigits(0);
        this.rateFormat.setMinimumFractionDigits(0);
    }

    /**
     * With speed capabilities a new port is ASYNC and limited to the first capability; with none
     * it is SYNC, the only type getSupportedPortTypes then allows.
     */
    private ObservableSettings newDefaultPort()
    {
        ObservableSettings result = new ObservableSettings();

        TimeSlot[] options = this.speedOptionsSource.getCapabilities();
        if (options.length > 0) {
            result.setMode(SyncMode.ASYNC);
            result.setLimit(options[0]);
        } else {
            result.setMode(SyncMode.SYNC);
        }

        return result;
    }

    private ObservableSettings getPort(int port)
    {
        // ports stays null until resetPort runs.
        if (ports == null) {
            throw new IllegalStateException("Before settings port values, number of ports should be initialised");
        }
        if (port < 0 || port >= ports.length) {
            throw new IllegalArgumentException(
                    "Illegal port index: " + port + ". Must be between 0 and " + (ports.length-1));
        }

        return ports[port];
    }

    private void createPorts(int noOfPorts)
    {
        ports = new ObservableSettings[noOfPorts];
        for (int i = 0; i < ports.length; ++i)
            ports[i] = newDefaultPort();
    }

    /**
     * Setters return whether anything changed, and only true fires.
     */
    private void notifyChanged(boolean flag)
    {
        if (flag == true)
            this.fireWithFlag(true);
    }

    private static int[] toIntArray(List input)
    {
        int[] output = new int[input.size()];

        for (int i = 0; i < input.size(); ++i)
            output[i] = ((Integer) input.get(i)).intValue();
        return output;
    }

    /**
     * A fixed list of candidate rates, sorted ascending so getAllowedRates can stop at the first
     * rate over the limit.
     */
    private static List standardBaudRates()
    {
        // Ordered:
        // 1200 / 2400 / 4800 / 9600 / 19200 / 64000

        List rates = new ArrayList();

        rates.add(new Integer(1200));
        rates.add(new Integer(2400));
        rates.add(new Integer(4800));
        rates.add(new Integer(9600));
        rates.add(new Integer(19200));
        rates.add(new Integer(64000));

        Collections.sort(rates);
        return rates;
    }

    // Port type model bridging

    public final FrameCategory[] getPortTypes()
    {
        return this.portTypeSource.getValues();
    }

    public final void setPortTypeEnum(int port, FrameCategory portType)
    {
        // Once the source says NMS, an ASYNC port is switched to SYNC, so the pair stays within
        // the rule that setPortType enforces.
        this.portTypeSource.setValue(port, portType);
        if (portType.equals(FrameCategory.NMS) && getPortType(port).equals(SyncMode.ASYNC))
            this.setPortType(port, SyncMode.SYNC);
    }

    public final FrameCategory getPortTypeEnum(int port)
    {
        return this.portTypeSource.getValue(port);
    }

    public final SyncMode[] getSupportedPortTypes(int port)
    {
        // No speed options means only SYNC is allowed; otherwise the port-type source decides for
        // each port.
        boolean isSet = this.getSpeedOptions().length == 0;
        return isSet ? new SyncMode[]{SyncMode.SYNC} : portTypeSource.getOptions(port);
    }
}
