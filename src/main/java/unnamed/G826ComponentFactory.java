/*
 * Builds the G826 performance widgets. Three keys go to custom builders, and every other key goes
 * to the inherited createWidget. The quarter-hour and daily builders combine a date-and-time
 * value, a change-index panel, a history model, a community source and a saved section, all
 * obtained through sendWith, into a HistoryWidget. The timelines builder collects both kinds of
 * view for three network roles into one TimelinePanel when the reporter is common, and otherwise
 * forwards the request to the primary role.
 */
package unnamed;

import wmt.common.sensormodels.DateAndTimeValueInterface;

public final class G826ComponentFactory
        extends WidgetFactory
{

    /**
     * All arguments go unchanged to WidgetFactory; this class adds no state of its own.
     */
    public G826ComponentFactory( final Coupling context,
                                 ProcessContext componentFactory,
                                 final Bus bus,
                                 final NodeSource keySource,
                                 final Selectable selectable,
                                 ProtectionListener mySwapCallback)
    {
        super( context, componentFactory, bus, keySource, selectable, mySwapCallback );
    }


    /**
     * Keys are compared by identity, so only the exact G826 Keys instances are routed to the
     * custom builders. Any other key, including null, falls through to createWidget.
     */
    public final ChangeListener4 dispatch( final Keys key, final Described context )
    {
        if( key == Keys.G826_TIMELINES )
            return createSpecialWidget( context );
        else if( key == Keys.G826_QHOUR )
            return createSeverityWidget( context );
        else if( key == Keys.G826_DAILY )
            return createPairWidget( context );

        else
            return createWidget( key, context );
    }


    /**
     * Builds the quarter-hour view. The ActionPanel tracks the quarter-hour change-index
     * attribute, starting from 0. QuarterHourHistory combines it with the terminal's date and
     * time. Here this.context is the inherited field, because the Described parameter shadows it.
     */
    private ChangeListener4 createSeverityWidget( final Described context )
    {
        // All three sendWith lookups here use the TERMINAL role, whatever role the widget itself
        // is built for.
        final DateAndTimeValueInterface aggregateTime = (DateAndTimeValueInterface) sendWith( Keys.DATE_AND_TIME, NetworkRole.TERMINAL );
        final ActionPanel inhibitedComponent = new ActionPanel( context, getStatus(), config, new BoundedIntParam( "QHour G826 Last Change Index",
                                                                                                                           Attributes.QHOUR_G826_LAST_CHANGE_INDEX,
                                                                                    new ObjectInstance( 0 ) ) );
        final QuarterHourHistory chartInfo = new QuarterHourHistory( context, this.context, config, aggregateTime, inhibitedComponent );
        final CommunitySource community = (CommunitySource) sendWith( Keys.COMMUNITY, NetworkRole.TERMINAL );
        final SavedSection mask = (SavedSection) sendWith( Keys.SAVED_SECTION, NetworkRole.TERMINAL );
        // 672 quarter hours make one week
        return new HistoryWidget( context,
                                               chartInfo,
                                               672,
                                               community,
                                               mask,
                                               Scale.UNIDIRECTIONAL );
    }


    /**
     * Same construction as createSeverityWidget, but with the daily change-index attribute,
     * DailyHistory, and a count of 30 instead of 672.
     */
    private ChangeListener4 createPairWidget( final Described context )
    {
        final DateAndTimeValueInterface aggregateTime = (DateAndTimeValueInterface) sendWith( Keys.DATE_AND_TIME, NetworkRole.TERMINAL );
        final ActionPanel inhibitedComponent = new ActionPanel( context, getStatus(), config, new BoundedIntParam( "Daily G826 Last Change Index",
                                                                                                                           Attributes.DAILY_G826_LAST_CHANGE_INDEX,
                                                                                    new ObjectInstance( 0 ) ) );
        final DailyHistory chartInfo = new DailyHistory( context, this.context, config, aggregateTime, inhibitedComponent );
        final CommunitySource community = (CommunitySource) sendWith( Keys.COMMUNITY, NetworkRole.TERMINAL );
        final SavedSection mask = (SavedSection) sendWith( Keys.SAVED_SECTION, NetworkRole.TERMINAL );
        return new HistoryWidget( context,
                                               chartInfo,
                                               30,
                                               community,
                                               mask,
                                               Scale.UNIDIRECTIONAL );
    }


    private ChangeListener4 createSpecialWidget( final Described context )
    {
        // Only a common reporter builds the combined panel here; otherwise the request is
        // forwarded to the PRIMARY role under the same timelines key.
        if( getReporter().isCommon() )
        {
            // The six casts assume sendWith returns a SeverityView for these keys and roles. Any
            // other type throws ClassCastException before the panel is built.
            final SeverityView unidirectionalSeverity = (SeverityView) sendWith( Keys.G826_QHOUR, NetworkRole.LOCAL_ONLY );
            final SeverityView eastSeverity = (SeverityView) sendWith( Keys.G826_QHOUR, NetworkRole.PRIMARY );
            final SeverityView westSeverity = (SeverityView) sendWith( Keys.G826_QHOUR, NetworkRole.SECONDARY );

            final SeverityView unidirectionalSeverity2 = (SeverityView) sendWith( Keys.G826_DAILY, NetworkRole.LOCAL_ONLY );
            final SeverityView eastSeverity2 = (SeverityView) sendWith( Keys.G826_DAILY, NetworkRole.PRIMARY );
            final SeverityView westSeverity2 = (SeverityView) sendWith( Keys.G826_DAILY, NetworkRole.SECONDARY );

            // The scale follows the role: LOCAL_ONLY is unidirectional, PRIMARY is east, SECONDARY
            // is west. The daily views get the same mapping, and each scale is set after the view
            // is obtained.
            unidirectionalSeverity.setScale( Scale.UNIDIRECTIONAL );
            eastSeverity.setScale( Scale.EAST );
            westSeverity.setScale( Scale.WEST );

            unidirectionalSeverity2.setScale( Scale.UNIDIRECTIONAL );
            eastSeverity2.setScale( Scale.EAST );
            westSeverity2.setScale( Scale.WEST );
            // Each group holds one kind of view for all three roles under its own name. The
            // quarter-hour group is passed to TimelinePanel first and the day group second.
            final TimelineGroup unidirectionalTimeLine = new TimelineGroup( new NamedValue2( context, "qHourTimeline" ), unidirectionalSeverity, eastSeverity, westSeverity );

            final TimelineGroup unidirectionalTimeline2 = new TimelineGroup( new NamedValue2( context, "dayTimeline" ), unidirectionalSeverity2, eastSeverity2, westSeverity2 );
            return new TimelinePanel( unidirectionalTimeLine, unidirectionalTimeline2, context, true );
        }

        return sendWith( Keys.G826_TIMELINES, NetworkRole.PRIMARY );
    }


}
