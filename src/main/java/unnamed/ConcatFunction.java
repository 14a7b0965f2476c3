/*
 * Joins the values of all operands into one string, in order; a null value becomes "null", so
 * operands "a", 1 and null give "a1null".
 */
package unnamed;

public class ConcatFunction implements Evaluator {

  public final Object evaluate(final ValueFilter[] operands) {
    
    assert operands.length > 0;
    final StringBuffer buffer = new StringBuffer(String.valueOf(operands[0].getValue()));
    
    for (int i = 1; i < operands.length; i++) {
      buffer.append(operands[i].getValue());
    }
    return buffer.toString();
  }

}
