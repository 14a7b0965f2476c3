package unnamed;

public class TxPriority extends CodedEnum {
    public static final TxPriority HIGH = new TxPriority("Tx High", 1);
    public static final TxPriority LOW = new TxPriority("Tx Low", 2);

    private TxPriority(String sName, int code) {
        super(sName,code);
    }
    
    /**
     * Any value that is not a TxPriority, including null, ranks below this one.
     */
    public int compareTo(Object o)
    {
        if(!(o instanceof TxPriority))
            return 1;
        return super.compareTo(o);
    }
    public static TxPriority fromValue(int value)
    {
        return (TxPriority)forCode(TxPriority.class, value);
    } 

    /**
     * true maps to HIGH (code 1) and false to LOW (code 2).
     */
    public static TxPriority fromFlag(boolean flag)
    {
        if(flag)
            return HIGH;
        else
            return LOW;
    }
}
