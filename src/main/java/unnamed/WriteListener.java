package unnamed;

/**
 * Told when the writes of a runner are done (refresh), and before that of each write the
 * terminal refused, with the lines that describe the refusal.
 */
public interface WriteListener extends Refreshable2
{
    void refused(Binding2 binding, String[] problems);
}
