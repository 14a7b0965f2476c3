/*
 * A partner that can supply its ring settings through getConfig.
 */
package unnamed;

public interface ConfigProvider extends Partner {

  public RingSettings getConfig();

}
