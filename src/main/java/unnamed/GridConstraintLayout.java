package unnamed;

/**
 * A grid bag layout whose components are placed with {@link GridConstraints}.
 */
public class GridConstraintLayout extends FormLayout {

    public GridConstraintLayout() {
    }
}
