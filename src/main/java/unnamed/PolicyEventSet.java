package unnamed;

import wmt.common.framework.EventOID;

/**
 * An element type whose alarms are raised by event OIDs below a given base.
 */
public final
class PolicyEventSet
    extends ConfiguredElement
{

/**
 * Creates a {@link PolicyEventSet}.
 *
 * @param   name         The name of the element type.
 * @param   cat          The product catalog.
 * @param   classSources Used to get the objects of the class.
 * @param   desc         A description of the object type.
 * @param   icon         The icon for these instance objects.
 * @param   oidBase      The base of the event OIDs.
 * @param   selector     A way to select the objects.
 * @param   summary      The summary.
 */
public
PolicyEventSet
    (
    String          name,
    ProductCatalog    cat,
    SettingsVisitor classSources,
    TypeDescription            desc,
    ComponentIcon         icon,
    String                   oidBase,
    Selectable            selector,
    Described     summary
    )
{
    super( name, cat, classSources, desc, icon, selector, summary );

    // Replacement events use the base plus ".1.1". The other three use a single suffix. For
    // example, base "x" gives "x.1.1", "x.2", "x.3" and "x.4".
    firstOid = new EventOID(oidBase + ".1.1" );
    fourthOid = new EventOID(oidBase +".4" );
    secondOid = new EventOID(oidBase +".2" );
    thirdOid = new EventOID(oidBase +".3" );

}

/**
 * Sets up the event processing rules.
 */
public final
void
setupRules()
{
    // Base rules are added before this type's own rules.
    super.setupRules();

    // All four rules are added at level 0, in the order replacement, configuration, warning,
    // diagnostics.
    addRule( 0, AlarmType.REPLACEMENT,
        matchOid(firstOid, false) );

    addRule( 0, AlarmType.CONFIGURATION,
        matchOid( secondOid, false ) );

    addRule( 0, AlarmType.SYSTEM_WARNING,
        matchOid( fourthOid, false ) );

    addRule( 0, AlarmType.DIAGNOSTICS_ACTIVE,
         matchOid( thirdOid, false ) );

}

private final EventOID firstOid;
private final EventOID fourthOid;
private final EventOID secondOid;
private final EventOID thirdOid;

}

// end of PolicyEventSet.java
