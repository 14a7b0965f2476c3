/*
 * Holds a protection setting made of an owning context, two distinct member contexts, a
 * ProtectionType level and a minimum and maximum BigDecimal. Contexts are stored as
 * ProtectionContext values made by fromIdentifiable. The constructor and setters reject null and
 * keep the primary and secondary contexts different. Equality, hashing and toString use the
 * context, both members and the level, but not the bounds.
 */
package unnamed;

import java.math.BigDecimal;

public class ProtectionPair implements Protected, Cloneable {
    
    /**
     * Default bounds for the four-argument constructor; new BigDecimal(0.0) is exactly zero.
     */
    public static final BigDecimal ZERO = new BigDecimal(0.0);
    
    /**
     * Public and mutable, so direct assignment skips the null and distinctness checks the setters
     * keep.
     */
    public ProtectionContext context;
    public ProtectionContext primaryContext;
    public ProtectionContext secondaryContext;
    public ProtectionType level;
    public BigDecimal minValue;
    public BigDecimal maxValue;
    
    /**
     * Creates a new instance of ProtectionPair.
     */
    public ProtectionPair(Context3 context, Context3 field0, Context3 field1, ProtectionType level) {
        this(context, field0, field1, level, ZERO, ZERO);
    }
    
    /**
     * Creates a new instance of ProtectionPair.
     */
    public ProtectionPair(Context3 context, Context3 field0, Context3 field1, ProtectionType level, BigDecimal minValue, BigDecimal maxValue) {
        Checks.requireNonNull(new Object[] {context, field0, field1, level, minValue, maxValue});
        this.context = ProtectionContext.fromIdentifiable(context);
        primaryContext = ProtectionContext.fromIdentifiable(field0);
        secondaryContext = ProtectionContext.fromIdentifiable(field1);
        
        // Two fields that map to equal contexts cannot form a pair.
        if (primaryContext.equals(secondaryContext)) {
            throw new IllegalArgumentException("Primary and secondary contexts are the same");
        }
        
        this.level = level;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
    
    public final boolean matchesContext(Context3 context) {
        return this.context.equals(context);
    }
    
    public final boolean involvesContext(Context3 context) {
        return (primaryContext.equals(context) || secondaryContext.equals(context));
    }
    
    public final Context3 getRawContext() {
        return context;
    }
    
    public final ProtectionContext getContext() {
        return context;
    }
    
    public final ProtectionContext getPrimaryContext() {
        return primaryContext;
    }
    
    public final ProtectionContext getSecondaryContext() {
        return secondaryContext;
    }
    
    public final ProtectionType getLevel() {
        return level;
    }
    
    public final void setPrimaryContext(Context3 field) {
        Checks.requireNonNull(field);
        ProtectionContext primaryContext = ProtectionContext.fromIdentifiable(field);
        // Choosing the current secondary swaps the two: with primary A and secondary B,
        // setPrimaryContext(B) leaves primary B and secondary A, so they stay distinct.
        if (primaryContext.equals(this.secondaryContext)) {
            this.secondaryContext = this.primaryContext;
        }
        
        this.primaryContext = primaryContext;
    }
    
    public final void setSecondaryContext(Context3 field) {
        Checks.requireNonNull(field);
        ProtectionContext newContext = ProtectionContext.fromIdentifiable(field);
        // Mirror of setPrimaryContext: with primary A and secondary B, setSecondaryContext(A)
        // leaves primary B and secondary A.
        if (newContext.equals(this.primaryContext)) {
            this.primaryContext = this.secondaryContext;
        }
        
        this.secondaryContext = newContext;
    }
    
    public final void setLevel(ProtectionType level) {
        Checks.requireNonNull(level);
        this.level = level;
    }
    
    public final void setMinValue(BigDecimal value) {
        Checks.requireNonNull(value);
        this.minValue = value;
    }
    
    public final void setMaxValue(BigDecimal value) {
        Checks.requireNonNull(value);
        this.maxValue = value;
    }
    
    /**
     * Pairs that differ only in minValue or maxValue compare equal.
     */
    public boolean equals(Object obj) {
        // self check
        if (this == obj) {
            return true;
        }
        
        // null check
        if (obj == null) {
            return false;
        }
        
        // type check and cast
        if (getClass() != obj.getClass()) {
            // Exact class match, so a subclass instance never equals a ProtectionPair.
            return false;
        }
        ProtectionPair other = (ProtectionPair)obj;
        
        // field comparison
        if (!this.context.equals(other.context)) {
            return false;
        }
        
        if (!this.primaryContext.equals(other.primaryContext)) {
            return false;
        }
        
        if (!this.level.equals(other.level)) {
            return false;
        }
        
        if (!this.secondaryContext.equals(other.secondaryContext)) {
            return false;
        }
        
        return true;
    }
    
    public int hashCode() {
        int code = 0;
        // Folds the same four fields that equals compares, with multiplier 29, so equal pairs hash
        // alike; int overflow only wraps.
        code = code * 29 + this.context.hashCode();
        code = code * 29 + this.primaryContext.hashCode();
        code = code * 29 + this.secondaryContext.hashCode();
        code = code * 29 + this.level.hashCode();
        return code;
    }
    
    public Object clone() {
        ProtectionPair result = null;
        try {
            // Shallow copy: the clone shares the context and BigDecimal objects with the original.
            result = (ProtectionPair) super.clone();
        } catch (CloneNotSupportedException ex) {
            // Cannot happen since the class implements Cloneable; the assert flags it when
            // assertions are enabled.
            assert false;
        }
        return result;
    }
    
    public String toString() {
        StringBuffer result = new StringBuffer("ProtectionPair");
        result.append("@");
        // The hash is built from the four equality fields, so equal pairs print the same tag.
        result.append(this.hashCode());
        result.append("[");
        result.append(context);
        result.append(" ");
        result.append(primaryContext);
        result.append(" ");
        result.append(secondaryContext);
        result.append(" ");
        result.append(level);
        result.append("]");
        return result.toString();
    }
}
