/*
 * Reads and writes a terminal's name and site name for a SiteIdentity. start queues two
 * DisplayString reads, terminal name first and then site name. applyValues takes the replies in
 * that order and stores each one on the identity, falling back to describeError text when a value
 * is rejected, then calls finish. fillDirtyParameter queues the identity's current names as
 * writes.
 */
package unnamed;

public final class TerminalNameItem extends AbstractMessage {
	private SiteIdentity identity = null;

	public TerminalNameItem(String name, Bus bus, NodeSource source, SiteIdentity selable) {
		super(name, bus, source);
		if (name == null) {
			throw new NullPointerException();
		}
		this.identity = selable;
	}

	public final void start(MessageSink sink) {
		sink.add(new DisplayString(getAddress(), Attributes.TERMINAL_NAME, 0));
		sink.add(new DisplayString(getAddress(), Attributes.SITE_NAME, 0));
	}

	public final void applyValues(Object[] objects) {
		DisplayString label1;
		// objects must follow the order that start queued: index 0 is the terminal name and index
		// 1 is the site name.
		String s1 = (label1 = (DisplayString)objects[0]).text;
		DisplayString label2;
		String s2 = (label2 = (DisplayString)objects[1]).text;
		try {
			identity.setName(s1);
		} catch (InvalidValueException e) {
			identity.setName(describeError("Terminal name", s1, identity.getNameMaxLength()));
		}
		try {
			identity.setSite(s2);
		} catch (InvalidValueException e) {
			identity.setSite(describeError("Site name", s2, identity.getSiteMaxLength()));
		}
		finish();
	}

	public final void fillDirtyParameter(MessageSink sink) {
		// Writes use writeContext as their address, whereas the reads in start use getAddress.
		DisplayString label1;
		(label1 = new DisplayString(writeContext(), Attributes.TERMINAL_NAME, 0)).setNonNullText(identity.getName());
		sink.add(label1);
		DisplayString label2;
		(label2 = new DisplayString(writeContext(), Attributes.SITE_NAME, 0)).setNonNullText(identity.getSite());
		sink.add(label2);
	}

} // TerminalNameItem
