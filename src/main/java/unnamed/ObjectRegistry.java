package unnamed;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The object dictionary of the terminal protocol: knows every object definition of Attributes by
 * name and by id, and makes the DataItem that carries a value of an object's type. The value type
 * of a definition is its priority byte, coded as on the wire: INTEGER (CircuitDetails),
 * OCTETS (OctetStringValue), TEXT (DisplayString) and LONG (LongIntType).
 */
public final class ObjectRegistry
{
    /** Value type of a 4-byte integer. */
    public static final int INTEGER = 0x02;
    /** Value type of an octet string. */
    public static final int OCTETS = 0x04;
    /** Value type of a display string, one byte a character. */
    public static final int TEXT = 0x16;
    /** Value type of a signed number of 1, 2, 4 or 8 bytes. */
    public static final int LONG = 0x46;

    private static final Charset LATIN_1 = Charset.forName("ISO-8859-1");

    private static ObjectRegistry instance;

    /**
     * The version of the terminal software whose objects this dictionary describes: the VERSION
     * the terminal reports, set once the program has logged on; until then that of the release
     * this dictionary belongs to, 4.3.330. HelpManager looks for the help of this version.
     */
    public volatile String version = "4.3.330";

    private final List all;
    private final Map byName = new HashMap();
    private final Map byKey = new HashMap();
    private final Map byId = new HashMap();

    private ObjectRegistry(List items)
    {
        all = Collections.unmodifiableList(new ArrayList(items));
        for (Iterator i = all.iterator(); i.hasNext();)
        {
            NamedItem2 item = (NamedItem2) i.next();
            byName.put(item.name, item);
            byKey.put(keyOf(item.name), item);
            byId.put(new Integer(item.id), item);
        }
    }

    public static synchronized ObjectRegistry getInstance()
    {
        if (instance == null)
        {
            instance = new ObjectRegistry(Attributes.all());
        }
        return instance;
    }

    /** Every object definition, in Attributes order. */
    public Collection getAll()
    {
        return all;
    }

    /**
     * The definition of the given name, or null when there is none. Case and underscores do not
     * count, so "siteName" turned into "_SITE_NAME", or "VERSION" turned into "_V_E_R_S_I_O_N",
     * still finds its object.
     */
    public NamedItem2 lookup(String name)
    {
        if (name == null)
        {
            return null;
        }
        NamedItem2 item = (NamedItem2) byName.get(name);
        if (item == null)
        {
            item = (NamedItem2) byKey.get(keyOf(name));
        }
        return item;
    }

    /** The definition of the given object id, or null when there is none. */
    public NamedItem2 byId(int id)
    {
        return (NamedItem2) byId.get(new Integer(id));
    }

    /**
     * The definition of an object read from a reply: the known one of that id, or, for an id the
     * registry does not know, a definition named OBJECT_id of the given value type and size.
     */
    public NamedItem2 definitionOf(int id, int valueType, int size)
    {
        NamedItem2 item = byId(id);
        if (item == null)
        {
            item = new NamedItem2(id, "OBJECT_" + id, (byte) valueType, size, -1, true, ItemGroup.DEFAULT);
        }
        return item;
    }

    /** The wire value type of a definition. */
    public static int valueTypeOf(NamedItem2 def)
    {
        return def.priority & 0xff;
    }

    /** A new item of the definition's value type, without a value. */
    public static DataItem createItem(NamedItem2 def, ObjectInstance inst, ContextSpec ctx)
    {
        return createItem(valueTypeOf(def), def, inst, ctx);
    }

    /**
     * A new item of the given value type, without a value.
     *
     * @throws IllegalArgumentException for a value type no DataItem carries
     */
    public static DataItem createItem(int valueType, NamedItem2 def, ObjectInstance inst, ContextSpec ctx)
    {
        switch (valueType)
        {
            case INTEGER:
                return new CircuitDetails(ctx, def, inst);

            case OCTETS:
                return new OctetStringValue(ctx, def, inst);

            case TEXT:
                return new DisplayString(ctx, def, inst);

            case LONG:
                return new LongIntType(ctx, def, inst);
        }
        throw new IllegalArgumentException("Unknown value type " + valueType + " of " + def);
    }

    /** As createItem: an item to send for the object. */
    public static DataItem create(NamedItem2 def, ObjectInstance inst, ContextSpec ctx)
    {
        return createItem(def, inst, ctx);
    }

    /** As createItem: a request item (no value) for the object. */
    public static DataItem createRequest(NamedItem2 def, ObjectInstance inst, ContextSpec ctx)
    {
        return createItem(def, inst, ctx);
    }

    /**
     * The value an item holds, as the models keep it: an ExactNumber for an integer or a LONG
     * (the models and their converters compute with ExactNumber), a String for a display string
     * and a ByteBlock for an octet string. def is the object the value was asked for under, and
     * its value type decides between text and bytes: a display string asked for as an octet
     * string gives its bytes, an octet string asked for as text gives its text (one character a
     * byte).
     */
    public static Object decode(DataItem item, NamedItem2 def)
    {
        if (item instanceof OctetStringValue)
        {
            byte[] data = ((OctetStringValue) item).data;
            return valueTypeOf(def) == TEXT ? (Object) new String(data, LATIN_1) : new ByteBlock(data);
        }
        if (item instanceof DisplayString)
        {
            String text = ((DisplayString) item).text;
            return valueTypeOf(def) == OCTETS ? (Object) new ByteBlock(text.getBytes(LATIN_1)) : text;
        }
        if (item instanceof LongIntType)
        {
            return new ExactNumber(BigDecimal.valueOf(((LongIntType) item).value));
        }
        if (item instanceof CircuitDetails)
        {
            return new ExactNumber(BigDecimal.valueOf(((CircuitDetails) item).value));
        }
        throw new IllegalArgumentException("No value of " + item.getClass().getName());
    }

    // Upper case without underscores.
    private static String keyOf(String name)
    {
        StringBuffer key = new StringBuffer();
        for (int i = 0; i < name.length(); i++)
        {
            char ch = name.charAt(i);
            if (ch != '_')
            {
                key.append(Character.toUpperCase(ch));
            }
        }
        return key.toString();
    }
}
