package unnamed;

/**
 * Typesafe enum for Port Duplex Mode
 */
public class PortDuplex extends CodedEnum {

	/** Contains Enumerated Port duplex modes */
    public static final EnumKey DUPLEX_TYPE = new EnumKey("ethernet port duplex", PortDuplex.class) {

                // Code 0 resolves to UNKNOWN here, not to AUTO, although AUTO also has code 0.
                public final CodedEnum lookup(int value) throws InvalidCodeException {
                        if (value == 0) return UNKNOWN;
                        else return super.lookup(value);
                }

        };

	/** Unknown port duplex mode */
	public static final PortDuplex UNKNOWN = new PortDuplex("Unknown", "U", -1);
	/** Auto select port duplex mode */
    public static final PortDuplex AUTO = new PortDuplex("Auto", "A", 0);

	static {
		// Half and full duplex port modes
		new PortDuplex("Half", "H", 1);
		// No field holds the Half and Full modes.
		new PortDuplex("Full", "F", 2);
	}

    /**
     *
     * @param name the name of the mode
     * @param symbol the symbol of the mode
     * @param value the code of the mode
     */
    private PortDuplex(String name, String symbol, int value) {
        // The symbol is not passed on and is not kept.
        super(name, value);
    }

	/**
	 * Looks up a port duplex mode by its code.
	 * 
	 * @param code the code of the mode
	 * @return the mode with the given code
	 */
	public static PortDuplex fromValue(int code) {
		// This lookup does not go through DUPLEX_TYPE, so its 0 to UNKNOWN mapping does not apply
		// here.
		return (PortDuplex) forCode(PortDuplex.class, code);
                        
				//Unknown(-1)
				//Auto(0)
				//Half(1)
				//Full(2)
	}

}
