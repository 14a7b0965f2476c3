package unnamed;

/**
 * Runs a callback whenever a value changes while a component is showing, and once each time the
 * component is shown (see {@link VisibilityTracker}).
 */
public class Binder extends VisibilityTracker
{
}
