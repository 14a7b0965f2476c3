/*
 * Carries one TableRegistry, ModuleNode and ChannelPort in public final fields that are set once
 * at construction.
 */
package unnamed;

public final class ServiceBundle
{

    public final TableRegistry config;
    public final ModuleNode context;
    public final ChannelPort handler;

    public ServiceBundle(TableRegistry config, ModuleNode context, ChannelPort handler)
    {
        this.config = config;
        this.context = context;
        this.handler = handler;
    }
}
