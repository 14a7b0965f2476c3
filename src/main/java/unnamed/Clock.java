package unnamed;

/**
 * The terminal's clock as the views of a protected pair take it (Keys.CLOCK, the terminal's date
 * and time).
 */
public interface Clock extends ChangeListener4
{
}
