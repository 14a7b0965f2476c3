/*
 * Builds per-channel trap OIDs under one of two base prefixes chosen by the legacy flag, which
 * also sets trap type 1 or 3.
 */
package unnamed;

import wmt.common.framework.EventOID;

public final class TrapOidSet extends TrapOidBase {
	private final String baseOid;

    public TrapOidSet(final String id, final ProductCatalog key, final SettingsVisitor model, final boolean legacy, final Described label) {
		super(id, key, model, label);
		if (legacy) {
    		baseOid = "7.4.1.5";
            this.setTrapType(1);
    	} else {
    		baseOid = "7.3.1.5";
            this.setTrapType(3);
    	}
	}

	@Override
	public EventOID getErrorTrap(int channel) {
		// Channels count from 0: channel 0 without legacy gives 7.3.1.5.3.1.1.1.
		return new EventOID(baseOid + ".3.1." + (channel + 1) + ".1");
	}

	@Override
	public EventOID getStatusTrap(int channel) {
		return new EventOID(baseOid + ".3.1." + (channel + 1) + ".2");
	}
}
