/*
 * Base for enumeration-like constants that each carry a name, an optional icon and an integer
 * code, with a static lookup from code back to constant. Each constructor call takes the next
 * value of one shared counter and files the instance in a map kept per runtime class. forCode,
 * iterate and sortedValues must therefore be given the instance's exact class. Constants compare
 * by construction order, and sortedValues returns them in that order.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;

public abstract class CodedEnum
    implements Comparable
{
    // Per-class maps from code to instance.
    private static final Map registry = new HashMap();
    /**
     * Shared by every subclass, so sequence values start at 1 and are unique across all constants,
     * not per class.
     */
    private static int nextOrdinal = 1;
    public final String name;
    /** The text the constant is shown with: its name. */
    public final String label;
    public final Icon icon;
    public final int code;
    private final int sequence;

    public CodedEnum(String name, int code)
    {
        this(name, code, null);
    }

    public CodedEnum(String name, int code, Icon icon)
    {
        Checks.requireNonNull((Object) name);
        this.name = name;
        this.label = name;
        this.icon = icon;
        this.code = code;
        this.sequence = (nextOrdinal++);
        register(code, this);
    }

    public final String getName()
    {
        return this.name;
    }

    public final Icon getIcon()
    {
        return this.icon;
    }

    public String toString()
    {
        return this.name;
    }

    public int compareTo(Object obj)
    {
        if (!(obj instanceof CodedEnum)) return 1;
        CodedEnum coded = (CodedEnum)obj;
        // Orders by construction: constants built third and fifth give 3 - 5 = -2, so the third
        // sorts first.
        return this.sequence - coded.sequence;
    }

    public static final CodedEnum forCode(Class type, int code)
    {
        Map map = registryFor(type);
        Object codedEnum = map.get(new Integer(code));
        if (codedEnum != null) return (CodedEnum)codedEnum;
        throw new IllegalArgumentException("Unknown encoding " + code + " for class " + type);
    }

    private static Map registryFor(Class type)
    {
        Map map = (Map)registry.get(type);
        // An unseen class gets an empty map, so iterate and sortedValues return nothing for it and
        // forCode throws.
        if (map == null)
        {
            map = new HashMap();
            registry.put(type, map);
        }
        return map;
    }

    public static Iterator iterate(Class type)
    {
        Map map = registryFor(type);
        return map.values().iterator();
    }

    private static void register(int code, CodedEnum codedEnum)
    {
        // getClass() is the runtime class, so a constant written as an anonymous subclass is filed
        // under that subclass, not under its declared parent.
        Map map = registryFor(codedEnum.getClass());
        Integer key = new Integer(code);
        // Duplicate codes are caught only when assertions are enabled; otherwise the later
        // constant replaces the earlier one in the lookup.
        assert !map.containsKey(key);
        map.put(key, codedEnum);
    }

    public static CodedEnum[] sortedValues(Class type)
    {
        Map map = registryFor(type);
        Collection collection = map.values();
        CodedEnum[] values = new CodedEnum[collection.size()];
        values = (CodedEnum[])collection.toArray(values);
        Arrays.sort(values);
        return values;
    }
}
