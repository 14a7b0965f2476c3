package unnamed;

/**
 * Create the factory object for the item views.
 */
public final class ItemFactory implements ViewFactory {
  /** Listener passed to each created item. */
  private ChangeListener2 listener = null;

  /**
   * Create a new factory.
   *
   * @param listener Listener for the items.
   */
  public ItemFactory(final ChangeListener2 listener) {
    this.listener = listener;
  }

  public final View create(final ObjectInstance view) {
    // Every holder created shares the one listener given to this factory.
    return new VlanMembershipHolder(this.listener, view);
  }
}
