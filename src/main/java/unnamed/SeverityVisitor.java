package unnamed;

/**
 * A view that shows a severity handed to it.
 */
public interface SeverityVisitor extends ConnectionPairVisitor
{
    void applyStatus(AlarmSeverity severity);
}
