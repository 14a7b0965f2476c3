package unnamed;

public interface MetricProvider {
	public double computeMetric(Context2 link, int bindingNumber);
	
	public CostFunction getProfile();
	
}
