package unnamed;

import wmt.common.framework.EventOID;

/**
 * An alarm definition as a catalog of a module's alarms (ProductCatalog) lists it.
 */
public class ProductEntry extends AlarmDefinition
{
    public ProductEntry(EventOID oid, int number, String label, AlarmSeverity severity)
    {
        super(oid, number, label, severity);
    }
}
