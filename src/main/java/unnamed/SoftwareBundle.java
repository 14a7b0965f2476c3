package unnamed;

import java.io.File;

/**
 * A software pack chosen for loading: the jar, the name of its BDF entry and the version that
 * name carries (see AT).
 */
public final class SoftwareBundle extends AT
{
    public SoftwareBundle(File file) throws LoadException
    {
        super(file);
    }
}
