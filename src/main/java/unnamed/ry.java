/*
 * Coded enumeration of three alarm I/O types with codes 0 to 2. It also builds an option
 * descriptor named alarmIoType whose lookup answers code 0 directly with disabled and passes other
 * codes to the inherited lookup.
 */
package unnamed;

public class ry extends CodedEnum implements AlarmIoType {
	public static final ry disabled;
	public static final ry digitalInput;
	public static final ry relayOutput;
	public static final OptionDescriptor alarmIoType;
	public static Class classCache;
	public static final boolean assertionsDisabled;

	static {
		// Assertion status is read before the constants are built, because the constructor's null
		// check consults it.
		assertionsDisabled = !(classCache == null? (classCache = loadClass("unnamed.ry")): classCache).desiredAssertionStatus();
		disabled = new ry("Disabled", 0);
		digitalInput = new ry("Digital Input", 1);
		relayOutput = new ry("Relay Output", 2);
		alarmIoType = new OptionDescriptor("alarmIoType", classCache == null? (classCache = loadClass("unnamed.ry")): classCache) {
			public final CodedEnum lookup(int i) throws InvalidCodeException {
				if (i == 0) {
					return ry.disabled;
				}

				return super.lookup(i);
			}
		};
	}

	private ry(String name, int code) {
		super(name, code);
		if(!assertionsDisabled && (name == null)) {
			throw new AssertionError();
		}
	}

	public static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw(NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
		}
	}
}
