/*
 * Holds a named double and notifies each registered ChangeListener2 with a FlagEvent whenever
 * setValue changes it. It also gives formatted and boxed views of the value.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ObservableDouble implements Titled {

	public ObservableDouble(String name) {
		// 0.0f widens to the double 0.0.
		this(name, 0.0f);
	}

	private ObservableDouble(String name, double value) {
		this.name = name;
		this.value = value;
	}

	public final String getName() {
		return name;
	}

	public final void setValue(double theValue) {

		// An equal value fires nothing. Because NaN != NaN, setting NaN fires every time.
		if (theValue != value) {

			value = theValue;
			fireChanged();

		}

	}

	private void fireChanged() {

		FlagEvent event = new FlagEvent(this, true);

		// Listeners are called in the order they were added. Adding or removing a listener during
		// notification makes the ArrayList iterator throw ConcurrentModificationException.
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			((ChangeListener2)i.next()).onChange(event);
		}

	}

	public final void addListener(ChangeListener2 listener) {
		listeners.add(listener);
	}

	public final void removeListener(ChangeListener2 listener) {
		listeners.remove(listener);
	}

	private final String name;
	private double value;

	private List listeners = new ArrayList();

	public final String format2() {

		DecimalFormat format;
		return (format = new DecimalFormat()).format(value);

	}

	public final Object asNumber() {

		// The value is captured now, so a later setValue does not change the Number that is
		// returned.
		final Double boxed = new Double(value);

		return new Number() {

			public final int intValue() {
				return boxed.intValue();
			}

			public final long longValue() {
				return boxed.longValue();
			}

			public final float floatValue() {
				return boxed.floatValue();
			}

			public final double doubleValue() {
				return boxed.doubleValue();
			}

			public final byte byteValue() {
				return super.byteValue();
			}

			public final String toString() {
				// Formats the float value, so it shows only float precision, using the default
				// DecimalFormat.
				return new DecimalFormat().format(floatValue());
			}

		};

	}

	public final void setValueObject(Object object) {
		// The object must be a Double; any other type throws ClassCastException.
		setValue(((Double)object).doubleValue());
	}

}
