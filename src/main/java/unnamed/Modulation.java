package unnamed;

/**
 * Modulation values for a Modem module.
 */
public class Modulation extends EnumBase
{
    /**
     * MODEM MODULATION SETTING.
     */
    public static final OptionDescriptor MODEM_MODULATION_SETTING =
            new OptionDescriptor("Modem Modulation Setting", Modulation.class);
    /**
     * NONE.
     */
    public static final Modulation NONE = new Modulation("None", 0);
    /**
     * 16FSK.
     */
    public static final Modulation FSK16;
    /**
     * 512QAM.
     */
    public static final Modulation QAM512;

    /**
     * Creates this object with specified name and code.
     * @param name the name.
     * @param code the code.
     */
    public Modulation(String name, int code)
    {
        super(name, code);
    }

    /**
     * Returns the Modulation value whose code is specified modulationIndex.
     * @param modulationIndex the modulation value.
     * @return the Modulation value whose code is specified modulationIndex.
     */
    public static Modulation fromIndex(int modulationIndex)
    {
        // Calling this initializes the class first, so every value from the static block exists
        // before forCode runs.
        return (Modulation)forCode(Modulation.class, modulationIndex);
    }

    /**
     * Codes run from 0 to 12 without gaps in this order; NONE (0) is created earlier in its field
     * initializer.
     */
    static
    {
        // the remaining values are created without being kept in fields
        new Modulation("4FSK", 1);

        new Modulation("8FSK", 2);

        FSK16 = new Modulation("16FSK", 3);

        new Modulation("QPSK", 4);

        new Modulation("8PSK", 5);

        new Modulation("16QAM", 6);

        new Modulation("32QAM", 7);

        new Modulation("64QAM", 8);

        new Modulation("128QAM", 9);

        new Modulation("256QAM", 10);

        QAM512 = new Modulation("512QAM", 11);

        new Modulation("Adaptive", 12);
    }
}
