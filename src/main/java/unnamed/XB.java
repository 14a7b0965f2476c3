/*
 * Three fixed VLAN tagging modes, each with a display name, a numeric code from 0 to 2, an icon
 * and a help text; forIndex turns a code back into a constant.
 */
package unnamed;

public class XB extends CodedEnum
{
    public static final XB transparent = new XB("Transparent", 0, IconLoader.vlanTransparent, "No change to VLAN IDs.");
    public static final XB untagVlanId = new XB("Untag VLAN ID", 1, IconLoader.vlanUntagId, "The port VLAN ID is stripped off. Frames with a different VLAN ID are not affected.");
    public static final XB untagFirstLayer = new XB("Untag First Layer", 2, IconLoader.vlanUntagFirstLayer, "One level of VLAN ID tagging is stripped off.");
    public String              description;
    public static Class classCache;

    public XB(String name, int code, IconFactory iconfactory, String description)
    {
        super(name, code, iconfactory.create());
        this.description = description;
    }

    /** A constant with the name, code, icon and description of another one. */
    protected XB(XB same)
    {
        super(same.name, same.code, same.icon);
        this.description = same.description;
    }

    public static XB forIndex(int i)
    {
        // The class object is looked up by name once and cached, then passed with i to forCode.
        return (XB)forCode(classCache == null ? (classCache = loadClass("unnamed.XB")) : classCache, i);
    }

    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException _ex)
        {
            // A missing class is rethrown as NoClassDefFoundError with the lookup failure as its
            // cause.
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(_ex);
        }
    }

}
