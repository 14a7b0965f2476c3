package unnamed;

import java.awt.Frame;

/**
 * The modal dialog in which a new licence file is chosen from the licence files for the
 * terminal's licence, once its licence agreement is accepted (YG).
 */
public final class LicenseDialog extends YG
{
    public LicenseDialog(Frame frame)
    {
        super(frame);
    }
}
