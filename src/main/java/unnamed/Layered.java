/*
 * Base type that also supplies its performance monitor lists as an array.
 */
package unnamed;

public interface Layered extends Base {
    PerformanceMonitorList[] getMonitors();
}
