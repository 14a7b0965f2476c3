package unnamed;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Binder whose component is a {@link Window}.
 *
 */
public class WindowBinder extends BaseBinder {

	/** Whether assertions are disabled for this class. */
	private static final boolean assertionsDisabled = !WindowBinder.class.desiredAssertionStatus();

	/** Set once a hide listener has been added. */
	public boolean attached = false;

	/**
	 * Initializes a new <code>WindowBinder</code> instance.
	 *
	 * @param dialogNameIn  Name of the dialog to which this binding belongs.
	 * @param paneIn        Pane to which this binding belongs.
	 * @param componentIn   Window bound by this object.
	 * @param descriptorIn  Passed to the base binder.
	 * @param detectorIn    Passed to the base binder.
	 * @param positionIn    Passed to the base binder.
	 * @param dispatcher    Passed to the base binder.
	 */
	public WindowBinder(
		String            dialogNameIn,
		ScreenTitles       paneIn,
		Window            componentIn,
		NullResultProvider descriptorIn,
		ComponentModel      detectorIn,
		EventSink[]       positionIn,
		Policy            dispatcher)
	{
		super(
			dialogNameIn,
			paneIn,
			componentIn,
			descriptorIn,
			detectorIn,
			positionIn,
			dispatcher
		);
	}

	/**
	 * Registers this object's window with the given context.
	 *
	 * @param cacheFactory  Context to register the window with.
	 * @param regFactory    Unused.
	 */
	public final void attachTo(
		final AppContext cacheFactory,
		final ScreenIdentifier regFactory)
	{
		// These checks run only with assertions on; otherwise a null context fails inside
		// register, and a non-Window component fails at the cast.
		if (!assertionsDisabled) {
			if (cacheFactory == null) {
				throw new AssertionError();
			}
		}

		if (!assertionsDisabled) {
			if (!(component instanceof Window)) {
				throw new AssertionError();
			}
		}
		cacheFactory.register((Window)component);
	}

	/**
	 * Unregisters this object's window from the given context.
	 *
	 * @param cacheFactory  Context to unregister the window from.
	 */
	public final void detachFrom(final AppContext cacheFactory) {
		if (!assertionsDisabled) {
			if (cacheFactory == null) {
				throw new AssertionError();
			}
		}

		if (!assertionsDisabled) {
			if (!(component instanceof Window)) {
				throw new AssertionError();
			}
		}

		cacheFactory.unregister((Window)component);
	}

	/**
	 * Subscribes a given object to be notified when this object's window is hidden.
	 *
	 * @param callback  Listener to add.
	 *
	 * @return Whether a subscription was created from this operation.
	 */
	public final boolean addHideListener(final HideCallback callback)
	{
		// For a non-Window component no listener is added and attached is left unchanged.
		if (!(this.component instanceof Window)) {
			return false;
		}
		((Window)this.component).addComponentListener(
			new ComponentAdapter() {
				private ScreenItem owner = null;
				private HideCallback hideCallback = null;
				{
					// Owner and callback are checked for null once, when the listener is created,
					// not each time the window hides.
					Assert.checkNotNull((ScreenItem) WindowBinder.this);
					Assert.checkNotNull(callback);
					owner = (ScreenItem) WindowBinder.this;
					hideCallback = callback;
				}
				public final void componentHidden(ComponentEvent ce) {
					// This runs on every hide of the window. Each call to addHideListener adds
					// another listener, so one callback can run several times per hide.
					hideCallback. onHide(owner);
				}
			}
		);
		// attached is set here and never cleared in this class.
		this.attached = true;
		return true;
	}

}
