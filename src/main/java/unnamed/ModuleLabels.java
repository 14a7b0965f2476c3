package unnamed;

import java.util.Iterator;

/**
 * The labels of the terminal's cards and positions: a plug-in card is named by its module type as
 * the terminal reports it (PlugInType, e.g. "RAC 1" for the radio access card in slot 1, "NCC"
 * for the node controller card); every other type, and the default labels, as CardDescriber
 * names them.
 */
public final class ModuleLabels implements LabelProvider
{
    /** The module types register themselves when their class is loaded: it is loaded here. */
    private static final PlugInType NO_MODULE = PlugInType.NONE;

    private final CardDescriber describer = new CardDescriber();

    public final String getLabel(CardType type, ComponentIcon position)
    {
        Checks.requireNonNull(type, position);
        String name = moduleName(type);
        if (name == null)
            return describer.getLabel(type, position);
        return CardDescriber.needsNumber(type, position) ? name + " " + position.number : name;
    }

    public final String getDefaultLabel(CardType type)
    {
        return describer.getDefaultLabel(type);
    }

    /** The module type's name of a card type without a code of its own, else null. */
    private static String moduleName(CardType type)
    {
        if (type.key.length() > 0)
            return null;
        for (Iterator i = CodedEnum.iterate(PlugInType.class); i.hasNext();)
        {
            PlugInType plugIn = (PlugInType) i.next();
            if (plugIn != NO_MODULE && plugIn.getCardType() == type)
                return plugIn.name;
        }
        return null;
    }
}
