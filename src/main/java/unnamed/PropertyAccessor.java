/*
 * Contract for reading and writing a string property within a ProtectionContext.
 */
package unnamed;

public interface PropertyAccessor extends Base {
    public abstract String getValue(ProtectionContext c);

    public abstract void setValue(ProtectionContext c, String s);
}
