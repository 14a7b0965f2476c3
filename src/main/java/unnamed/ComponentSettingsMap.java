/*
 * Keeps, for each physical component supplied by a ComponentSource, an optional integer index and
 * an install state, and uses those states to choose components for a load command. Every getter
 * and setter first checks that the component is among source.getComponents(), so entries can only
 * exist for known components. filterComponents returns an empty array while any stored state is
 * unset or every given component is valid; otherwise it keeps the components whose state matches
 * the command. refreshAll and onUpdate only delegate to the inherited processAll, resetAll and
 * pauseAll.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ComponentSettingsMap extends BaseComponent implements ComponentSoftwareStates {

	public ComponentSettingsMap(Described parentDescription, ComponentSource componentSource) {

		super(parentDescription);
		Checks.requireNonNull(componentSource);
		this.source = componentSource;
		bind(source);

	}

	// Implementation of ComponentSoftwareStates.

	public final PhysicalComponent[] getComponents() {
		return source.getComponents();
	}

	public final int getIndex(PhysicalComponent component) {

		checkComponent(component);
		// A component with no stored index reads as -1, which is also the lowest value setIndex
		// accepts.
		return !indexByComponent.containsKey(component) ? -1 : ((Integer)indexByComponent.get(component)).intValue();

	}

	public final InstallState getValue(PhysicalComponent component) {

		checkComponent(component);
		// A component with no stored state reads as UNSET, but hasUnsetValues scans only stored
		// values, so it does not count such components.
		return !valueByComponent.containsKey(component) ? InstallState.UNSET
				: (InstallState)valueByComponent.get(component);

	}

	public final boolean hasUnsetValues() {
		for (Iterator i = valueByComponent.values().iterator(); i.hasNext();) {
			if (!((InstallState)i.next()).isSet()) return true;
		}
		return false;
	}

	public final boolean allValid(PhysicalComponent[] components) {

		for (int i = 0; i < components.length; i++) {
			if (getValue(components[i]).isInvalid()) return false;
		}
		return true;

	}

	public final PhysicalComponent[] filterComponents(PhysicalComponent[] components, LoadCommand act) {
		// Example: if one stored state is unset, or every component in the array is valid, the
		// result is an empty array and selectComponents is never called.
		return hasUnsetValues() || allValid(components)
		? new PhysicalComponent[0]
		                        : selectComponents(components, act);
	}

	private PhysicalComponent[] selectComponents(PhysicalComponent[] components, LoadCommand operation) {

		List selected = new ArrayList();

		for (int i = 0; i < components.length; i++) {
			// Each getValue call repeats the membership check, so an unknown component in the
			// array throws IllegalArgumentException here.
			if (getValue(components[i]).matches(operation)) {
				selected.add(components[i]);
			}
		}

		return (PhysicalComponent[])selected.toArray(new PhysicalComponent[selected.size()]);

	}

	public final void clearAll() {
		valueByComponent.clear();
		indexByComponent.clear();
	}

	public final void setIndex(PhysicalComponent component, int index) {

		checkComponent(component);

		// The accepted range is -1 to 100 inclusive; for example, 101 or -2 throws before the map
		// is touched.
		if (index < -1 || index > 100) throw new IllegalArgumentException();
		indexByComponent.put(component, new Integer(index));

	}

	public final void setValue(PhysicalComponent component, InstallState value) {

		checkComponent(component);
		if (value == null) throw new NullPointerException();
		valueByComponent.put(component, value);

	}

	public void refreshAll() {

		processAll();
		resetAll();

	}

	public void onReset() {}

	public final void onUpdate() {
		pauseAll();
	}

	// Diagnostic check to ensure component references for parameter entries.
	private void checkComponent(PhysicalComponent component) {

		// The component is searched linearly in the source's current array on every access.
		if (!Arrays.asList(getComponents()).contains(component)) {

			throw new IllegalArgumentException(
					new StringBuffer().append("Component '").append(component).append("' not known.").toString());

		}

	}

	private final ComponentSource source;
	/**
	 * Both maps are keyed by component, and clearAll empties both together.
	 */
	private final Map indexByComponent = new HashMap(), valueByComponent = new HashMap();

}
