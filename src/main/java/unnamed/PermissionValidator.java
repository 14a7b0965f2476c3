package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The permissions the file server's security file (ftpsecurity) may grant on a path: read
 * (download files), list (list and enter folders), delete, rename and mkdir, in lower case.
 */
public final class PermissionValidator
{
    public static final String READ = "read";
    public static final String LIST = "list";
    public static final String DELETE = "delete";
    public static final String RENAME = "rename";
    public static final String MKDIR = "mkdir";

    private static final List NAMES = Arrays.asList(new String[] { READ, LIST, DELETE, RENAME, MKDIR });

    private PermissionValidator()
    {
    }

    /** True where the name is one of the permissions, written as above. */
    public static boolean isValid(String name)
    {
        return NAMES.contains(name);
    }
}
