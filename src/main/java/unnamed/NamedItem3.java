package unnamed;

/**
 * A named item constant shown in cells (alarm severities and types, card types, event, licence
 * and tributary states): its key is its name and label, its description is its tool tip.
 */
public abstract class NamedItem3 extends oX {

    protected NamedItem3(String key, IconFactory icon, String description) {
        super(key, icon, description);
    }

    protected NamedItem3(String key, String imageName, String description) {
        super(key, imageName, description);
    }

    public final String getName() {
        return key;
    }

    public final String getLabel() {
        return key;
    }

    public final String getTooltip() {
        return description;
    }
}
