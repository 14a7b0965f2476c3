package unnamed;

/**
 * A short note beside the help controls, e.g. why help is not available.
 */
public class HelpTextLabel extends MessageLabel
{
}
