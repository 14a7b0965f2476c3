package unnamed;

/**
 * Receives the lock settings a screen has committed: one call per lock, with its timer value and
 * the chosen value.
 */
public interface Visitor
{
    void visit(LockType lock, int timer, CodedEnum value);
}
