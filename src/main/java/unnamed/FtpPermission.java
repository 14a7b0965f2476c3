/*
 * Value object pairing a name with an optional target; equals and hashCode both use the name and
 * the target's string form.
 */
package unnamed;

public final class FtpPermission
{
    public String name = "Generic FTP Permission";
    private String target = null;

    public FtpPermission(String name, String target, int permission)
    {
        this.name = name;
        this.target = target;
    }

    public final boolean equals(Object o)
    {
        if (!(o instanceof FtpPermission))
            return false;
        FtpPermission orig = (FtpPermission) o;
        // If exactly one side has a target they are unequal. Otherwise equal names, together with
        // either two null targets or equal target strings, give true.
        if ((target == null && orig.target != null)
            || (target != null && orig.target == null))
            return false;
        if (orig.name.equals(name))
        {
            if (orig.target == null && target == null)
                return true;
            else if (orig.target.toString().equals(target.toString()))
                return true;
            else
                return false;
        }
        return false;
    }

    public final int hashCode()
    {
        int h = (name == null) ? 0 : name.hashCode();
        // The target term is added only when a target is present, matching equals, which treats a
        // null target as different from any non-null one.
        if (target != null)
            h = 31 * h + target.toString().hashCode();
        return h;
    }

    public final String toString()
    {
        return name;
    }
}
