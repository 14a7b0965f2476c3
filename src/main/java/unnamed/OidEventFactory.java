package unnamed;

import wmt.common.framework.EventOID;

/**
 * Event generator for the rows of a table.
 */
public final class OidEventFactory extends CellEventTable {

  private final String prefix;
  private final boolean includeOptional;

    /**
     * Dynamic event wrapper.
     * @param name Name of component.
     * @param context Context to use.
     * @param actiond ActionD to use.
     * @param prefix Event prefix.
     * @param includeOptional Whether extra events are generated.
     * @param provider Row provider to use.
     */
    public OidEventFactory(
            final String name,
            final ProductCatalog context,
            final SettingsVisitor actiond,
            final String prefix,
            final boolean includeOptional,
            final Described provider) {
        super(name, context, actiond, provider);
        this.prefix = prefix;
        this.includeOptional = includeOptional;
        // The table is fixed at 32 rows, so an index of 0..31 becomes the OID arc 1..32.
        setRowCount(32);
    }

    /** {@inheritDoc} */
    public final EventOID getRowEvent(final int index) {
        // With prefix "P" and index 0, this gives "P.3.1.1.1.1". Row, header, select and copy
        // differ only in their last arc, 1 to 4.
        return new EventOID(prefix + ".3.1.1." + (index + 1) + ".1");
    }

    /** {@inheritDoc} */
    public final EventOID getHeaderEvent(final int index) {
        return new EventOID(prefix + ".3.1.1." + (index + 1) + ".2");
    }

    /** {@inheritDoc} */
    public final EventOID getSelectEvent(final int index) {
        return new EventOID(prefix + ".3.1.1." + (index + 1) + ".3");
    }

    /** {@inheritDoc} */
    public final EventOID getDeleteEvent(final int index) {
        // Delete and extra share ".4.1.<n>", ending in .1 and .2. Edit uses ".4.2.<n>.2" instead.
        return new EventOID(prefix + ".4.1." + (index + 1) + ".1");
    }

    /** {@inheritDoc} */
    public final EventOID getEditEvent(final int index) {
        return new EventOID(prefix + ".4.2." + (index + 1) + ".2");
    }

    /** {@inheritDoc} */
    public final EventOID getCopyEvent(final int index) {
        return new EventOID(prefix + ".3.1.1." + (index + 1) + ".4");
    }

    /** {@inheritDoc} */
    public final EventOID getExtraEvent(final int index) {
        // Returns null when optional events are off, so callers must allow for a missing extra
        // event.
        if (!includeOptional) {
            return null;
        }
        return new EventOID(prefix + ".4.1." + (index + 1) + ".2");
    }
}
