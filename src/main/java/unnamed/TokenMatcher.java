/*
 * Evaluates to Boolean.TRUE when the string form of the second input equals one whole
 * space-separated token of the first input's string value, and to Boolean.FALSE otherwise.
 */
package unnamed;

import java.util.StringTokenizer;

public final class TokenMatcher implements Evaluator {

    public final Object evaluate(ValueFilter[] values) {
        String expected = values[1].getValue().toString();
        // The first input must be a String. Only spaces separate tokens, and runs of spaces yield
        // no empty tokens. For example, "a bc d" contains "bc" but not "b".
        StringTokenizer st = new StringTokenizer((String) values[0].getValue(), " ");
        while (st.hasMoreTokens()) {
            String actual = st.nextToken();
            if (actual.equals(expected)) return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
