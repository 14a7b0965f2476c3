package unnamed;

/**
 * The line code of a tributary (how its bits are put on the line).
 */
public final class LineEncoding extends CodedEnum
{
    /** Static fields initialise in textual order, so the key exists before the constants. */
    public static final EnumKey descriptor = new EnumKey("line encoding", LineEncoding.class);

    public static final LineEncoding NONE = new LineEncoding("None", 0);
    public static final LineEncoding AMI = new LineEncoding("AMI", 1);
    public static final LineEncoding HDB3 = new LineEncoding("HDB3", 2);
    public static final LineEncoding B8ZS = new LineEncoding("B8ZS", 3);
    public static final LineEncoding B3ZS = new LineEncoding("B3ZS", 4);

    private LineEncoding(String name, int code)
    {
        super(name, code);
    }

    /** The line code of the given code; IllegalArgumentException for a code that has none. */
    public static LineEncoding fromCode(int code)
    {
        return (LineEncoding) CodedEnum.forCode(LineEncoding.class, code);
    }
}
