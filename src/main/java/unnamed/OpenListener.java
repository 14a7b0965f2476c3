package unnamed;

/**
 * Told which module a module view has selected: the identifier names the view's screen and
 * carries the module (or null) as its data.
 */
public interface OpenListener
{
    void onRecordEvent(RecordEvent selection);
}
