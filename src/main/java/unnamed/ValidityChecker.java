package unnamed;

public final class ValidityChecker
  extends ViewLifecycleAdapter
  implements Checkable
{
  private final ComponentIcon type;
  private final PortStatusModel statusSource;
  private boolean available = true;
  
  public ValidityChecker(ComponentIcon type, PortStatusModel statusSource, Described svc)
  {
    super(svc);
    Checks.requireNonNull(type, statusSource);
    this.type = type;
    this.statusSource = statusSource;
    bindSource(this.statusSource);
  }
  
  public final boolean isAvailable()
  {
    // A hidden view always reports unavailable.
    if (!isVisible()) {
      return false;
    }
    return available;
  }
  
  /** Checked when the module is available (see isAvailable). */
  public final boolean isChecked()
  {
    return isAvailable();
  }
  
  /** True when the position checked reports ready now. */
  public final boolean isEnabled()
  {
    try
    {
      return statusSource.getState(type) == StatusKind.skippedStatus;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /** Same as {@link #isEnabled()}. */
  public final boolean isConsistent()
  {
    return isEnabled();
  }

  /** Same as {@link #isEnabled()}. */
  public final boolean hasStatus()
  {
    return isEnabled();
  }

  /** Same as {@link #isAvailable()}. */
  public final boolean isTypeValid()
  {
    return isAvailable();
  }

  /** Same as {@link #isAvailable()}. */
  public final boolean isSatisfied()
  {
    return isAvailable();
  }

  public final void onStart()
  {
    super.onStart();
    // The state is read once per start. Any exception counts as unavailable, and only
    // skippedStatus counts as available.
    try
    {
      available = statusSource.getState(type) == StatusKind.skippedStatus;
    }
    catch (Exception e)
    {
      available = false;
    }
  }
}
