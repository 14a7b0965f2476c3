/*
 * Declares a coded enumeration with two constants, HIGH with code 1 and LOW with code 2. It also
 * holds an option descriptor named alarmIoCondition that is bound to this class's own Class
 * object, which is looked up once by name and then cached.
 */
package unnamed;

public class AlarmPriority extends CodedEnum {

    public static final AlarmPriority HIGH = new AlarmPriority("High", 1);
    public static final AlarmPriority LOW = new AlarmPriority("Low", 2);
    /**
     * classCache has no initializer of its own, so the Class stored here during static
     * initialization is not reset when its later declaration is reached.
     */
    public static final OptionDescriptor ALARM_IO_CONDITION = new OptionDescriptor("alarmIoCondition", AlarmPriority.classCache == null ? (AlarmPriority.classCache = classForName("unnamed.AlarmPriority")) : AlarmPriority.classCache);
    public static Class classCache;

    public AlarmPriority(String name, int value) {
        super(name, value);
    }

    public static Class classForName(String s) {
        Class cls;
        try {
            cls = Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
        return cls;
    }
}
