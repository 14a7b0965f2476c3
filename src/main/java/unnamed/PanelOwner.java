package unnamed;

/**
 * Resolves the models a panel names and hands them to it (BasePanel2.mergeViews and
 * onStatusEvent).
 */
public interface PanelOwner
{
    void apply(BasePanel2 panel, ModelIdentifier[] keys);
}
