package unnamed;

/**
 * What changed in a component model, carried by ValueEvent3 to its ModelListeners: an item of the
 * model, its enabled flag, or the model as a whole. The kinds are compared by identity.
 */
public final class ModelChange {

    /** An item (logical component) was changed; the payload is the item or null. */
    public static final ModelChange ITEM_CHANGE = new ModelChange("ItemChange");
    /** The enabled flag changed; the payload is the new Boolean. */
    public static final ModelChange ENABLED_CHANGE = new ModelChange("EnabledChange");
    /** The model as a whole changed. */
    public static final ModelChange MODEL_CHANGE = new ModelChange("ModelChange");

    private final String name;

    private ModelChange(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
