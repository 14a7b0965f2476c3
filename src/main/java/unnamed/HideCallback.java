package unnamed;

/**
 * Told when the window of a window binding has been hidden, so that the binding can be unbound.
 */
public interface HideCallback
{
    void onHide(ScreenItem binding);
}
