/*
 * Holds a text string and a DiagnosticControlTimer, and fires the inherited fireWithFlag(true)
 * when setText changes the text or the current model reports a change. Every model assigned gets a
 * fresh BoundTextField$2 listener so that its changes reach this field.
 */
package unnamed;

public final class BoundTextField extends ModelController implements TextModelHolder {

    private String text;
    private DiagnosticControlTimer model;
    public BoundTextField(Described parent) {
        super(parent);
        text = "";
        model = new DiagnosticControlTimer();
        active = false;
        model.onChangeListener = new BoundTextField$2(this, null);
    }
    public final String getText()
    {
        return text;
    }

    public final DiagnosticControlTimer getModel()
    {
        return model;
    }

    /**
     * Replaces both values without firing, unlike setText.
     */
    public final void setTextAndModel(String s, DiagnosticControlTimer newModel)
    {
        text = s;
        model = newModel;
        model.onChangeListener = new BoundTextField$2(this, null);
    }

    public final void setText(String s)
    {
        // Equal text fires nothing, so setting "" on a new field leaves listeners silent.
        if(!text.equals(s))
        {
            text = s;
            fireWithFlag(true);
        }
    }

	/**
	 * Static bridge that BoundTextField$2 uses to fire on its owner.
	 */
	public static void fireChanged(BoundTextField h, boolean b) {
		h.fireWithFlag(b);
	}

}
