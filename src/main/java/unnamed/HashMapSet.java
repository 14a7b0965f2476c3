/*
 * A counting multiset backed by a HashMap; the second constructor adds every element of the given
 * collection.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;

public final class HashMapSet
  extends AbstractMultiset
  implements CountingCollection, Serializable
{
  public HashMapSet()
  {
    super(new HashMap());
  }
  
  public HashMapSet(Collection init)
  {
    this();
    addAll(init);
  }
}
