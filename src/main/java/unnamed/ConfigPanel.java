/*
 * A destination list that always shows one fixed destination key, built once in the constructor
 * and installed as the only key each time start runs. Auto-refresh requests are ignored, and the
 * panel reports no modem capacity.
 */
package unnamed;

public final class ConfigPanel
  extends DestinationList
{
  private DestinationKey key;
  
  public ConfigPanel(Described svc, ConfigSource source)
  {
    super(svc, source);
    initEntry();
  }
  
  public final void start()
  {
    setKeys(new DestinationKey[] { key });
    super.start();
  }
  
  public final void setAutoRefresh(boolean b) {}
  
  private void initEntry()
  {
    key = new DestinationKey(ComponentIcon.FORMAT_PASSTHROUGH, true, ModemCapacity.OC192, Modulation.QAM512, ModemCapacity.SIXTEEN_E1, Modulation.FSK16);
  }
  
  public final boolean requiresSetup()
  {
    return true;
  }
  
  public final ModemCapacity modemCapacity()
  {
    return null;
  }
}
