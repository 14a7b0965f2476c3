/*
 * Divides the ExactNumber value of the first argument by that of the second.
 */
package unnamed;

public class RatioFunction implements Evaluator {
    public final Object evaluate(final ValueFilter[] pArgs) {
        // Exactly two arguments are expected, and both values must be ExactNumber for the casts to
        // succeed.
        assert(pArgs.length == 2);
        return (((ExactNumber) pArgs[0].getValue()).divide((ExactNumber) pArgs[1].getValue()));
    }
}
