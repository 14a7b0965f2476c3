package unnamed;

/**
 * The terminal's user accounts, by the code the terminal gives them, and the reset of all their
 * passwords (RESET_ALL, which no user logs on as).
 */
public final class ResetKind
{
    public static final ResetKind ADMIN = new ResetKind(1, "Admin");
    public static final ResetKind ENGINEER = new ResetKind(2, "Engineer");
    public static final ResetKind OPERATOR = new ResetKind(3, "Operator");
    public static final ResetKind RESET_ALL = new ResetKind(0, "All users");

    private static final ResetKind[] USERS = { ADMIN, ENGINEER, OPERATOR };

    /** The account's code in the terminal. */
    public final int code;
    /** The account's name as the screens show it. */
    public final String label;

    private ResetKind(int code, String label)
    {
        this.code = code;
        this.label = label;
    }

    /** The accounts users log on as. */
    public static ResetKind[] users()
    {
        return USERS.clone();
    }

    /** The account of the code, or null when the code names none. */
    public static ResetKind fromCode(int code)
    {
        for (int i = 0; i < USERS.length; i++)
            if (USERS[i].code == code)
                return USERS[i];
        return null;
    }

    public String toString()
    {
        return label;
    }
}
