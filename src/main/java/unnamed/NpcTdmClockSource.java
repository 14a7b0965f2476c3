/*
 * Fixed set of three clock-source options, each with a display label and an integer code. fromCode
 * maps codes 0, 1 and 2 back to NONE, NCC and NPC and throws IllegalArgumentException for any
 * other code. toString returns the label.
 */
package unnamed;

public class NpcTdmClockSource
{
    public static final NpcTdmClockSource NONE = new NpcTdmClockSource("None", 0);
    public static final NpcTdmClockSource NCC = new NpcTdmClockSource("Node Controller Card (NCC)", 1);
    public static final NpcTdmClockSource NPC = new NpcTdmClockSource("Node Protection Card (NPC) plug-in", 2);

    private NpcTdmClockSource(String label, int code)
    {
        assert label != null;
        this.label = label;
        this.code = code;
    }

    public String toString()
    {
        return label;
    }

    public static NpcTdmClockSource fromCode(int i)
    {
        switch(i){
        case 0:
            return NONE;

        case 1:
            return NCC;

        case 2:
            return NPC;
        }
        
        throw new IllegalArgumentException((new StringBuffer("'NpcTdmClockSource '")).append(i).append("' not supported").toString());
    }

    private final String label;
    public final int code;

}
