package unnamed;

/** Applies results to the editor of a ValidatingListener as long as
 * the editor's text still matches. */

public final class TextMatchListener
{
	private final ValidatingListener holder;


	public TextMatchListener( ValidatingListener ownerList)
	{
		super();
		holder = ownerList;
	}

	/** Commits the output value if the editor text equals the given value. */
	public final void setValueIfMatches( String value, Object outputValue)
	{
		// A result is applied only if the editor still shows the text it was computed for. Text
		// edited since then makes the result stale, so it is dropped.
		if (value.equals( FormattedCellEditor.getTextField( ValidatingListener.getEditor( holder)).getText()))
		{
			FormattedCellEditor.commitValue( ValidatingListener.getEditor( holder), outputValue);
		}
	}
	
	/** Shows the editor's error state if the editor text equals the given value. */
	public final void clearIfMatches( String value)
	{
		// The same guard keeps an error from an older text off the current one.
		if (value.equals( FormattedCellEditor.getTextField( ValidatingListener.getEditor( holder)).getText()))
		{
			FormattedCellEditor.markError( ValidatingListener.getEditor( holder));
		}
	}

}
