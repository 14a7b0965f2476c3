/*
 * Four fixed event states, each with a display name, a 16-pixel GIF image name and a description;
 * NONE has no description.
 */
package unnamed;

public class EventState extends NamedItem3 {

    public static final EventState NONE = new EventState("None", "state_null16.gif", null);
    public static final EventState CLEARING = new EventState("Clearing", "state_lowered16.gif", "Event was lowered");
    public static final EventState RAISING = new EventState("Raising", "state_raised16.gif", "Event is active");
    public static final EventState RAISING_AND_ACTIVE = new EventState("Raising and Active", "state_active16.gif", "Event is active");

    private EventState(String name, String imageName, String desc) {
        super(name, imageName, desc);
    }

    /**
     * Builds a new array on each call listing all four states in a fixed order, so callers may
     * change it.
     */
    public final CellData[] children() {
        return new CellData[]{NONE, CLEARING, RAISING, RAISING_AND_ACTIVE};
    }
}
