package unnamed;

/**
 * Factory interface for creating views.
 */
public interface ViewFactory {

  /**
   * Builds a view for the given channel table.
   */
  View create(ObjectInstance table);

}
