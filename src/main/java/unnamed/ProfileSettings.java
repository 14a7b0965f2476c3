/*
 * Mutable record of a profile's enabled flag, priority, mode, timeout, line category and name,
 * with value equality and a copying clone. The setters reject names longer than 128 characters and
 * a null mode or category, but the public fields can be assigned without those checks.
 */
package unnamed;

public final class ProfileSettings implements Cloneable {

  public boolean enabled;
  public int priority;
  public ImpedanceType mode;
  public long timeout;
  public LineEncoding category;
  public String name;

  public ProfileSettings() {
    priority = 0;
    name = "";
    enabled = false;
    mode = ImpedanceType.NONE;
    timeout = 0L;
    category = LineEncoding.NONE;
  }

  /**
   * Returns the 128-character limit that setName enforces; a name of exactly 128 characters is
   * allowed.
   */
  public static int getMaxNameLength() {
    return ID_SIZE;
  }

  /**
   * A null name throws NullPointerException from length().
   */
  public final void setName(String name) {
    if (name.length() > ID_SIZE)
      throw new InvalidValueException();
    else
      this.name = name;
  }

  public final void setMode(ImpedanceType mode) {
    if (mode == null)
      throw new NullPointerException();
    else
      this.mode = mode;
  }

  public final void setCategory(LineEncoding category) {
    if (category == null)
      throw new NullPointerException();
    else
      this.category = category;
  }

  /**
   * The instanceof test also returns false for null; the field comparisons assume category, mode
   * and name are non-null on the other object.
   */
  public final boolean equals(Object obj) {
    if (!(obj instanceof ProfileSettings))
      return false;
    if (this == obj)
      return true;
    ProfileSettings other = (ProfileSettings) obj;
    if (other.enabled != enabled)
      return false;
    if (!other.category.equals(category))
      return false;
    if (other.priority != priority)
      return false;
    if (!other.mode.equals(mode))
      return false;
    if (other.timeout != timeout)
      return false;
    return other.name.equals(name);
  }

  /**
   * Copies through the setters, so a name over 128 characters assigned directly to the field makes
   * clone throw InvalidValueException.
   */
  public final Object clone() {
    ProfileSettings copy;
    (copy = new ProfileSettings()).priority = priority;
    copy.setName(name);
    copy.enabled = enabled;
    copy.setMode(mode);
    copy.timeout = timeout;
    copy.setCategory(category);
    return copy;
  }

  private static final int ID_SIZE = 128;

}
