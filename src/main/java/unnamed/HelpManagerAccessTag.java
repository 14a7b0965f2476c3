package unnamed;

/**
 * Tag type through which HelpManager reaches the constructor of DisabledHelpSubsystem.
 */
public final class HelpManagerAccessTag {}
