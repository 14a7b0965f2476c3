package unnamed;

/**
 * The request handler of a data access (tributary) card: the card's alarm view, the card's
 * multiplexing mode (MODE_VIEW), its capabilities (TRIBUTARY_MAP), its line settings
 * (LINE_CONFIG), the lines' state and loopbacks (TRIBUTARY_LINES, BUS_PORTS), the performance
 * monitoring of a line (TRIBUTARY_MONITOR over TRIBUTARY_MONITOR_SETUP), then the common builders
 * of every card.
 */
public final class WidgetFactory2 extends ComponentFactory3
{
    public WidgetFactory2(Coupling coupling, ProcessContext context, Bus bus, NodeSource nodeSource,
            Selectable selectable, ProtectionListener listener)
    {
        super(coupling, context, bus, nodeSource, selectable, listener);
    }

    public ChangeListener4 dispatch(Keys key, Context data)
    {
        if (key == Keys.COMPOSITE_VIEW)
            return createAlarmView(data);
        if (key == Keys.MODE_VIEW)
        {
            ModeView mode = new ModeView(data);
            mode.addListener(new ModeParameter(data.describe(), context, config, mode));
            return mode;
        }
        if (key == Keys.TRIBUTARY_MAP)
        {
            TributaryMap map = new TributaryMap((ModeView) sendDefault(Keys.MODE_VIEW), data);
            map.addListener(new TributaryCapabilityReader(data.describe(), context, config, map, false));
            return map;
        }
        if (key == Keys.LINE_CONFIG)
        {
            ValueFilter type = getStatus().getCachedModel(
                PortKey.createFlagged(cardContext(), Attributes.TRIBUTARY_TYPE, new ObjectInstance(0)));
            LineConfig lines = new LineConfig(data, (TributaryMap) sendDefault(Keys.TRIBUTARY_MAP),
                (ModeView) sendDefault(Keys.MODE_VIEW), type);
            lines.addListener(new TributaryMessage(data.describe(), context, config, lines));
            return lines;
        }
        if (key == Keys.TRIBUTARY_LINES || key == Keys.BUS_PORTS)
            return new TributaryLines(data, getStatus(), cardContext(), key == Keys.BUS_PORTS);
        if (key == Keys.TRIBUTARY_MONITOR_SETUP)
            return new TributaryMonitorSetup(data, (TributaryLines) sendDefault(Keys.TRIBUTARY_LINES), context, config);
        if (key == Keys.TRIBUTARY_MONITOR)
        {
            TributaryLines lines = (TributaryLines) sendDefault(Keys.TRIBUTARY_LINES);
            return new TributaryMonitorPanel(data, lines,
                (TributaryMonitorSetup) sendDefault(Keys.TRIBUTARY_MONITOR_SETUP), lines);
        }
        return create(key, data);
    }

    /** The card's alarm definitions, read by a DynamicAlarmSetup of the data access card. */
    private ChangeListener4 createAlarmView(Context data)
    {
        CompositeView view = new CompositeView(data, null);
        view.addListener(new DynamicAlarmSetup(data.describe(), context, config, CardType.DATA_ACCESS_CARD, view));
        return view;
    }

    /** The card's context. */
    private ProtectionContext cardContext()
    {
        return ProtectionContext.fromIdentifiable(config.getNodeProvider());
    }
}
