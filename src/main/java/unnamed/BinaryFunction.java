/*
 * Reads two ExactNumber values from the two filters and returns a.floorDivide(b).
 */
package unnamed;

public class BinaryFunction implements Evaluator {
	public final Object evaluate(ValueFilter[] objectProvider) {
		assert objectProvider.length==2;
		ExactNumber a = (ExactNumber) objectProvider[0].getValue();
		ExactNumber b = (ExactNumber) objectProvider[1].getValue();
		return a.floorDivide(b);
	}
}
