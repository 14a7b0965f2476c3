/*
 * View that shows two TributarySource values in one TributaryPanel under a fixed title. The
 * constructor registers both sources with the inherited lifecycle adapter, as data binders and as
 * change listeners, before handing them to the panel. The view counts as available only when both
 * sources are.
 */
package unnamed;

import javax.swing.JComponent;

public final class ParamPairPanel extends ViewLifecycleAdapter implements Viewable2 {
	private final TributarySource firstValue;
	private final TributarySource secondValue;
	private final String title;
	private final TributaryPanel content = new TributaryPanel ();
	///////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public ParamPairPanel (final Described context, final TributarySource firstValue, final TributarySource secondValue, final String title) {
		super (context);
		this.title = title;
		// Both sources must be non-null, and the casts below require each to also be a DataBinder
		// and a ChangeListener4, or construction fails with ClassCastException.
		Checks.requireNonNull (firstValue, secondValue);
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		initialize ();
		bind ((DataBinder) firstValue, true);
		bind ((DataBinder) secondValue, true);
		registerListener ((ChangeListener4) firstValue);
		registerListener ((ChangeListener4) secondValue);
		content.setSources (firstValue, secondValue);
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public final String getTitle () {
		return title;
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public final JComponent getView () {
		return content;
	}
	/** Whether both sources can be shown. */
	public final boolean isAvailable () {
		return firstValue.isAvailable () && secondValue.isAvailable ();
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////
	public final void setListener (final ChangeEvent3 action) {
		content.onSourceChanged (action);
	}
	///////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////////////
}
