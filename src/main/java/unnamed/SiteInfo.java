/*
 * Holds editable site text behind the RouteInfo interface: a contact string, a site grid, and five
 * notes with optional descriptions. Each setter checks a length limit (64 for contact and notes,
 * 40 for the grid), throws InvalidValueException when it is exceeded, then stores the value and
 * fires a change. A note counts as enabled only once it has a description, and note text can be
 * read or set only for enabled notes. Descriptions can be set only after
 * setDescriptionsEditable(true).
 */
package unnamed;

public final class SiteInfo extends ModelController implements RouteInfo, ConfigurableHandler {
    private String contact;
    private String siteGrid;
    private String[] noteDescriptions;
    private String[] notes;
    private boolean descriptionsEditable;

    public SiteInfo(final Described described) {
        super(described);
        this.contact = "0900 555-0100";
        this.siteGrid = "95 LAT 20 LONGD";
        // Every description starts null, so every note is disabled until setNoteDescription gives
        // it one.
        this.noteDescriptions = new String[] { null, null, null, null, null };
        this.notes = new String[] { "Note 1", "Note 2", "Note 3", "Note 4", "Note 5" };
        this.descriptionsEditable = false;
    }

    @Override
    public final String getDestination() {
        return this.contact;
    }

    @Override
    public final void setDestination(final String s) {
        // A null argument throws NullPointerException from length() before anything changes.
        if (s.length() > 64) {
            throw new InvalidValueException();
        }
        this.contact = s;
        new StringBuffer().append("contact = ").append(this.contact).toString();
        this.fireWithFlag(true);
    }

    @Override
    public final int getPrefixLength() {
        return 64;
    }

    @Override
    public final String getNetmask() {
        return this.siteGrid;
    }

    @Override
    public final void setNetmask(final String s) {
        if (s.length() > 40) {
            throw new InvalidValueException();
        }
        this.siteGrid = s;
        new StringBuffer().append("site grid = ").append(this.siteGrid).toString();
        this.fireWithFlag(true);
    }

    @Override
    public final int getMetric() {
        return 40;
    }

    @Override
    public final boolean isEnabled(final int n) {
        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        return this.noteDescriptions[n] != null;
    }

    @Override
    public final String getColumnValue(final int n) {
        if (!this.isEnabled(n)) {
            throw new IllegalStateException();
        }
        return this.noteDescriptions[n];
    }

    @Override
    public final String getColumnText(final int n) {
        if (!this.isEnabled(n)) {
            throw new IllegalStateException();
        }
        return this.notes[n];
    }

    @Override
    public final void setColumnText(final int n, final String s) {
        if (!this.isEnabled(n)) {
            throw new IllegalStateException();
        }
        if (s.length() > 64) {
            throw new InvalidValueException();
        }
        this.notes[n] = s;
        new StringBuffer().append("note #").append(n).append(" = ").append(this.notes[n]).toString();
        this.fireWithFlag(true);
    }

    @Override
    public final int getFlags() {
        // Always five, the size of the notes array.
        return this.notes.length;
    }

    @Override
    public final int getIndex() {
        return 64;
    }

    public final void setDescriptionsEditable(final boolean descriptionsEditable) {
        this.descriptionsEditable = descriptionsEditable;
    }

    public final void setNoteDescription(final int n, final String s) {
        if (!this.descriptionsEditable) {
            throw new IllegalStateException("Note description is not editable.");
        }
        // Null is allowed and disables the note again; longer than 32 characters throws, e.g. 33.
        if (s != null && s.length() > 32) {
            throw new InvalidValueException();
        }
        this.noteDescriptions[n] = s;
        this.fireWithFlag(true);
    }
}
