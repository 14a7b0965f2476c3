package unnamed;

/**
 * Turns a value type and a card config into a text string that the user can see.
 */
public class CardDescriber implements LabelProvider {

  /** Returns a label for this card. */
  public final String getLabel(final CardType type, final ComponentIcon icon) {
    // Both arguments are required.
    Checks.requireNonNull(type, icon);
    // A NONE card is labelled by its number alone, for example "3".
    if (type == CardType.NONE) {
      return Integer.toString(icon.number);

    } else {
      String label = ((NamedItem3)type).key;

      // A key of "X" with number 2 gives "X 2".
      if(needsNumber(type, icon)) {
        label = label + " " + Integer.toString(icon.number);
      }

      return label;
    }
  }

  /**
   * NODE_CONTROLLER_CARD and PROTECTION_CARD_2 are never numbered. PROTECTION_CARD is numbered
   * only when its mode is not PRIMARY.
   */
  public static boolean needsNumber(final CardType type, final ComponentIcon icon) {
    final boolean noNumber =
        (type == CardType.NODE_CONTROLLER_CARD) ||
        (type == CardType.PROTECTION_CARD_2) ||
        (type == CardType.PROTECTION_CARD && icon.number == 1);

    return !noNumber;
  }

  /**
   * Get the default label for a given card. Application-specific template, will
   * provide a default card name for a given card type.
   *
   * @param type Type to query.
   */
  public final String getDefaultLabel(final CardType type) {

    // Several types share one label. An unlisted type trips the assert, and with assertions off
    // the method returns null.
    String defaultLabel = null;

    if (type == CardType.DATA_ACCESS_CARD) {
      defaultLabel = "Data Access Card (DAC) plug-in";
    } else if (type == CardType.ETHERNET_DATA_ACCESS_CARD ||
               type == CardType.ETHERNET_DATA_ACCESS_CARD_12 ||
               type == CardType.ETHERNET_TRIBUTARY) {
      defaultLabel = "Ethernet Data Access Card (DAC) plug-in";
    } else if (type == CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD) {
      defaultLabel = "STM-Multiplexer Data Access Card (DAC 155oM) plug-in";
    } else if (type == CardType.RADIO_ACCESS_CARD) {
      defaultLabel = "Radio Access Card (RAC) plug-in";
    } else if (type == CardType.OUTDOOR_UNIT) {
      defaultLabel = "Outdoor Unit (ODU)";
    } else if (type == CardType.LINK) {
      defaultLabel = "Link";
    } else if (type == CardType.RING) {
      defaultLabel = "Ring";
    } else if (type == CardType.MULTIPLEXED_TRIBUTARY) {
      defaultLabel = "Data Link";
    } else if (type == CardType.NODE_PROTECTION_CARD) {
      defaultLabel = "Node Protection Card (NPC) plug-in";
    } else if (type == CardType.NODE_CONTROLLER_CARD) {
      defaultLabel = "Node Controller Card (NCC)";
    } else if(type == CardType.PROTECTION_CARD ||
              type == CardType.PROTECTION_CARD_2) {
      defaultLabel = "Fan Card (FAN) plug-in";
    } else if(type == CardType.AUXILIARY_CARD ||
              type == CardType.AUXILIARY) {
      defaultLabel = "Auxiliary Card (AUX) plug-in";
    } else {
      assert false;
    }

    return defaultLabel;
  }
}
