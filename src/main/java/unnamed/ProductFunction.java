/*
 * Metric provider that reads the Map at one index of a timeline source and adds up the ExactNumber
 * values stored under each operand key. It returns that sum times the weight, which defaults to
 * 1.0, and getProfile pairs it with a sum aggregator.
 */
package unnamed;

import java.util.Map;

public final class ProductFunction implements MetricProvider
{
	private final Object[] operands;
	private final double weight;

	public ProductFunction(Object property, double weight)
	{
		this(new Object[] { property }, weight);
	}

	public ProductFunction(Object property)
	{
		this(new Object[] { property });
	}

	public ProductFunction(Object[] properties)
	{
		this(properties, 1.0D);
	}

	private ProductFunction(Object[] properties, double weight)
	{
		this.weight = weight;
		operands = properties;
	}

	public final double computeMetric(TimelineSource current, int index)
	{
		Map props = (Map) current.getItem(index);
		ExactNumber acc = new ExactNumber(0.0D);
		for (int i = 0; i < operands.length; i++)
		{
			ExactNumber p;
			// One missing key makes the whole metric NaN; with keys a and b and only a present,
			// the result is NaN.
			if ((p = (ExactNumber) props.get(operands[i])) == null)
				return Double.NaN;
			acc = acc.add(p);
		}

		return acc.doubleValue() * weight;
	}

	public final CostFunction getProfile()
	{
		return new SumAggregator();
	}
}
