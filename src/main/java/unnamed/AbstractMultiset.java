/*
 * Stores a bag of elements as a map from each distinct element to a MutableCount. The total number
 * of copies is kept in totalSize, so size() needs no scan. Each mutator updates counts and
 * totalSize in the same step, and most of them also bump modCount. The anonymous iterator
 * snapshots modCount and throws ConcurrentModificationException when it later differs. The
 * iterator reaches the private map and counters through the static accessors at the end of the
 * class. containsAll and retainAll first turn a collection that is not a CountingCollection into a
 * HashMapSet.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultiset implements CountingCollection
{

    /**
     * Created on the first call to distinct() and reused afterwards.
     */
    private transient Set elementSetView;
    /**
     * Element to MutableCount; an element is present exactly when it has an entry, and the
     * mutators here drop the entry instead of leaving a count at zero.
     */
    private transient Map counts;
    /**
     * Sum of all counts, kept in step by every mutator so size() is a plain field read.
     */
    private int totalSize;
    /**
     * Bumped by mutators and compared by the iterator against its snapshot.
     */
    private transient int modCount;

    /** Number of occurrences of one element. */
    private static final class MutableCount
    {

        public int count;

        MutableCount(int count)
        {
            this.count = count;
        }

        /**
         * Two counts are equal when their numbers match, and hashCode returns the number itself,
         * so the two methods agree.
         */
        public final boolean equals(Object obj1)
        {
            if (obj1 instanceof MutableCount)
            {
                if (((MutableCount) obj1).count == count)
                {
                    return true;
                }
            }
            return false;
        }

        public final int hashCode()
        {
            return count;
        }
    }

    public AbstractMultiset()
    {
    }

    /**
     * Uses the given map directly as the count store; every reader casts its values to
     * MutableCount, so it must hold only those.
     */
    public AbstractMultiset(Map map)
    {
        counts = map;
    }

    public int size()
    {
        return totalSize;
    }

    /**
     * Tests the map rather than totalSize; the two agree because no entry is kept with a zero
     * count.
     */
    public boolean isEmpty()
    {
        return counts.isEmpty();
    }

    /**
     * An element with no entry gives 0 rather than an error.
     */
    public final int countOf(Object obj)
    {
        MutableCount count;
        if ((count = (MutableCount) counts.get(obj)) != null)
        {
            return count.count;
        } else
        {
            return 0;
        }
    }

    public boolean contains(Object obj)
    {
        return counts.containsKey(obj);
    }

    /**
     * A collection that is not already a CountingCollection is used to construct a HashMapSet, and
     * the check then runs on that.
     */
    public boolean containsAll(Collection collection)
    {
        CountingCollection mset;
        if (collection instanceof CountingCollection)
        {
            mset = (CountingCollection) collection;
        } else
        {
            mset = new HashMapSet(collection);
        }
        return containsAllOf(mset);
    }

    /**
     * True only when, for each distinct element of set, this holds at least as many copies; e.g.
     * this {a:2} against set {a:3} fails, against {a:1} passes.
     */
    public final boolean containsAllOf(CountingCollection set)
    {
        boolean b = true;
        Object obj;
        for (Iterator iterator = set.distinct().iterator(); iterator.hasNext();)
        {
            // The loop never stops early; b simply stays false once any element falls short.
            b = b & countOf(obj = iterator.next()) >= set.countOf(obj);
        }

        return b;
    }

    /**
     * Yields each element as many times as its count, walking the map entries and counting down
     * the copies left of the current one.
     */
    public Iterator iterator()
    {
        return new Iterator()
        {

            // Entry whose key is being repeated; its MutableCount is also what remove() lowers.
            private Map.Entry currentEntry;
            final AbstractMultiset owner;
            private Iterator entries;
            // Copies of currentEntry still to be returned; zero means the next call moves on to
            // the next entry.
            private int remaining;
            // Snapshot of modCount taken at creation; a later mutation that bumps modCount makes
            // next() and remove() throw.
            private final int expectedModCount;
            // Set by next() and cleared by remove(), so each returned copy can be removed at most
            // once.
            private boolean canRemove;

            {
                owner = AbstractMultiset.this;
                entries = AbstractMultiset.getCounts(AbstractMultiset.this).entrySet().iterator();
                currentEntry = null;
                expectedModCount = AbstractMultiset.getModCount(AbstractMultiset.this);
                canRemove = false;
            }

            public final boolean hasNext()
            {
                // Copies left in the current entry count first; every entry holds at least one
                // copy, so a further entry means a further element.
                return remaining > 0 || entries.hasNext();
            }

            public final Object next()
            {
                if (AbstractMultiset.getModCount(owner) != expectedModCount)
                {
                    throw new ConcurrentModificationException();
                }
                if (remaining == 0)
                {
                    currentEntry = (Map.Entry) entries.next();
                    // The count is read only when moving to a new entry, e.g. a count of 3 makes
                    // this key come back three times.
                    remaining = ((MutableCount) currentEntry.getValue()).count;
                }
                canRemove = true;
                remaining--;
                return currentEntry.getKey();
            }

            public final void remove()
            {
                if (AbstractMultiset.getModCount(owner) != expectedModCount)
                {
                    throw new ConcurrentModificationException();
                }
                if (!canRemove)
                {
                    throw new IllegalStateException();
                }
                MutableCount mutablecount;
                // With more than one copy only the count drops; the last copy goes through the
                // entry iterator so the map walk stays valid. Neither branch touches modCount, so
                // this iterator keeps working after its own removals.
                if ((mutablecount = (MutableCount) currentEntry.getValue()).count > 1)
                {
                    mutablecount.count--;
                    decrementSize(owner);
                } else
                {
                    entries.remove();
                    decrementSize(owner);
                }
                canRemove = false;
            }

        };
    }

    /**
     * Returns true only when obj had no entry before; adding another copy of an element already
     * present returns false.
     */
    public boolean add(Object obj)
    {
        return addCount(obj, 1);
    }

    /**
     * Returns true only when a new entry is created. modCount is bumped even when addCount is zero
     * or negative, and in that case nothing else changes. E.g. addCount(x, 2) on {x:1} gives {x:3}
     * and returns false.
     */
    public final boolean addCount(Object obj, final int addCount)
    {
        boolean b = false;
        modCount++;
        if (addCount > 0)
        {
            MutableCount mutablecount;
            if ((mutablecount = (MutableCount) counts.get(obj)) == null)
            {
                b = true;
                counts.put(obj, new MutableCount(addCount));
            } else
            {
                mutablecount.count += addCount;
            }
            totalSize += addCount;
        }
        return b;
    }

    /**
     * Adds each element once per occurrence and reports true if at least one of them was a new
     * distinct element.
     */
    public boolean addAll(Collection collection)
    {
        boolean flag = false;
        Object obj;
        boolean flag1;
        // The flag is updated after each add, so a later false never clears an earlier true.
        for (Iterator iterator = collection.iterator(); iterator.hasNext(); flag = flag || flag1)
        {
            flag1 = add(obj = iterator.next());
        }

        return flag;
    }

    /**
     * totalSize is reset together with the map, so size() and isEmpty() agree.
     */
    public void clear()
    {
        modCount++;
        counts.clear();
        totalSize = 0;
    }

    /**
     * Drops every copy of obj, not just one; e.g. {a:3} loses all three and the size falls by 3.
     */
    public boolean remove(Object obj)
    {
        MutableCount mutablecount;
        if ((mutablecount = (MutableCount) counts.get(obj)) == null)
        {
            return false;
        }
        modCount++;
        counts.remove(obj);
        totalSize -= mutablecount.count;
        return true;
    }

    /**
     * Removes up to i copies: fewer than the count just lowers it, otherwise the entry goes. A
     * missing element or i <= 0 returns false without touching modCount. E.g. {a:3} with i=5
     * leaves no a, and the size falls by 3, not 5.
     */
    public final boolean removeCopies(Object obj, int i)
    {
        MutableCount mutablecount;
        if ((mutablecount = (MutableCount) counts.get(obj)) == null)
        {
            return false;
        }
        if (i <= 0)
        {
            return false;
        }
        modCount++;
        if (i < mutablecount.count)
        {
            mutablecount.count -= i;
            totalSize -= i;
        } else
        {
            counts.remove(obj);
            totalSize -= mutablecount.count;
        }
        return true;
    }

    /**
     * Removes one copy per element the collection's iterator returns, so an AbstractMultiset
     * holding {a:2} removes two copies of a. A null collection returns false.
     */
    public boolean removeAll(Collection collection)
    {
        boolean flag = false;
        if (collection != null)
        {
            Object obj;
            boolean flag1;
            for (Iterator iterator = collection.iterator(); iterator.hasNext(); flag = flag || flag1)
            {
                flag1 = removeCopies(obj = iterator.next(), 1);
            }

        }
        return flag;
    }

    public boolean retainAll(Collection collection)
    {
        CountingCollection mset;
        if (collection instanceof CountingCollection)
        {
            mset = (CountingCollection) collection;
        } else
        {
            mset = new HashMapSet(collection);
        }
        return retainAllOf(mset);
    }

    /**
     * First builds, in a HashMapSet, the surplus to drop, then removes it. Elements absent from
     * mset lose all their copies, and the others lose i - j copies. E.g. this {a:3, b:1} against
     * mset {a:1} queues {a:2, b:1} and leaves {a:1}. When j exceeds i the difference is negative,
     * addCount ignores it, and the element is untouched.
     */
    public final boolean retainAllOf(CountingCollection mset)
    {
        boolean flag = false;
        HashMapSet hashmapset = new HashMapSet();
        Object obj;
        for (Iterator iterator = distinct().iterator(); iterator.hasNext();)
        {
            int i = countOf(obj = iterator.next());
            int j = mset.countOf(obj);
            if (1 <= j)
            {
                hashmapset.addCount(obj, i - j);
            } else
            {
                hashmapset.addCount(obj, i);
            }
        }


        // Removal waits until after the loop, so distinct() is not being walked while the map
        // changes.
        if (!hashmapset.isEmpty())
        {
            flag = removeAll(hashmapset);
        }
        return flag;
    }

    /**
     * Copies are grouped: each key appears count times in a row, in the map's key order.
     */
    public Object[] toArray()
    {
        Object aobj[] = new Object[size()];
        int i = 0;
        Object obj;
        int j;
        for (Iterator iterator = counts.keySet().iterator(); iterator.hasNext(); )
        {
            obj = iterator.next();
            for (j = countOf(obj); j > 0; j--)
            {
                aobj[i++] = obj;
            }

        }
        return aobj;
    }

    /**
     * A new array of the argument's component type is allocated only when the given one is too
     * short. A longer array gets null right after the last element, e.g. size 2 into length 4 sets
     * index 2.
     */
    public Object[] toArray(Object aobj[])
    {
        Object aobj1[] = aobj;
        int i;
        if (aobj1.length < (i = size()))
        {
            aobj1 = (Object[]) Array.newInstance(aobj1.getClass().getComponentType(), i);
        }
        int j = 0;
        Object obj;
        int k;
        for (Iterator iterator = counts.keySet().iterator(); iterator.hasNext(); )
        {
            obj = iterator.next();
            for (k = countOf(obj); k > 0; k--)
            {
                aobj1[j++] = obj;
            }

        }

        if (aobj1.length > i)
        {
            aobj1[i] = null;
        }
        aobj = aobj1;
        return aobj;
    }

    /**
     * Wraps the key set with Views.unmodifiableSet once and returns that same object on later
     * calls.
     */
    public final Set distinct()
    {
        if (elementSetView == null)
        {
            elementSetView = Views.unmodifiableSet(counts.keySet());
        }
        return elementSetView;
    }

    /**
     * Equal to any CountingCollection of the same size whose count for each of this multiset's
     * elements matches.
     */
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof CountingCollection))
        {
            return false;
        }
        CountingCollection mset;
        if ((mset = (CountingCollection) o).size() != size())
        {
            return false;
        }
        Object obj;
        for (Iterator iterator = counts.keySet().iterator(); iterator.hasNext();)
        {
            if (mset.countOf(obj = iterator.next()) != countOf(obj))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums, over the entries, the key's hash XOR its count, with 0 for a null key; e.g. a key
     * hashing to 5 with count 3 adds 6. As a sum, the result does not depend on the map's order.
     */
    public int hashCode()
    {
        int i;
        Object obj;
        MutableCount mutablecount;
        int j = i = 0;
        for (Iterator iterator = counts.entrySet().iterator();
             iterator.hasNext();
             i += j ^ mutablecount.count)
        {
            Map.Entry entry;
            obj = (entry = (Map.Entry) iterator.next()).getKey();
            mutablecount = (MutableCount) entry.getValue();
            j = 0;
            if (obj != null)
            {
                j = obj.hashCode();
            }
        }

        return i;
    }

    /**
     * Lists each distinct element as count:element in the order distinct() returns, e.g. {a:2,
     * b:1} prints [2:a,1:b].
     */
    public String toString()
    {
        if (size() == 0)
        {
            return "[]";
        }
        StringBuffer stringbuffer;
        (stringbuffer = new StringBuffer()).append('[');
        Object obj;
        for (Iterator iterator = distinct().iterator(); iterator.hasNext(); )
        {
            stringbuffer.append(countOf(obj = iterator.next()));
            stringbuffer.append(':');
            stringbuffer.append(obj);
            if (iterator.hasNext())
            {
                stringbuffer.append(',');
            }
        }

        stringbuffer.append(']');
        return stringbuffer.toString();
    }

    /**
     * These static accessors give the anonymous iterator the private map, the modCount and the
     * running total.
     */
    public static Map getCounts(AbstractMultiset self)
    {
        return self.counts;
    }

    public static int getModCount(AbstractMultiset self)
    {
        return self.modCount;
    }

    /**
     * Returns the total from before it is lowered, as post-decrement does; the callers here ignore
     * the result.
     */
    public static int decrementSize(AbstractMultiset self)
    {
        return self.totalSize--;
    }


}
