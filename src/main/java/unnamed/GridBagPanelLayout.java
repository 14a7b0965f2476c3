package unnamed;

/**
 * The form layout of a selector row (a FormLayout).
 */
public class GridBagPanelLayout extends FormLayout
{
}
