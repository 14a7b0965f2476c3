/*
 * Keeps navigation history: a current screen plus back and forward stacks held as ArrayLists whose
 * last element is the top. setCurrentScreen can push the old screen onto the back stack and empty
 * the forward stack. goBack and goForward move the current screen onto the opposite stack and
 * return the popped screen, but leave currentScreen unchanged. Button states are kept per
 * StateKind in two maps, and setButtonState fires a StateChange only when a stored value differs.
 * Progress updates go out as ProgressEvents through a separate sender.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScreenNavigator
{
	private final AdEventSender eventSender = new AdEventSender();
	private final EventDispatcher dispatcher = new EventDispatcher();
	
	public ScreenIdentifier currentScreen = null;
	private final ArrayList backStack = new ArrayList();
	private final ArrayList forwardStack = new ArrayList();

	private int progressType;
	private int progressValue = -1;
	
	private final Map stateValues = new HashMap();
	private final Map stateFlags = new HashMap();

	private boolean suspended = false;
	private boolean enabled = true;
	private boolean focused = true;

	public ScreenNavigator()
	{ }

	public final boolean isCurrent(ScreenIdentifier screen)
	{
		Checks.requireNonNull(screen);
		return screen.equals(currentScreen);
	}

	public final boolean setCurrentScreen(ScreenIdentifier screen, boolean navigateBack)
	{
		Checks.requireNonNull(screen);
		// Choosing the screen already shown returns false and leaves both stacks untouched.
		if (isCurrent(screen) == false)
		{
			if (navigateBack && currentScreen != null)
			{
				pushBackScreen(currentScreen);

				// A new navigation discards the forward history, and the pop that empties the
				// stack turns FORWARD off.
				while (forwardStack.size() > 0)
					popForwardScreen();
			}

			currentScreen = screen;
            return true;
        }
		else
			return false;
    }

	public final ScreenIdentifier goBack()
	{
		ScreenIdentifier screen = null;
		// trace text is built but not used
		new StringBuffer().append(".backScreen() current:").append(currentScreen).append(" back:").append(backStack).append(" forward:").append(forwardStack).toString();
		// With an empty back stack nothing moves and null is returned.
		if (backStack.size() > 0)
		{
			// A null current screen is not pushed, so the forward stack holds only real screens.
			if (currentScreen != null)
				pushForwardScreen(currentScreen);

			screen = popBackScreen();
		}
		return screen;
	}

	public final ScreenIdentifier goForward()
	{
		ScreenIdentifier screen = null;
		// trace text is built but not used
		new StringBuffer().append(".forwardScreen() current:").append(currentScreen).append(" back:").append(backStack).append(" forward:").append(forwardStack).toString();
		if (forwardStack.size() > 0)
		{
			if (currentScreen != null)
				pushBackScreen(currentScreen);

			screen = popForwardScreen();
		}
		return screen;
	}

	private void pushBackScreen(ScreenIdentifier screen)
	{
		assert screen != null;

		int oldLength = backStack.size();
		backStack.add(screen);
		// Caps the back history at ten screens by dropping the oldest at index 0; an eleventh push
		// removes the first screen recorded.
		trimBackStack();
		// BACK is switched on only when the stack goes from empty to non-empty, so repeated pushes
		// fire no further events.
		if (backStack.size() > 0 && oldLength == 0)
			setButtonState(StateKind.BACK, true, true);
	}

	private void trimBackStack()
	{
		if (backStack.size() > 10)
			backStack.remove(0);
	}

	private ScreenIdentifier popBackScreen()
	{
		ScreenIdentifier result = (ScreenIdentifier)backStack.remove(backStack.size() - 1);
		backStack.trimToSize();
		if (backStack.size() <= 0)
			setButtonState(StateKind.BACK, false, true);
        return result;
    }

	private void pushForwardScreen(ScreenIdentifier screen)
    {
		assert screen != null;

		int oldLength = forwardStack.size();
		// The forward stack has no size cap, unlike the back stack.
		if (forwardStack.add(screen) && oldLength == 0)
			setButtonState(StateKind.FORWARD, true, true);
	}

	private ScreenIdentifier popForwardScreen()
	{
		ScreenIdentifier result = (ScreenIdentifier)forwardStack.remove(forwardStack.size() - 1);
		forwardStack.trimToSize();
		if (forwardStack.size() <= 0)
			setButtonState(StateKind.FORWARD, false, true);
        return result;
    }

	public final void suspend()
	{
		suspended = true;
		updateButtons();
	}

	public final void resume()
	{
		suspended = false;
		// Resuming also re-enables, so an earlier setEnabled(false) does not last past resume.
		enabled = true;
		updateButtons();
	}

	public final void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
		updateButtons();
	}

	public final void setFocused(boolean focused)
	{
		this.focused = focused;
		updateButtons();
	}
	
	public final void setNavigationState(boolean state, boolean active)
	{
		// Navigation is reported off whenever the view is unfocused, whatever state is passed;
		// later focus changes do not send it again.
		setButtonState(StateKind.NAVIGATION, state && focused, active);
    }

	private void updateButtons()
	{
		setButtonState(StateKind.HOME, suspended, true);
		// NEXT needs the navigator to be not suspended, enabled and focused; SUSPEND ignores
		// focus; HOME is on only while suspended.
		setButtonState(StateKind.NEXT, !suspended && enabled && focused, true);
		setButtonState(StateKind.SUSPEND, !suspended && enabled, true);
	}

	public final void setButtonState(StateKind kind, boolean state, boolean active)
	{
		boolean changed = true;
		// The first call for a kind always counts as a change; after that it fires only if state
		// or active differs, so (true, true) following (true, false) fires.
		if (stateValues.containsKey(kind))
		{
			Boolean oldState = (Boolean)(stateValues.get(kind));
			Boolean oldActive = (Boolean)(stateFlags.get(kind));
			changed = (oldState.booleanValue() != state ? true : active != oldActive.booleanValue());
        }

		if (changed)
		{
			// Both maps are written together, so the active flag read above exists whenever
			// stateValues holds the kind.
			stateValues.put(kind, state);
			stateFlags.put(kind, active);
			fireButtonState(kind, state, active);
        }
	}

	public final synchronized void addListener(UpdateListener2 listener)
	{
		dispatcher.addListener(listener);
	}

    private synchronized void fireButtonState(final StateKind kind, final boolean state, final boolean active)
	{
		dispatcher.fireEvent(new StateChange(this, kind, state, active));
	}

	public final synchronized void updateProgress2(int type, int progress)
	{
		// trace text is built but not used
		new StringBuffer().append(".updateProgress() type:").append(progressType).append("->").append(type).append(" value:").append(progressValue).append("->").append(progress).toString();
		// Listeners receive the new values before the fields are updated.
		fireProgress(type, progress);
		progressType = type;
		progressValue = progress;
	}

	private void fireProgress(final int type, final int value)
	{
		eventSender.fire(new ProgressEvent(this, type, value));
	}
}
