/*
 * Runs each prepare hook before the matching BaseForm start, stop or pause handler; onStop is
 * final, while start and pause can be overridden.
 */
package unnamed;

public class ViewLifecycleAdapter extends BaseForm
{
    public ViewLifecycleAdapter (Described source)
    {
        super(source);
    }

    public void onStart ()
    {
        prepareStart();
        super.onStart();
    }

    public final void onStop ()
    {
        prepareStop();
        super.onStop();
    }

    public void onPause ()
    {
        preparePause();
        super.onPause();
    }
}
