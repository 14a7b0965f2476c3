package unnamed;

/**
 * Shows the part of a screen that a screen identifier names: the tab of a tab group, the module
 * of a module view.
 */
public interface Listener5 extends Sink2 {

    void accept(ScreenIdentifier screen);
}
