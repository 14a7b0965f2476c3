/*
 * Single-method contract that computes a result object from an array of ValueFilter arguments.
 */
package unnamed;

public interface Evaluator {
	Object evaluate(ValueFilter[] p0);
}
