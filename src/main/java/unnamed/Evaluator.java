package unnamed;

/**
 * Computes a value from an array of expressions.
 */
public interface Evaluator {
	Object evaluate(Expression[] p0);
}
