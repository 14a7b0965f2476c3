/*
 * Adapts one item of a protection group to the Protection interface. Most calls forward to the
 * wrapped item. getBadge returns the owning group, and the protection type queries combine group
 * and item through ProtectionGroup's static helpers.
 */
package unnamed;

import java.util.Set;

/**
 * Presents an item of a protection group through the Protection interface,
 * delegating to the wrapped item.
 */
public final class ProtectionWrapper implements Protection
{

  private final ProtectionGroup owner;
  private final Displayable2 delegate;

  /**
   * The second group argument becomes the owner.
   */
  public ProtectionWrapper(ProtectionGroup outer, ProtectionGroup x,
    Displayable2 type)
  {
    owner = x;
    delegate = type;
  }

  public final ProbeStatus getStatus()
  {
    return delegate.getStatus();
  }

  public final Context3 getContext()
  {
    return delegate.getContext();
  }

  /**
   * The children are the wrapped item's associations.
   */
  public final Set getChildren()
  {
    return delegate.getAssociations();
  }

  public final String getLabel()
  {
    return delegate.getName();
  }

  public final boolean isProtected()
  {
    // Only items that implement Partner can report protection; any other item counts as
    // unprotected.
    if (delegate instanceof Partner)
    {
      return ((Partner) delegate).hasPartner();
    }
    return false;
  }

  public final Badge getBadge()
  {
    return owner;
  }

  public final Object getValue()
  {
    // Returns the wrapped item itself.
    return delegate;
  }

  public final String getDescription()
  {
    return delegate.describe();
  }

  public final StatSource getEntry()
  {
    return delegate.getStatSource();
  }

  public final Circuit[] getEntries()
  {
    return delegate.getCircuits();
  }

  public final Circuit findEntry(ConnectionType type)
  {
    return delegate.getCircuit(type);
  }

  public final ComponentIcon getComponentIcon()
  {
    return delegate.getIcon();
  }

  public final ProtectionType[] getDefinitions()
  {
    return ProtectionGroup.protectionTypesOf(owner, delegate);
  }

  /**
   * Uses the same lookup as getDefinitions, narrowed by the given node.
   */
  public final ProtectionType[] getProtectionsFor(ManagedNode filter)
  {
    return ProtectionGroup.protectionTypesOf(owner, delegate, filter);
  }

  public final ProtectionType getProtection()

  {
    return delegate.getProtectionType();
  }

  public final CardType getCardType()
  {
    return delegate.getCardType();
  }

  public final int compareTo(Object o)
  {
    return 0;
  }
}
