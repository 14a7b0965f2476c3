/*
 * Evaluates two parameters by casting each value to ExactNumber and returning their product.
 */
package unnamed;

public class BinaryExpression implements Evaluator
{
	public final Object evaluate( ValueFilter[] params)
	{
	    assert params.length == 2;
	    ExactNumber number1 = (ExactNumber) params[0].getValue();
		ExactNumber number2 = (ExactNumber) params[1].getValue();
		return number1.multiply( number2);
	}
}
