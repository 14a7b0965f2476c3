package unnamed;

/**
 * A model another model is built from: the other model is ready once this one is valid
 * (EntryController.addModelSource).
 */
public interface ModelSource extends DataBinder
{
}
