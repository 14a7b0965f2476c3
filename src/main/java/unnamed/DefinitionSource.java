package unnamed;

/**
 * A model that supplies alarm definitions: models that name its alarms are valid only while it
 * is, and listen to it.
 */
public interface DefinitionSource extends DataBinder, ChangeListener4
{
}
