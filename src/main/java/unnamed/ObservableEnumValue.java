package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A named CodedEnum value whose listeners are told when it changes.
 */
public final class ObservableEnumValue implements Titled {


	private List listeners = new ArrayList();
	public CodedEnum value;
	private final String name;


	public ObservableEnumValue(final String name, final CodedEnum value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * A null argument throws on the equals call. Listeners fire only when the new value differs by
	 * equals.
	 */
	public final void setValue(final CodedEnum value)
	{
		final boolean pairChange = !value.equals(this.value);

		if (pairChange)
		{
			this.value = value;
			notifyListeners();
		}
	}

	private void notifyListeners()
	{
		final FlagEvent e = new FlagEvent(this, true);

		// Listeners are notified in the order added, and one added twice is called twice.
		for (final Iterator i = listeners.iterator(); i.hasNext();) {
			final ChangeListener2 l = (ChangeListener2) i.next();
			l.onChange(e);
		}
	}

	public final void addListener(final ChangeListener2 l)
	{
		listeners.add(l);
	}

	public final void removeListener(final ChangeListener2 l)
	{
		listeners.remove(l);
	}


	/**
	 * The value must be non-null here, even though the constructor accepts null.
	 */
	public final String getLabel() {
		return value.toString();
	}

	public final Object getValue() {
		return (Object) value;
	}

	public final void setValue(final Object value) {
		setValue((CodedEnum) value);
	}

	public final String getName() {
		return name;
	}
}
