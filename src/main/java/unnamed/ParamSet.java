/*
 * Holds an enabled flag and two parallel arrays of parameter types and names. The assertion
 * requires equal lengths, so getParam(n) and getParamName(n) describe the same parameter. getCount
 * is the shared length. An n outside 0 to getCount()-1 throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

public class ParamSet {
    public final boolean enabled;
    private final InterfaceType[] params;
    private final String[] paramNames;

    public ParamSet(final boolean enabled, final InterfaceType[] params, final String[] paramNames) {
        assert params.length == paramNames.length;
        this.enabled = enabled;
        this.params = params;
        this.paramNames = paramNames;
    }

    public final int getCount() {
        return this.params.length;
    }

    public final InterfaceType getParam(final int n) {
        return this.params[n];
    }

    public final String getParamName(final int n) {
        return this.paramNames[n];
    }
}
