package unnamed;

/** Visitor client for {@link ConfigVisitor}. */
public interface ConfigTarget extends ConfigMarker {

  /**
   * The target hands its own data to the visitor's visit methods.
   */
  public void accept(ConfigVisitor visitor);
}
