package unnamed;

/**
 * Ties a TimerView to a SizedSetting. bind must run before any action, because cancel, select and
 * refresh all use model.
 */
public final class StateController
{
    public final TimerView controller;

    private SizedSetting model;

    public final Object values[];

    public final Object selected;

    private final VisibilityTracker listeners;

    public StateController(Object vs[], Object sel)
    {
        listeners = new VisibilityTracker();
        values = vs;
        selected = sel;
        controller = new TimerView(vs, sel);
        // The secondary action cancels, and the primary action applies the view's current value.
        controller.addSecondaryListener(new Callback() {
            public final void run()
            {
                cancel();
            }
        }
);
        controller.addPrimaryListener(new Callback() {
            public final void run()
            {
                select(controller.getValue());
            }
        }
);
    }

    /**
     * An aborted dialog skips only setFirst. The view is refreshed either way.
     */
    public final void cancel()
    {
        try
        {
            apply(false);
        }
        catch(TimeoutDialogException e) { }
        refresh();
    }

    /**
     * Compares by reference. Picking a new value sets the timer first, then the value. Picking
     * selected again resets the timer to zero, unless the model already holds it.
     */
    public final void select(Object value)
    {
        if(value != selected)
            try
            {
                apply(true);
                model.setValue(value);
            }
            catch(TimeoutDialogException e) { }
        else
        if(model.getValue() != selected)
        {
            model.setFirst(ExactNumber.ZERO);
            model.setValue(value);
        }
        refresh();
    }

    private void apply(boolean computeDuration)
        throws TimeoutDialogException
    {
        TimeoutDialog dialog = new TimeoutDialog();
        try
        {
            // With true a timeout saved with "do not ask again" is used without showing the dialog;
            // else, and always with false, the dialog is shown and its result is used.
            int seconds = computeDuration ? dialog.getTimeout() : dialog.showDialog();
            model.setFirst(new ExactNumber(seconds));
        }
        finally
        {
            dialog.disposeDialog();
        }
    }

    public final void bind(SizedSetting m)
    {
        model = m;
        listeners.attach(model, controller, new Callback() {
            public final void run()
            {
                refresh();
            }
        }
);
    }

    private void refresh()
    {
        // A disabled model resets the view and skips the rest.
        boolean disabled = !model.isEnabled();
        if(disabled)
        {
            controller.showReading();
            controller.showUser();
            controller.restoreDefault();
            return;
        }
        ExactNumber first = model.getFirst();
        // A first of 0 means no countdown. A hidden model with no countdown shows the default.
        if(!model.isVisible() && first.intValue() == 0)
            controller.restoreDefault();
        else
            controller.setValue(model.getValue());
        if(first.intValue() == 0)
            controller.hideReading();
        Object current = model.getValue();
        // A value of -1 is passed on as its own flag to showRemaining and showTimeout.
        if(first.intValue() != 0)
            controller.showRemaining(isMinusOne(first), ControlTimerState.formatState(current, first.intValue(), false), ControlTimerState.formatState(current, first.intValue(), true));
        if(model.isVisible())
        {
            ExactNumber second = model.getSecond();
            controller.showTimeout(isMinusOne(second), ControlTimerState.formatState(current, second.intValue(), false), ControlTimerState.formatState(current, second.intValue(), true));
        } else
        {
            controller.showUser();
        }
    }

    /**
     * Accepts any Number. Anything else throws ClassCastException.
     */
    private static boolean isMinusOne(Object n)
    {
        return ((Number)n).intValue() == -1;
    }
}
