package unnamed;

/**
 * A named Lifecycle transport that registers DataItem handlers, which may fail with
 * ConfigurationException, finds one for a ContextSpec, and can be activated and started.
 */
public abstract interface RadioTransport extends Lifecycle
{
    public abstract void registerHandler(final DataItem item) throws ConfigurationException;
    
    public abstract DataItem findHandler(final ContextSpec contextSpec);
    
    public abstract String getName();
    
    public abstract void setActive(final boolean p0);
    
    public abstract boolean isActive();
    
    public abstract void start();
}
