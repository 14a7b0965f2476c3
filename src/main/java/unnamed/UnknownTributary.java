/*
 * Models a tributary card that reports no ports. Its card type depends on isProtected, and fixed
 * names are supplied for the plain and protected cases. Port lookups validate the index and are
 * not expected to return normally.
 */
package unnamed;

public class UnknownTributary extends TributaryBase implements Tributary {

  public UnknownTributary(String name, Bus bus, ProcessFactory factory, Coupling coupling) {
    super(name, bus, factory, coupling);
  }

  final public void register(Displayable2 card) {
    // Checked only when assertions are enabled; otherwise any card is passed on to the base class.
    assert card.getCardType() == CardType.TRIBUTARY_CARD;
    super.register(card);
  }

  final public CardType getCardType() {
    return (isProtected() ? CardType.PROTECTED_TRIBUTARY : CardType.TRIBUTARY);
  }

  final public int getPortCount() {
    return 0;
  }

  // There are no records, so this is not expected to be reached.
  final public InterfaceType getPortId(int index) {
    checkPortIndex(index);
    assert false;
    return null;
  }

  final public String getPortLabel(int index) {
    checkPortIndex(index);
    assert false;
    return "";
  }

  public final String getUnknownName() {
    return "Unknown Tributary";
  }

  public final String getUnknownProtectedName() {
    return "Unknown Protected Tributary";
  }

}
