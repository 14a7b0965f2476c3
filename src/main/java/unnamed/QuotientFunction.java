package unnamed;

/**
 * Divides the first argument's value by the second's; the divisor may be any number (a
 * constant), the dividend is an ExactNumber.
 */
public final class QuotientFunction implements Evaluator
{
    public final Object evaluate(ValueFilter[] args)
    {
        assert args.length == 2;
        ExactNumber dividend = (ExactNumber) args[0].getValue();
        Object divisor = args[1].getValue();
        ExactNumber by = divisor instanceof ExactNumber ? (ExactNumber) divisor
                : new ExactNumber(((Number) divisor).doubleValue());
        return dividend.divide(by);
    }
}
