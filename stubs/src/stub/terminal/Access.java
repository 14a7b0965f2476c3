/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * The stand-in's licence and user accounts. It takes no licence file and no password-reset key:
 * a LICENSE_FILE written is refused (wrong value) and LICENSE_MESSAGE then says so; a RESET_KEY
 * written is refused (wrong value). A log on (LOGIN_USER and LOGIN_PASSWORD in one request) is
 * taken when the password equals the account's USER_PASSWORD (LOGIN_STATE becomes 2, logged on,
 * LOGIN_KIND the account) and refused (wrong value) otherwise; it ends when the last session logs
 * off or drops. Writing the security key state
 * (KEY_STATE at idu, a truth value) turns security on or off: the terminal's BOOLEAN_SETTING
 * follows it.
 */
package stub.terminal;

final class Access {

    static final int LICENSE_FILE = 433;
    static final int KEY_STATE = 434;
    static final int SECURITY_ACTIVE = 107;
    static final int LICENSE_MESSAGE = 1542;
    static final int LOGIN_USER = 1555;
    static final int LOGIN_PASSWORD = 1556;
    static final int LOGIN_STATE = 1557;
    static final int LOGIN_KIND = 1558;
    static final int USER_PASSWORD = 1559;
    static final int RESET_KEY = 1560;
    static final int LOGGED_ON = 2;

    /** What LICENSE_MESSAGE says once a licence file was refused. */
    static final String LICENCE_REFUSED = "Licence file refused: this terminal takes no licence file.";

    private Access() {
    }

    /**
     * Applies a request that writes the licence, a log on, a reset key or the security key state.
     *
     * @return the reply status, or -1 when the request writes none of these (a plain set)
     */
    static int write(ObjectStore store, Frame req) {
        Frame.Item user = null;
        Frame.Item password = null;
        for (Frame.Item item : req.items) {
            if (item.objectId == LICENSE_FILE) {
                ObjectStore.Entry message = store.get(Contexts.TERMINAL, LICENSE_MESSAGE, Instance.SCALAR);
                if (message != null) {
                    store.setText(message, LICENCE_REFUSED);
                }
                return Wire.WRONG_VALUE;
            }
            if (item.objectId == RESET_KEY) {
                return Wire.WRONG_VALUE;
            }
            if (item.objectId == LOGIN_USER) {
                user = item;
            } else if (item.objectId == LOGIN_PASSWORD) {
                password = item;
            }
        }
        if (user != null || password != null) {
            return logOn(store, user, password);
        }
        if (req.items.size() == 1 && req.items.get(0).objectId == KEY_STATE) {
            return setKeyState(store, req.items.get(0));
        }
        return -1;
    }

    private static int logOn(ObjectStore store, Frame.Item user, Frame.Item password) {
        if (user == null || password == null || user.value == null || user.value.length != 4 || password.value == null) {
            return Wire.WRONG_VALUE;
        }
        int account = (int) Wire.toLong(user.value);
        ObjectStore.Entry stored = store.get(Contexts.TERMINAL, USER_PASSWORD, Instance.ofInt(account));
        ObjectStore.Entry state = store.get(Contexts.TERMINAL, LOGIN_STATE, Instance.SCALAR);
        ObjectStore.Entry kind = store.get(Contexts.TERMINAL, LOGIN_KIND, Instance.SCALAR);
        if (stored == null || state == null || kind == null
                || !Wire.latin1(stored.value).equals(Wire.latin1(password.value))) {
            return Wire.WRONG_VALUE;
        }
        store.setText(state, String.valueOf(LOGGED_ON));
        store.setText(kind, String.valueOf(account));
        return Wire.OK;
    }

    /** The user logged on is logged off (LOGIN_STATE 1, LOGIN_KIND 0): the last session ended. */
    static void logOffUser(ObjectStore store) {
        ObjectStore.Entry state = store.get(Contexts.TERMINAL, LOGIN_STATE, Instance.SCALAR);
        ObjectStore.Entry kind = store.get(Contexts.TERMINAL, LOGIN_KIND, Instance.SCALAR);
        if (state != null && kind != null) {
            store.setText(state, "1");
            store.setText(kind, "0");
        }
    }

    private static int setKeyState(ObjectStore store, Frame.Item item) {
        ObjectStore.Entry key = store.get(item.context, KEY_STATE, item.instance);
        if (key == null) {
            return -1;
        }
        int status = key.writable ? key.check(item.valueType, item.value) : Wire.NOT_WRITABLE;
        if (status != Wire.OK) {
            return status;
        }
        store.setValue(key, item.value);
        ObjectStore.Entry active = store.get(Contexts.TERMINAL, SECURITY_ACTIVE, Instance.SCALAR);
        if (active != null) {
            store.setValue(active, item.value);
        }
        return Wire.OK;
    }
}
