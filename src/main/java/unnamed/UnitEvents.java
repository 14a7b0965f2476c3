package unnamed;

/**
 * The terminal model as the partner unit's model sees it (the "protection model" of
 * PartnerUnitController): the terminal's name and address, and the changes of the model as a
 * whole (the model rebuilt or switched to another address, enabled or disabled). The edits of
 * the model's settings (ITEM_CHANGE), the partner unit's own among them, are not passed on.
 */
public final class UnitEvents implements Bus
{
    private final ComponentModel model;

    public UnitEvents(ComponentModel model)
    {
        Checks.requireNonNull(model);
        this.model = model;
    }

    public final String getName()
    {
        return model.getName();
    }

    public final Direction getAddress()
    {
        return model.getAddress();
    }

    /** Tells the listener of the model's changes other than the edits of its settings. */
    public final void addListener(final ModelListener listener)
    {
        Checks.requireNonNull(listener);
        model.addListener(new ModelListener() {
            public void onEvent(ValueEvent3 event) {
                if (event.source != ModelChange.ITEM_CHANGE)
                    listener.onEvent(event);
            }
        });
    }
}
