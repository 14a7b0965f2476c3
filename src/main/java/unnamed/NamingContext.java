/*
 * Presents one name property over three parts and picks the part that owns the name from the kind
 * of ProtectionContext. Ring or protection contexts use childA, terminal or IDU contexts use the
 * SiteIdentity name, and all other contexts use childB. The constructor binds each part as an
 * event source and registers it as a listener, so each part must implement both event interfaces
 * or the casts fail. moveName and moveNameBack carry a name between contexts by reading through
 * getValue and writing through setValue, and they clear a source by writing an empty string.
 */
package unnamed;

public final class NamingContext
    extends ViewLifecycleAdapter
    implements PropertyAccessor, ContextMoveListener
{
  private final SiteIdentity nameSource;
  private final PropertyAccessor childA;
  private final PropertyAccessor childB;

  public NamingContext(Described context, PropertyAccessor a, PropertyAccessor b, SiteIdentity source)
  {
    super(context);
    nameSource = source;
    childA = a;
    childB = b;
    bind((ContextEventSource) nameSource);
    bind((ContextEventSource) childA);
    bind((ContextEventSource) childB);
    addListener((ContextEventListener) nameSource);
    addListener((ContextEventListener) childA);
    addListener((ContextEventListener) childB);
  }

  public final String getValue(ProtectionContext context)
  {
    if (context.isRingOrProtection())
    {
      return childA.getValue(context);
    }
    else if (context.isTerminalOrIdu())
    {
      return nameSource.getName();
    }
    else
    {
      return childB.getValue(context);
    }
  }

  public final void setValue(ProtectionContext context, String newValue)
  {
    if (context.isRingOrProtection())
    {
      childA.setValue(context, newValue);
      return;
    }
    else if (context.isTerminalOrIdu())
    {
      nameSource.setName(newValue);
      return;
    }
    else
    {
      childB.setValue(context, newValue);
      return;
    }
  }

  public final void onContextNameChanged(ChangeEvent3 event)
  {
    // Only events that carry a ContextNameChanged entry are passed on to listeners.
    if(event.get("ContextNameChanged") != null)
    {
      notifyEvent(event);
    }
  }

  /**
   * A change of one of the parts is a change of a context name when it names the context.
   */
  public final void onSourceChanged(ChangeEvent3 event)
  {
    onContextNameChanged(event);
  }

  public final void moveName(ProtectionContext childContext, ProtectionContext newContext, ProtectionContext oldContext)
  {
    // A ring child's name is not copied to the new context, but it is still cleared below.
    if (!childContext.isRing())
    {
      setValue(newContext, getValue(childContext));
    }
    setValue(childContext, "");
  }

  public final void moveNameBack(ProtectionContext childContext, ProtectionContext newContext, ProtectionContext oldContext)
  {
    if (oldContext.isRing())
    {
      setValue(oldContext, "");
    }
    else
    {
      setValue(oldContext, getValue(childContext));
      setValue(childContext, "");
      setValue(newContext, "");
    }
  }

  public final void ignoreNameChange(ProtectionContext childContext, ProtectionContext oldContext)
  {
  }

  public static String formatName(String a, String b)
  {
    // An empty first part becomes Unnamed, so formatName("", "x") gives "Unnamed [x]"; a null
    // first part throws NullPointerException.
    return orUnnamed(a) + " [" + b + "]";
  }

  private static String orUnnamed(String a)
  {
    return a.length() != 0 ? a : "Unnamed";
  }

  public static String formatNamed(String a, String b)
  {
    return (a.length() != 0 ? a : "Unnamed") + " - " + b;
  }

  public static boolean nameMatches(ChangeEvent3 nc, Context3 cache)
  {
    ProtectionContext changed;
    Object old = nc.get("ContextNameChanged");
    // Events whose entry is not a ProtectionContext, and calls without a cache, count as matching.
    if (old instanceof ProtectionContext && cache != null)
    {
      changed = (ProtectionContext) old;
      return changed.equals(cache);
    }
    else
    {
      return true;
    }
  }
}
