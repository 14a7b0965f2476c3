/*
 * Collects the terminal name, site name, first IP address, module label and module name for one
 * module node and writes them into a map under localized keys. The constructor resolves the cached
 * value models from the signal broker once, and fillInfo reads their current values on each call.
 * The module label is fixed when the object is built.
 */
package unnamed;

import java.util.Map;

public final class ModuleInfoProvider
{
    /**
     * The keys are built from localized messages when the class loads. The two module keys are
     * prefixed with the card message and a "/".
     */
    public static final String moduleNameKey         = Messages.getString("COMMON_CARD")   + "/" + Messages.getString("ID_MODULE_NAME");
    public static final String moduleIdKey           = Messages.getString("COMMON_CARD")   + "/" + Messages.getString("ID_MODULE_ID");
    public static final String siteKey               = Messages.getString("COMMON_SITE");
    public static final String terminalKey           = Messages.getString("COMMON_TERMINAL");
    public static final String ipKey                 = Messages.getString("COMMON_IP");
    private final ValueFilter         cardValue;
    private final ValueFilter         siteValue;
    private final ValueFilter         ipValue;
    private final ValueFilter         terminalValue;
    private final String              moduleLabel;

    public ModuleInfoProvider(final TableRegistry signalBroker, final ModuleNode moduleNode)
    {
		final ProtectionContext protectionContext = moduleNode.type;
		// Despite its name, cardValue holds the terminal name attribute, and fillInfo writes it
		// under terminalKey.
		cardValue =
			signalBroker.getCachedModel(PortKey.forAttribute(
				ProtectionContext.TERMINAL, Attributes.TERMINAL_NAME));
			siteValue =
				signalBroker.getCachedModel(PortKey.forAttribute(
					ProtectionContext.TERMINAL, Attributes.SITE_NAME));
			// Only the IP address at index 1 is read.
			ipValue =
				signalBroker.getCachedModel(PortKey.forIndexedAttribute(
					ProtectionContext.TERMINAL, Attributes.IP_ADDRESS, 1));
			moduleLabel = buildModuleLabel(moduleNode);

		// Ring or protection contexts read the protected module name at the protection index; any
		// other context reads the plain module name at the context's own index.
		if(protectionContext.isRingOrProtection())
            terminalValue = signalBroker.getCachedModel(PortKey.forIndexedAttribute(
				ProtectionContext.TERMINAL, Attributes.PROTECTED_MODULE_NAME, protectionContext.getProtectionIndex()));
        else
            terminalValue = signalBroker.getCachedModel(PortKey.forIndexedAttribute(
				ProtectionContext.TERMINAL, Attributes.MODULE_NAME, protectionContext.index));
    }

    /**
     * Joins the display names of the node's children with ", ". A node without children uses its
     * own type's display name instead. For example, children of types A and B give "A, B", and a
     * childless node of type C gives "C".
     */
    private static String buildModuleLabel(final ModuleNode icon2)
    {
	final StringBuffer stringbuffer = new StringBuffer();
	final ModuleNode icons[];
	if((icons = icon2.getChildren()).length == 0)
	    stringbuffer.append(icon2.type.getDisplayName());
	for(int i = 0; i < icons.length; i++)
	{
	    final ModuleNode icon1 = icons[i];
	    // The separator is added only once text is present, so the label never starts with ", ".
	    if(stringbuffer.length() > 0) stringbuffer.append(", ");
	    stringbuffer.append(icon1.type.getDisplayName());
	}

	return stringbuffer.toString();
    }

    /**
     * Each call puts all five keys, replacing any earlier values in the map.
     */
    public final void fillInfo(final Map map)
    {
		final Direction ip4Address =
		(Direction)ipValue.getValue();
        map.put(terminalKey, cardValue.getValue());
        map.put(siteKey,     siteValue.getValue());
        // A missing IP address is stored as an empty string rather than null.
        map.put(ipKey,       ip4Address != null? ip4Address.asString() : "");
        map.put(moduleIdKey, moduleLabel);
        // The module name key gets the value chosen in the constructor, from either the protected
        // or the plain module name.
        map.put(moduleNameKey, terminalValue.getValue());
    }
}
