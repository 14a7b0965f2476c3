/*
 * Keeps a list of protection types read from a source, rebuilt each time the bound data changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ObjectIdList
  extends ViewLifecycleAdapter
  implements Settable
{

  private List items;

  private final AttributeProvider source;

  public ObjectIdList(Described d, AttributeProvider source)
  {
    super(d);
    Checks.requireNonNull(source);
    this.source = source;
    // The source must also be a DataBinder, or this cast fails.
    bind((DataBinder) this.source);
  }

  public final void onDataChanged()
  {
    reload();
  }

  private void reload()
  {
    int[] tis = source.getValues(Attributes.PROTECTION_TYPES);
    items = new ArrayList();
    // For the codes 3, 5, 0, 7 the list holds two types.
    for (int i = 0; i < tis.length; i++)
    {
      int ti = tis[i];
      // A zero code ends the list.
      if (ti == 0)
        return;
      items.add(ProtectionType.fromCode(ti));
    }
  }

  public final List getItems()
  {
    return items;
  }
}
