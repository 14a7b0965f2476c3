package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Entries are kept sorted and deduplicated by RangeEntry's own ordering, so iteration, equality
 * and the string forms all follow that order.
 */
public final class RangeSet {

    // Variables
    private SortedSet entries = new TreeSet();

    // Constructor
    public  RangeSet() {
    }

    /**
     * Parts that do not form a valid entry are skipped without error.
     */
    public  RangeSet(String[] parts) {
        for (int i = 0; i < parts.length; ++i) {
            String part  = parts[i];
            RangeEntry   entry = new RangeEntry(part);

            if (entry.isValid()) {
                entries.add(entry);
            }
        }
    }

    /**
     * A null root gives an empty set. Only direct child elements are read, each from its from, to,
     * size and crc attributes.
     */
    public  RangeSet( Element root ) throws Exception {
        if ( root == null )                     return;
        readIpAttribute( root );

        NodeList    childNodes   = root.getChildNodes();
        List        childElements = new ArrayList();

        for ( int i = 0; i < childNodes.getLength(); ++i ) {
            Node    node = childNodes.item( i );
            if ( node instanceof Element ) {
                childElements.add( node );
            }
        }
        readEntries(childElements);
    }

    private void readIpAttribute( Element root ) {
        String  ip              = root.getAttribute( "ip" );
    }    

    /**
     * Builds the union of a and b without changing either. Where an entry of b orders equal to one
     * of a, a's instance is kept.
     */
    public  RangeSet(RangeSet a, RangeSet b) {
        RangeSet   clone   = ( RangeSet )a.clone();
        clone.addAll(b);

        entries = clone.entries;
    }

    private void addAll(RangeSet addList) {
        entries.addAll(addList.entries);
    }

    private void readEntries(List elements) {
        for (int i = 0; i < elements.size(); i++) {
            Element   el       = (Element) elements.get(i);
            Object         entry    =
                   new RangeEntry(
                    getAttribute(el, "from"),
                    getAttribute(el, "to"),
                    getAttribute(el, "size"),
                    getAttribute(el, "crc"));

            addEntry(entry);
        }
    }

    /**
     * Null, non-RangeEntry and invalid entries are dropped silently.
     */
    private void addEntry(Object obj) {
        if ((obj == null) || !(obj instanceof RangeEntry)) {
            return;
        }

        RangeEntry   entry = (RangeEntry) obj;

        if (entry.isValid()) {
            entries.add(entry);
        }
    }

    final public String toString() {
        StringBuffer    buf = new StringBuffer();

        for (Iterator i = iterator(); i.hasNext(); ) {
            Object temp       = i.next();

            if (buf.length() > 0) {
                buf.append(",");
            }

            buf.append(temp);
        }

        return buf.toString();
    }

    /**
     * Compares entries pairwise in sorted order. The sizes are checked first, so both iterators
     * run out together.
     */
    final public boolean equals(Object obj) {
        // Quick test: is it me or null?
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Two set can only be equal if they are of the same type
        if (!(obj instanceof RangeSet)) {
            return false;
        }

        RangeSet   rs = (RangeSet) obj;

        // Quick test, if the size is different, they cannot be equal
        if (rs.entries.size() != entries.size()) {
            return false;
        }

        // Compare item for item
        Iterator   iit = iterator();
        Iterator   iin = rs.iterator();

        while (iit.hasNext()) {
            RangeEntry   it = (RangeEntry) iit.next();
            RangeEntry   in = (RangeEntry) iin.next();

            if (!it.equals(in)) {
                return false;
            }
        }
        return true;
    }

    private static String getAttribute(Element el, String aname) {
        return el.getAttribute(aname);
    }

    /**
     * Returns every set of entries that chains no1 to no2, where each entry's to is the start of
     * the next. The list is empty when no chain exists, and equal numbers yield one empty set.
     * Entries must lead forward: a step whose to equals its start is retried without end.
     */
    final public List findPaths(VersionNumber no1, VersionNumber no2) {
        List results = new ArrayList();
        collectPaths(new RangeSet(), no1, no2, results);

        return results;
    }

    private void collectPaths(RangeSet cs, VersionNumber v1, VersionNumber v2, List results) {
        // If the start number exceeds the final, never
        // will we be able to connect those two
        if (v1.isGreaterThan(v2)) {
            return;
        }

        // If both finally agree, we have found
        // a valid move sequence. Store it. 
        if (v1.equals(v2)) {
            // There is no return here. Entries starting at v2 are still tried, and their branches
            // are pruned once they pass v2.
            results.add(cs);
        }

        // If some numbers between those, try all subsequent
        // choices and store the successful results.
        RangeSet                    possibilities = entriesFor(v1);
        Iterator               it            = possibilities.iterator();

        while (it.hasNext()) {
            RangeEntry   entry   = ( RangeEntry)it.next();
            // Each branch extends its own copy, so sibling branches never share entries.
            RangeSet     newList = ( RangeSet)cs.clone();

            newList.addEntry(entry);

            collectPaths(newList, entry.to, v2, results);
        }
    }    

    final public Iterator iterator() {
        return entries.iterator();
    }

    /**
     * Return the list of RangeEntries in this set that starts for a
     * given number.
     */
    private RangeSet entriesFor(VersionNumber n) {
        RangeSet       rangeSet = new RangeSet();

        // Spin through my set and for each member
        // that matches in the fromm field add the
        // same object to my output set
        for (Iterator i = entries.iterator(); i.hasNext(); ) {
            RangeEntry   entry = (RangeEntry) i.next();

            if (entry.startsAt(n)) {
                rangeSet.addEntry(entry);
            }
        }
        return rangeSet;
    }

    /**
     * Entries are re-added, not copied, so both sets hold the same RangeEntry instances.
     */
    final public Object clone(){
        // Create new RangeSet and copy
        RangeSet      target = new RangeSet();        

        for(Iterator it = entries.iterator();it.hasNext();){
            target.addEntry(it.next());
        }
        return target;
    }

    // Set Methods
    final public int sizeExcluding(RangeSet s2) {
        RangeSet       rs = excluding(s2);

        return rs.sizeSum();
    }

    private int sizeSum() {
        int    sum = 0;

        for (Iterator i = entries.iterator(); i.hasNext(); ) {
            RangeEntry   entry = (RangeEntry) i.next();

            sum = sum + entry.size;
        }
        return sum;
    }

    /**
     * Membership follows the set's ordering of RangeEntry, as with every TreeSet lookup.
     */
    private boolean contains(RangeEntry o) {
        return entries.contains(o);
    }

    final public RangeSet excluding(RangeSet other) {
        RangeSet       target = new RangeSet();

        // Build a new set and add only those RangeEntries that
        // the other does NOT contain...
        for (Iterator i = entries.iterator(); i.hasNext(); ) {
            RangeEntry   entry = (RangeEntry) i.next();

            if (!other.contains(entry)) {
                target.addEntry(entry);
            }
        }
        return target;
    }

    final public int totalSize() {
        int    sum = 0;

        for (Iterator i = entries.iterator(); i.hasNext(); ) {
            RangeEntry   entry = (RangeEntry) i.next();

            sum = sum + entry.size;
        }
        return sum;
    }

    /**
     * The strings follow the set's sort order.
     */
    final public String[] toStringArray() {
        String[]    options = new String[entries.size()];
        int               i       = 0;

        for (Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
            RangeEntry   entry = (RangeEntry) iterator.next();

            options[i] = entry.format();
            i++;
        }
        return options;
    }

    /**
     * Makes one pass in set order. An entry counts only if its to is the next patch of the version
     * reached so far, and its from is not checked. A step sorted before the one it follows is
     * missed. With no match, startingAt is returned.
     */
    final public VersionNumber lastReachable(VersionNumber startingAt) {
        VersionNumber curr = startingAt;

        for (Iterator i = iterator(); i.hasNext(); ) {
            RangeEntry   entry    = (RangeEntry) i.next();
            VersionNumber to       = entry.to;

            // If the to number is a subsequent patch of
            // my current version then it is valid
            if (to.isNextPatchOf(curr)) {
                curr = to;
            }
        }
        return curr;
    }
}
