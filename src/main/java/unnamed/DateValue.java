package unnamed;

/**
 * Marks a value that holds a date and time; it declares nothing.
 */
public interface DateValue extends Base
{
}
