package unnamed;

/**
 * 
 * This interface defines a constant <code>EMPTY</code>
 * that assures that the enclosed value is to be regarded as 'empty' / 'not present'
 * or 'irrelevant'. It depends on the semantic of the attribute, what that means exactly.
 * 
 * In most cases <code>EMPTY</code> has to be treated as 'not present'. 
 * However, there might be some cases, in which <code>EMPTY</code> is thought as 'not relevant'.
 * (For example, there might be an attribute containing the requiered buffer size
 *  of a HDLC framer of an unprotected link. This value is relevant/to be 
 * set ('not empty') on unprotected links, however, it is not relevant on the spare link of a protected link group.)
 */
public interface EmptyValueHolder
{
    /**
     * Sentinel compared by identity (==); the anonymous Object keeps identity equality, and
     * toString only labels it for display.
     */
    public static final Object EMPTY = new Object()
    {		
        public final String toString()
        {
            return "EMPTY_VALUE";
        }
    };

}
