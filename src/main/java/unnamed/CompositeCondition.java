package unnamed;

/**
 * Represents a complicated expression which is dependent on external conditions.
 * Listeners on this filter will be fired to respond to changes in the data.
 */
public final
class CompositeCondition implements Expression
{

/**
 * Creates a {@link CompositeCondition} instance.
 * @param first The first expression.
 * @param combiner The operation to use in combining the two filters.
 * @param second The second expression.
 */
public
CompositeCondition
    (
    ValueFilter first,
    Evaluator   combiner,
    ValueFilter second
    )
{
    // Both two-filter constructors build the same condition. They differ only in argument order.
    this(new ValueFilter[]{first, second}, combiner);
}


/**
 * Creates a {@link CompositeCondition} instance.
 * @param first The first expression.
 * @param second The second expression.
 * @param combiner The operation to use in combining the two filters.
 */
public
CompositeCondition
        (
        ValueFilter   first,
        ValueFilter   second,
        Evaluator combiner
        )
{
    this(new ValueFilter[]{first ,second}, combiner);
}

/**
 * Creates a {@link CompositeCondition} instance.
 * @param conditions An array with the conditions which need evaluation.
 * @param combiner The operation to use in combining the filters.
 */
public
CompositeCondition
    (
    ValueFilter[] conditions ,
    Evaluator combiner
    )
{
    // The array is held as given, so the conditions are evaluated in array order.
    this.conditions = conditions;
    this.combiner = combiner;

    // Any change in any condition triggers evaluate, which recomputes the combined value.
    evaluator =
        new ChangeNotifier ( conditions ,
            new Callback()
            {
                /**
                 * Just forwards the call to evaluate the conditions.
                 */
                public final
                void
                run()
                {
                    evaluate();
                }
            } );
}

private
void
evaluate() {
    // The value is cleared when any condition lacks a value or when the combiner returns null.
    if( allConditionsMet() )
    {
        Object evaluation = combiner.evaluate( conditions );

        if(evaluation != null)
        {
            evaluator.setValue(evaluation);
        }
        else
        {
            evaluator.clearValue();
        }
    }
    else
    {
        evaluator.clearValue();
    }
}

private
boolean
allConditionsMet()
{
// An empty condition array counts as all met, so the combiner is then called with no conditions.
for (int i = 0; i < conditions.length; ++i)
{
    ValueFilter test = conditions[i];
    if (!test.isEnabled())
    {
        return false;
    }
}
return true;
}


/**
 * Retrieves the value, if there is a valid one.
 *
 * @return The value, or null if there is none.
 */
public final
Object
getValue()
{
    return evaluator.getValue();
}


/**
 * Not available for a composite condition: the underlying filters must be used
 * instead.
 *
 * @param   o   The unused value.
 *
 * @return Always throws.
 */
public final
boolean
accepts
    (
    Object  o
    )
{
    // Always throws UnsupportedOperationException. Callers must use the underlying filters
    // instead.
    throw new UnsupportedOperationException();
}


/**
 * Determines if the filter object has a valid value.
 *
 * @return true if so, false otherwise.
 */
public final
boolean
isEnabled()
{
    // Enabled exactly when evaluate last stored a non-null combined value.
    return evaluator.isEnabled();
}


/**
 * Adds a callback to be notified when the value is defined.
 *
 * @param   nm  The notifiable object.
 */
public final
void
itemAdded
    (
    Callback  nm
    )
{
    evaluator.itemAdded( nm );
}


/**
 * Removes a callback from being notified when the value is defined.
 *
 * @param   nm  The notifiable object.
 */
public final
void
itemRemoved
    (
    Callback  nm
    )
{
    evaluator.itemRemoved( nm );
}


/**
 * Adds a callback to be notified when the value changes.
 *
 * @param   nm  The notifiable object.
 */
public final
void
itemChanged
    (
    Callback  nm
    )
{
    evaluator.itemChanged( nm );
}


/**
 * Determines if listeners are subscribed to this filter.
 *
 * @return true if so, false otherwise.
 */
public final
boolean
isActive()
{
    return evaluator.isActive();
}


/**
 * Always returns false.
 *
 * @return false
 */
public final
boolean
isVisible()
{
    return false;
}

private final ValueFilter[] conditions;
private final Evaluator combiner;
private final ChangeNotifier evaluator;

}

// end of CompositeCondition.java
