package unnamed;

/**
 * A text of several lines shown as a label: a long message wraps.
 */
public class MultiLineLabel extends MessageLabel
{
}
