package unnamed;

/**
 * The toolbar and menu states that the screen navigator reports in StateChange events and that
 * the main action manager switches on. The navigator and the action manager name the same states
 * differently; each second name below is the same constant:
 * BACK = BACK_PAGE, FORWARD = FORWARD_PAGE, HOME = STOP (on while the navigator is suspended),
 * NEXT = COMMIT (needs an enabled, focused screen), SUSPEND = REFRESH (off while suspended) and
 * NAVIGATION = CHANGES (on with unsent changes; the forced flag tells whether they are valid).
 * OPERATE_ON_REMOTE is reported by others. Constants are compared by identity.
 */
public final class StateKind {

    public static final StateKind BACK = new StateKind("Back");
    public static final StateKind FORWARD = new StateKind("Forward");
    public static final StateKind HOME = new StateKind("Home");
    public static final StateKind NEXT = new StateKind("Next");
    public static final StateKind SUSPEND = new StateKind("Suspend");
    public static final StateKind NAVIGATION = new StateKind("Navigation");
    public static final StateKind OPERATE_ON_REMOTE = new StateKind("OperateOnRemote");

    public static final StateKind BACK_PAGE = BACK;
    public static final StateKind FORWARD_PAGE = FORWARD;
    public static final StateKind STOP = HOME;
    public static final StateKind COMMIT = NEXT;
    public static final StateKind REFRESH = SUSPEND;
    public static final StateKind CHANGES = NAVIGATION;

    private final String name;

    private StateKind(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
