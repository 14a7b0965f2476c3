package unnamed;

/**
 * The kind of view a card type is shown with: controller, standard card, outdoor unit or
 * protection card.
 */
public final class CardViewKind {
    public static final CardViewKind CONTROLLER = new CardViewKind("Controller");
    public static final CardViewKind STANDARD = new CardViewKind("Standard");
    public static final CardViewKind OUTDOOR_UNIT = new CardViewKind("Outdoor Unit");
    public static final CardViewKind PROTECTION = new CardViewKind("Protection");

    private final String name;

    private CardViewKind(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
