/*
 * Adds all operand values as exact numbers, giving zero when there are none.
 */
package unnamed;

public final class SumFunction implements Evaluator {

 public final Object evaluate(final ValueFilter[] operands) {
   ExactNumber d = new ExactNumber(0.0D);
   for (int i = 0; i < operands.length; i++)
     d = d.add((ExactNumber)operands[i].getValue());
   return d;
 }
}
