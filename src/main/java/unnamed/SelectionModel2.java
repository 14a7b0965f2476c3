/*
 * Tracks one selected object across groups of selectables, each group keyed by a
 * BooleanStateListener that is told whether its group holds the value. select drives onFirstState
 * and notifies selection listeners, while refreshStates and clear drive onSecondState and notify
 * change listeners. The first object added with selectOnAdd becomes the default that reselect
 * restores. In read-only mode clicks, clear and refreshStates do nothing, but select and reselect
 * still work.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SelectionModel2
{
	/**
	 * Maps each listener key to a list of its members; an object may belong to several groups, and
	 * duplicates within a group are kept.
	 */
	private final Map groups = new HashMap();
	private final List selectionListeners = new ArrayList();
	private final List changeListeners = new ArrayList();
	public Object selected;
	/**
	 * Set by the first selectOnAdd addition and never replaced after that.
	 */
	private Object defaultSelection;
	private final boolean readOnly;

	public SelectionModel2()
	{
		this(false);
	}

	public SelectionModel2(boolean ro)
	{
		readOnly = ro;
	}

	public final void addToGroup(Object selectable, BooleanStateListener tuple, boolean selectOnAdd)
	{
		if (selectOnAdd && defaultSelection == null)
			defaultSelection = selectable;
		// The group list is created the first time its key is used.
		if (!groups.containsKey(tuple))
			groups.put(tuple, new ArrayList());
		getGroup(tuple).add(selectable);
	}

	/**
	 * Same as addToGroup with selectOnAdd true, so the object can become the default selection.
	 */
	public final void addToGroupNotifying(Object selectable, BooleanStateListener tuple)
	{
		addToGroup(selectable, tuple, true);
	}

	private List getGroup(BooleanStateListener tuple)
	{
		return (List)groups.get(tuple);
	}

	public final void refreshStates(Object valueToKeep)
	{
		if (readOnly)
			return;
		for (Iterator iterator = groups.keySet().iterator(); iterator.hasNext();)
		{
			BooleanStateListener tuple = (BooleanStateListener)iterator.next();
			// Each key learns whether valueToKeep is in its group; selected itself is left
			// unchanged.
			tuple.onSecondState(getGroup(tuple).contains(valueToKeep));
		}

		fireChangeListeners(valueToKeep);
	}

	public final void clear()
	{
		if (readOnly)
		{
			return;
		}
		else
		{
			resetStates();
			return;
		}
	}

	private void resetStates()
	{
		Iterator iterator = groups.keySet().iterator();
		// Every key is told false, and change listeners then receive null.
		do
		{
			if (!iterator.hasNext())
				break;
			BooleanStateListener tuple = (BooleanStateListener)iterator.next();
			tuple.onSecondState(false);
		} while (true);
		fireChangeListeners(null);
	}

	public final void handleClick(Object selectable, MouseEvent event)
	{
		if (readOnly)
		{
			return;
		}
		else
		{
			// Only a single click of button 1, MouseEvent.BUTTON1, selects; double clicks and
			// other buttons are ignored.
			if (event.getClickCount() == 1 && event.getButton() == 1)
				select(selectable);
			return;
		}
	}

	public final void select(Object selectable)
	{
		// An object found in no group is treated as null, so selecting an unknown object clears
		// the selection.
		if (!isInAnyGroup(selectable))
			selectable = null;
		// Compares by identity; selecting the current object again sends no callbacks.
		if (selectable == selected)
			return;
		selected = selectable;
		for (Iterator iterator = groups.keySet().iterator(); iterator.hasNext();)
		{
			BooleanStateListener tuple = (BooleanStateListener)iterator.next();
			tuple.onFirstState(getGroup(tuple).contains(selectable));
		}

		fireSelectionListeners();
	}

	private boolean isInAnyGroup(Object selectable)
	{
		for (Iterator iterator = groups.keySet().iterator(); iterator.hasNext();)
		{
			BooleanStateListener tuple = (BooleanStateListener)iterator.next();
			if (getGroup(tuple).contains(selectable))
				return true;
		}

		return false;
	}

	public final void addSelectionListener(Callback listener)
	{
		selectionListeners.add(listener);
	}

	private void fireSelectionListeners()
	{
		// Iterating a copy lets a listener add listeners during notification without a
		// ConcurrentModificationException.
		for (Iterator iterator = (new ArrayList(selectionListeners)).iterator(); iterator.hasNext();)
		{
			Callback listener = (Callback)iterator.next();
			listener.run();
		}
	}

	public final void addChangeListener(ChangeObserver listener)
	{
		changeListeners.add(listener);
	}

	private void fireChangeListeners(Object valueToKeep)
	{
		for (Iterator iterator = (new ArrayList(changeListeners)).iterator(); iterator.hasNext();)
		{
			ChangeObserver listener = (ChangeObserver)iterator.next();
			listener.onChange(valueToKeep);
		}
	}

	public final void reselect()
	{
		// With no default recorded this passes null, which leaves selected null and, if it was
		// set, tells every key false.
		select(defaultSelection);
	}
}
