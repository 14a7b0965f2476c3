/*
 * Moves a table of 84 tributary entries between a device and MuxTributaries, in either direction.
 * When reading, start allocates fresh entries and requests name, type, commissioned flag and
 * mapping; applyValues stores each reply row, and finish hands the whole array to the host. When
 * writing, fillDirtyParameter takes the host's array, and next writes one entry per call for
 * indices 1 to 84 and then finishes, which gives that same array back to the host. The host holds
 * a single tributary type that every entry shares.
 */
package unnamed;

public final class TributaryTable extends AbstractMessage {
    private final MuxTributaries tributaryHost;
    private int tributaryIndex;
    private LimitedString tributaries[];
    private int tributaryLimit;
    private int currentIndex;
    private LimitedString tributaryMaps[];

    public TributaryTable(String name, Bus hint, NodeSource context, MuxTributaries tributary) {
        super(name, hint, context);
        Checks.requireNonNull(tributary);
        tributaryHost = tributary;
    }

    public final void start(MessageSink mout) {
        setState(2);
        // Every slot gets its own LimitedString so that applyValues can set fields on any slot
        // directly.
        tributaries = new LimitedString[84];
        for (int i = 0; i < tributaries.length; i++) {
            tributaries[i] = new LimitedString();
        }
        tributaryIndex = 0;
        writeHeader(mout);
    }

    public final void resend(MessageSink mout) {
        tributaryIndex = tributaryIndex + 1;
        writeHeader(mout);
    }

    private void writeHeader(MessageSink mout) {
        mout.add(new DisplayString(getAddress(), Attributes.TRIBUTARY_NAME, 0));
        mout.add(new CircuitDetails(getAddress(), Attributes.TRIBUTARY_TYPE, 0));
        mout.add(new CircuitDetails(getAddress(), Attributes.TRIBUTARY_COMMISSIONED, 0));
        mout.add(new CircuitDetails(getAddress(), Attributes.TRIBUTARY_MAPPING, 0));
    }

    public final void applyValues(Object args[]) {
        DataItem in = (DataItem) args[0];
        int tributaryId = in.address.getNumber();
        // Ids count from 1: id 1 fills slot 0 and id 84 fills slot 83, and ids outside 1 to 84
        // fall outside the array.
        int index = tributaryId - 1;
        tributaries[index].level = tributaryId;

        // The first item is read both as a DataItem, for its address, and as a DisplayString, for
        // its text, so it must be a DisplayString.
        DisplayString name = (DisplayString) args[0];
        String tmpName = name.text;
        try {
            tributaries[index].setValue(tmpName);
        } catch (IllegalArgumentException iae) {
            // A name that setValue rejects is replaced by the text describeError returns for the
            // maximum length.
            String limName = describeError("Tributary " + tributaryId + " name", tmpName, LimitedString.maxLength());
            tributaries[index].setValue(limName);
        }

        CircuitDetails unit = (CircuitDetails) args[1];
        // Only tributary 1 sets the host's type, which then applies to every entry.
        if (tributaryId == 1) {
            try {
                StatSource tt;
                tt = StatSource.fromCode(unit.value);
                tributaryHost.setType(tt);
            } catch (IllegalArgumentException iae) {
                reportError("Tributary " + tributaryId + " tributary type",
                        "Unknown (" + unit.value + ")",
                        tributaryHost.getType().toString());
            }
        }

        unit = (CircuitDetails) args[2];
        boolean commissioned;
        try {
            commissioned = ByteFormatter.toBoolean(unit.value);
        } catch (Exception e) {
            commissioned = false;
            reportError("Tributary " + tributaryId + " commissioned state",
                    "Unknown (" + unit.value + ")",
                    Boolean.toString(false));
        }
        tributaries[index].flag = commissioned;

        unit = (CircuitDetails) args[3];
        try {
            MappingMode tributaryMode = MappingMode.fromCode(unit.value);
            tributaries[index].mode = tributaryMode;
        } catch (IllegalArgumentException iae) {
            // An unknown mapping code keeps the slot's previous mode, and that mode is reported as
            // the value used.
            reportError("Bus Tributary " + tributaryId + " mapping",
                    "Unknown (" + unit.value + ")",
                    tributaries[index].mode.toString());
        }
    }

    public final void finish() {
        tributaryHost.setTributaries(tributaries);
        super.finish();
    }

    public final void fillDirtyParameter(MessageSink mout) {
        tributaryLimit = 84;
        currentIndex = 1;
        tributaryMaps = tributaryHost.getTributaries();
        tributaries = tributaryMaps;
        writeEntry(mout);
    }

    public final void next(MessageSink mout) {
        currentIndex = currentIndex + 1;
        if (currentIndex > tributaryLimit) {
            finish();
            return;
        }
        writeEntry(mout);
    }

    private void writeEntry(MessageSink mout) {
        // currentIndex counts from 1, so entry 1 reads array slot 0.
        LimitedString tmp = tributaryMaps[currentIndex - 1];
        DisplayString name = new DisplayString(writeContext(), Attributes.TRIBUTARY_NAME, currentIndex);
        name.setNonNullText(tmp.value);
        mout.add(name);

        CircuitDetails unit = new CircuitDetails(writeContext(), Attributes.TRIBUTARY_TYPE, currentIndex);
        // Every entry is written with the host's single type code.
        unit.value = tributaryHost.getType().code;
        mout.add(unit);

        unit = new CircuitDetails(writeContext(), Attributes.TRIBUTARY_COMMISSIONED, currentIndex);
        unit.value = ByteFormatter.toInt(tmp.flag);
        mout.add(unit);

        unit = new CircuitDetails(writeContext(), Attributes.TRIBUTARY_MAPPING, currentIndex);
        unit.value = tmp.mode.code;
        mout.add(unit);
    }
}
