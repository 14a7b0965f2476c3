package unnamed;

/**
 * The binder of this unit's role in a protected pair of units (UNIT_ROLE of the terminal context):
 * reads the role into the partner unit's model (PartnerUnitController) and writes the role the
 * model holds.
 */
public final class UnitRoleSetting extends AbstractMessage
{
    private final PartnerUnitController unit;

    public UnitRoleSetting(String name, Bus bus, NodeSource terminal, PartnerUnitController unit)
    {
        super(name, bus, terminal);
        Checks.requireNonNull(unit);
        this.unit = unit;
    }

    public final void start(MessageSink sink)
    {
        sink.add(new CircuitDetails(getAddress(), Attributes.UNIT_ROLE, 0));
    }

    public final void applyValues(Object[] values)
    {
        int code = ((CircuitDetails) values[0]).value;
        UnitRole role = UnitRole.UNASSIGNED;
        try {
            role = UnitRole.fromValue(code);
        }
        catch (IllegalArgumentException unknown) {
            reportError("Unit role", String.valueOf(code), role.toString());
        }
        try {
            unit.setUnitRole(role);
        }
        catch (IllegalStateException notConnected) {
            reportError("Unit role: the unit is not connected yet");
        }
        finish();
    }

    public final void fillDirtyParameter(MessageSink sink)
    {
        CircuitDetails role = new CircuitDetails(writeContext(), Attributes.UNIT_ROLE, 0);
        role.value = unit.getUnitRole().code;
        sink.add(role);
    }
}
