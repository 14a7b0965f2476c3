/*
 * Holds one event OID and accepts only records that carry it, letting every record through until
 * an OID is set. Setting a different OID notifies listeners.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class EventOidFilter extends EventSource {
    private EventOID oid;

    public EventOidFilter(String name) {
        super(name);
        oid = null;
    }

    public void setOid(EventOID _oid) {
        if (_oid == null) {
            throw new IllegalArgumentException();
        }

        if (oid == null || !oid.equals(_oid)) {
            oid = _oid;
            notifyListeners();
        }
    }

    public boolean accepts(EventRecord record) {
        return oid != null ? record.getOid().equals(oid) : true;
    }
}
