package unnamed;

import javax.swing.Icon;

/**
 * A CodedEnum whose constants may carry an icon; the constants register under their class and
 * are found by code as any CodedEnum.
 */
public abstract class EnumBase extends CodedEnum
{
    public EnumBase(String name, int code)
    {
        super(name, code);
    }

    public EnumBase(String name, int code, Icon icon)
    {
        super(name, code, icon);
    }
}
