/*
 * Holds a name and a site string of at most 32 characters each. Longer values throw
 * InvalidValueException, a null value throws from length(), and equal values do nothing. A name
 * change fires "ContextNameChanged" for ProtectionContext.IDU; a site change goes through
 * fireWithFlag.
 */
package unnamed;

public final class SiteIdentity extends ModelController implements Selectable2, ValueChangeListener, ContextEventSource, ContextEventListener {

  private String name;
  private String site;

  public SiteIdentity(Described context) {
    super(context);
    name = "Name";
    site = "Site";
  }

  public final String getName() {
    return name;
  }

  public final void setName(String value) {
    if(value.length() > 32)
      throw new InvalidValueException();
    if(!value.equals(name)) {
      name = value;
      new StringBuffer().append("name = ").append(name).toString();
      fireStateChange(true, "ContextNameChanged", ProtectionContext.IDU);
    }
  }

  /**
   * Must match the 32-character limit checked in setName; getSiteMaxLength likewise matches
   * setSite.
   */
  public final int getNameMaxLength() {
    return 32;
  }

  public final String getSite() {
    return site;
  }

  public final void setSite(String value) {
    if(value.length() > 32)
      throw new InvalidValueException();
    if(!value.equals(site)) {
      site = value;
      new StringBuffer().append("site = ").append(site).toString();
      fireWithFlag(true);
    }
  }

  public final int getSiteMaxLength() {
    return 32;
  }

}
