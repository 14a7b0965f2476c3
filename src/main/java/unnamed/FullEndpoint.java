/*
 * Gathers the five settings of one end of a link: radio, path state, transmit power, ATPC and
 * polarity. Each is looked up in the checker's source for the given network role. Every setting is
 * then offered to the checker for binding and for change listening, and the checker acts only on
 * settings of the matching kind.
 */
package unnamed;

public final class FullEndpoint {
	public FullEndpoint(PathMatchChecker checker, NetworkRole which) {
		radio = (ConnectionSettings) PathMatchChecker.getSource(checker).lookup(Keys.RADIO_SETTINGS, which, true);
		pathState = (NameResolver) PathMatchChecker.getSource(checker).lookup(Keys.PATH_STATE, which, true);
		power = (ThresholdSettings2) PathMatchChecker.getSource(checker).lookup(Keys.TX_POWER, which, true);
		atpc = (AtpcSettings) PathMatchChecker.getSource(checker).lookup(Keys.ATPC, which, true);
		polarity = (EnumComboModel) PathMatchChecker.getSource(checker).lookup(Keys.POLARITY, which, true);
		checker.attachSource(radio, true);
		checker.attachSource(pathState, true);
		checker.attachSource(power, true);
		checker.attachSource(atpc, true);
		checker.attachSource(polarity, true);
		checker.addChangeListener(radio);
		checker.addChangeListener(pathState);
		checker.addChangeListener(power);
		checker.addChangeListener(atpc);
		checker.addChangeListener(polarity);
	}

	public ConnectionSettings radio;

	public NameResolver pathState;

	public ThresholdSettings2 power;

	public AtpcSettings atpc;

	public EnumComboModel polarity;
}
