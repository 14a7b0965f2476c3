package unnamed;

/**
 * The change event a filter or model sends its listeners: the source and a tag naming it.
 */
public class Event3 extends ChangeEvent3
{
    public Event3(Object source, Object tag)
    {
        super(source, tag);
    }
}
