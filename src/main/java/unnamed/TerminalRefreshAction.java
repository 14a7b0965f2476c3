/*
 * A Callback whose run asks TerminalStatusBar to refresh the bar it was built for.
 */
package unnamed;

public final class TerminalRefreshAction implements Callback
{
    private final TerminalStatusBar owner;

    public TerminalRefreshAction(TerminalStatusBar owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        TerminalStatusBar.refresh(owner);
    }
}
