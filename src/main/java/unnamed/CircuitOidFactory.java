/*
 * Supplies the event OIDs for a five-row table. Row, header and select events share one prefix and
 * differ only in the last component, delete events use another prefix, and edit events use one
 * fixed OID for every row.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class CircuitOidFactory extends CellEventTable {
    public CircuitOidFactory(String name, ProductCatalog context, SettingsVisitor settingsVisitor, Described base) {
        super(name, context, settingsVisitor, base);

        setRowCount(5);
    }

    @Override
    public EventOID getRowEvent(int i) {
        // Row index i maps to component i + 1, so row 0 yields 7.3.1.10.3.1.1.1.1.
        return new EventOID("7.3.1.10.3.1.1." + (i + 1) + ".1");
    }

    @Override
    public EventOID getHeaderEvent(int i) {
        return new EventOID("7.3.1.10.3.1.1." + (i + 1) + ".2");
    }

    @Override
    public EventOID getSelectEvent(int i) {
        return new EventOID("7.3.1.10.3.1.1." + (i + 1) + ".3");
    }

    @Override
    public EventOID getDeleteEvent(int i) {
        return new EventOID("7.3.1.10.4.1." + (i + 1) + ".1");
    }

    @Override
    public EventOID getEditEvent(int i) {
        return new EventOID("7.3.1.10.4.2.1.2");
    }

    @Override
    public EventOID getCopyEvent(int i) {
        return null;
    }
}
