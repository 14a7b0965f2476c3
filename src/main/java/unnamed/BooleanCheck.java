package unnamed;

public abstract interface BooleanCheck
{
    public static final BooleanCheck ALWAYS = new BooleanCheck() {
        public final boolean check()
        {
            return true;
        }
    }
;
    /**
     * Evaluated when the interface is initialized. It is always true, because initialize builds an
     * anonymous instance and returns true.
     */
    public static final boolean initialized = initialize();

    public abstract boolean check();

    static boolean initialize()
    {
        new BooleanCheck() {
            public final boolean check()
            {
                return false;
            }
        };
        return true;
    }

}
