/*
 * Wraps a BooleanCheck so that each check call runs the wrapped test again and returns the
 * opposite result.
 */
package unnamed;

public final class ConditionNegator
{
    public static BooleanCheck negate(final BooleanCheck test)
    {
        return new BooleanCheck()
        {
            public final boolean check()
            {
                return !test.check();
            }
        };
    }
}
