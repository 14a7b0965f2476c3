package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Handles the proxying of one or more change listeners such that the listeners are added
 * to a source once activated and then removed when deactivated.
 *
 * <p>
 * An instance of this class is used to 'attach' and 'detach' change listeners on the
 * models of a host component, and forwards the changes to the host.
 */
public class ViewBinder
{
	/** the component which owns the views */
	private final ModelHost host;

	/**
	 * set of Adapter instances, each Adapter represents a listener that must be attached
	 * to the corresponding model.
	 */
	private final Set adapters;

	/**
	 * registry of the models associated with this host.
	 */
	private ViewRegistry views;

	/**
	 * Creates a new ViewBinder proxy that is to be used with the specified component.
	 *
	 */
	public ViewBinder(ModelHost component)
	{
		adapters = new HashSet();

		// state that the views have not yet been set
		views = null;

		// validate and set the host reference
		Checks.requireNonNull(component);
		host = component;
	}

	/**
	 * Sets the source of views and rebuilds the adapters.
	 *
	 */
	public final void setViews(ViewRegistry selectedRanges)
	{
		// reference must not be null
		Checks.requireNonNull(selectedRanges);

		// assign and rebuild the set of adapters
		views = selectedRanges;
		rebuild();
	}

	/**
	 * Rebuilds the adapters for the current views, leaving them detached.
	 *
	 */
	private void rebuild()
	{
		// the views must have been set
		if (views == null)
		{
			throw new IllegalStateException("Models have not been set.");
		}
		// Old adapters are detached before being dropped, so no listener is left on a previous
		// model.
		clearAdapters();
		createAdapters();
		// New adapters stay detached and the host leaves update mode; attachAll must follow before
		// any change is forwarded.
		detachAll();
	}

	/**
	 * Creates an adapter for each model of the views; the set of adapters must be empty.
	 *
	 */
	private void createAdapters()
	{
		// the adapter set must be empty
		assert adapters.size() == 0;

		// make a new adapter and store it, for each object that we are listening to!
		ItemChangeListener a[] = views.getViews();
		// Adapters use identity equality, so a view listed twice gets two adapters and two
		// listeners.
		for (int i = 0; i < a.length; i++)
			adapters.add(new Adapter(this, a[i]));
	}

	/**
	 * Detaches all the current adapters and empties the set of adapters.
	 *
	 */
	private void clearAdapters()
	{
		// detach and destroy all the current adapters.
		for (Iterator e = adapters.iterator(); e.hasNext();)
		{
			Adapter a = (Adapter) e.next();
			a.detach();
		}

		// empty the set
		adapters.clear();
	}

	/**
	 * Attaches all adapters to their models, lets each one notify the host once, then
	 * puts the host into update mode.
	 */
	public final void attachAll()
	{
		// attach all adapters to the model, and get each one to sync itself
		if (adapters != null)
		{
			for (Iterator iter = adapters.iterator(); iter.hasNext();)
			{
				Adapter a = (Adapter) iter.next();
				a.attach();
				// A null event makes each adapter push the current state to the host once; this
				// runs before update mode and the opening batch below.
				a.onChange(null);
			}
		}

		// set the host object into update mode and start a new batch

		host.setUpdating(true);
		// Begun last, so from here until detachAll a batch is always open between changes.
		host.beginUpdate();
	}

	/**
	 * Detaches all adapters from their models and takes the host out of update mode.
	 *
	 */
	public final void detachAll()
	{
		if (adapters != null)
		{
			// disconnect each of the listeners
			for (Iterator iter = adapters.iterator(); iter.hasNext();)
			{
				Adapter a = (Adapter) iter.next();
				a.detach();
			}
		}

		// finish the batch and take the object out of update mode
		host.endUpdate();
		// The open batch is ended before update mode is left, the reverse of attachAll.
		host.setUpdating(false);
	}

	/**
	 * Delegates a change of a model to the host component.
	 *
	 * @param itemChange the model which changed.
	 * @param change the change to the model.
	 */
	private void dispatchChange(ItemChangeListener itemChange, ChangeEvent3 change)
	{
		// Each change is applied between batches: the open batch is closed first and a new one
		// begun after, so one stays open between changes.
		host.endUpdate();
		host.applyChange(itemChange, change);
		host.beginUpdate();

	}

	/**
	 * Links one model to the binder: a listener is added to the model while attached,
	 * and its changes are passed to the binder.
	 */
	final static class Adapter
	{
		/** the model this adapter listens to */
		private final ItemChangeListener item;

		/** the listener added to the model */
		private final ValueChangeListener2 listener;

		/** The proxy container for the adapter */
		private final ViewBinder binder;

		/**
		 * Constructs a new, detached Adapter for the specified model, which must not be
		 * <code>null</code>.
		 *
		 */
		public Adapter(ViewBinder binder, ItemChangeListener item)
		{
			this.binder = binder;

			// store the local references to the interface
			assert item != null;

			this.item = item;

			this.listener = new ValueChangeListener2()
			{
				public final void onValueChanged(ChangeEvent3 vk)
				{
					// Routes through onChange so listener events and the null sync from attachAll
					// take the same path.
					onChange(vk);
				}
			};

		}

		/**
		 * Adds the listener to the model.
		 */
		public final void attach()
		{
			item.onItemAdded(listener);
		}

		/**
		 * Removes the listener from the model.
		 */
		public final void detach()
		{
			// remove the listener attached to the model.
			item.onItemRemoved(listener);
		}

		/**
		 * Called when the model tied to this adapter changes; passes the change to the
		 * binder.
		 *
		 * @param vk the change (may be <code>null</code>).
		 */
		private void onChange(ChangeEvent3 vk)
		{
			// dispatch the change

			binder.dispatchChange(item, vk);

		}

	} // end of Adapter

}
