package unnamed;

public final class ActionPanel
	extends ViewLifecycleAdapter
{
	public final BoundedIntParam action;
	private final ResultsPanel results;


	public ActionPanel( Described described, TableRegistry tables, NodeSource nodeSource, BoundedIntParam actionParam)
	{
		// Icons are shown by default.
		this( described, tables, nodeSource, actionParam, false);
	}

	public ActionPanel( Described described, TableRegistry tables, NodeSource nodeSource, BoundedIntParam actionParam, boolean noIcons)
	{
		super( described);
		action = actionParam;
		ResultsPanel resultsPanel;
		resultsPanel = new ResultsPanel( described, tables, nodeSource, new EventBatch( action));
		// This callback is always enabled; a click sets the action's raw value back to 0.
		resultsPanel.addClickCallback( 32, new ClickCallback() {
			public final void handleEvent( Context3 context) {
				action.setRawValue( 0);
			}

			public final boolean isEnabled() {
				return true;}
		});
		resultsPanel.setDense( noIcons);
		bind( (DataBinder)resultsPanel);
		// A new value read reaches the listeners of this panel (a history reads its table again).
		addListener( (ChangeListener4)resultsPanel);
		results = resultsPanel;
	}

	/** The value is read while the panel is attached. */
	public final void onAttach()
	{
		results.start();
	}

	public final void onDetach()
	{
		results.stop();
	}
}
