/*
 * Decodes a loopback state from bits 16 to 19 of an int: 0x1002A masks to 0x10000 and gives
 * INACTIVE, 0x0002A masks to 0 and gives ACTIVE, and 0x20000 gives null.
 */
package unnamed;

public final class LoopbackState extends BaseEnum
{

    public static final LoopbackState ACTIVE = new LoopbackState("ACTIVE", 0);
    public static final LoopbackState INACTIVE = new LoopbackState("INACTIVE", 0x10000);

    private LoopbackState(String s, int i)
    {
        super(s, i);
    }

    public static LoopbackState fromBits(int i)
    {
        if((i = 0xf0000 & i) == ACTIVE.value)
            return ACTIVE;
        return i != INACTIVE.value ? null : INACTIVE;
    }

}
