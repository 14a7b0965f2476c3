/*
 * Immutable key for a connection, made of two StatSource endpoints and a MuxMode. equals and
 * hashCode use the same three fields, so the key works in hash maps and sets.
 */
package unnamed;

final public class ConnectionKey {
    final public StatSource first , second;
    final public MuxMode type;
    public ConnectionKey(StatSource src , StatSource dst , MuxMode t) {
        // All three parts must be non-null, so equals and hashCode can call methods on them
        // without null checks.
        Checks.requireNonNull(src,dst,t);
        first = src; second = dst; type = t;
    }

    final public String toString() {
        return new StringBuffer().append(first).append("-").append(second).append(":").append(type).toString();
    }		


    final public boolean equals(Object obj){
        if (this == obj)
            return true;
        // Exact class comparison keeps equals symmetric. Order matters: a key with first and
        // second swapped is a different key unless both endpoints are equal.
        if ((obj == null) || (obj.getClass() != this.getClass()))
            return false;
        ConnectionKey test = (ConnectionKey)obj;
        return	(second.equals(test.second) &&
                (type.equals(test.type)) &&    	    
                (first .equals(test.first))
        );
    }

    final public int hashCode(){
        int hash = 0;
        hash = hash * 29 + first.hashCode();
        hash = hash * 29 + type.hashCode();
        hash = hash * 29 + second.hashCode();
        return hash;
    }    

}
