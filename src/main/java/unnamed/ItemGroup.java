package unnamed;

/**
 * The group an object definition ({@link NamedItem2}) belongs to.
 */
public final class ItemGroup {

    /** The group of definitions that name no group of their own. */
    public static final ItemGroup DEFAULT = new ItemGroup("Default");

    private final String name;

    private ItemGroup(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
