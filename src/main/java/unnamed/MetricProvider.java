package unnamed;

public interface MetricProvider {
	public double computeMetric(TimelineSource link, int bindingNumber);
	
	public CostFunction getProfile();
	
}
