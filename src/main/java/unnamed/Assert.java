/*
 * Runtime assertion helpers. check, checkNot and checkNotNull each pass to a private helper that
 * throws an anonymous RuntimeException subclass with the message "Assert Failed" when its
 * condition is violated.
 */
package unnamed;

public final class Assert
{

    public static final void check(boolean flag)
    {
        checkWithMessage(flag, "Assert Failed");
    }

    private static void checkWithMessage(boolean flag, String s)
    {
        if(!flag)
            throw new RuntimeException(s) {

            };
        else
            return;
    }

    public static final void checkNot(boolean flag)
    {
        checkNotWithMessage(flag, "Assert Failed");
    }

    private static void checkNotWithMessage(boolean flag, String s)
    {
        if(flag)
            throw new RuntimeException(s) {

            };
        else
            return;
    }

    public static final void checkNotNull(Object obj)
    {
        checkNotNullWithMessage(obj, "Assert Failed");
    }

    private static void checkNotNullWithMessage(Object obj, String s)
    {
        if(obj == null)
            throw new RuntimeException(s) {

            };
        else
            return;
    }

    /**
     * Throws on every call, so it serves as the throwing default branch, as in
     * WarningDialog.setWarningType.
     */
    public static final void fail()
    {
        throw new RuntimeException("Assert Failed") {

        };
    }
}
