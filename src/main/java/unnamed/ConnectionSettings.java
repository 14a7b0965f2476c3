package unnamed;

import java.math.BigDecimal;

/**
 * The frequency settings of a radio link: the Tx, Rx and Tx/Rx spacing values with their ranges
 * (transfers), the Tx bands, and the spacings offered; the default methods give them under the
 * names the frequency screen and the path checks use.
 */
public abstract interface ConnectionSettings extends Marked {
	
	public abstract boolean isEnabled();
	
	public abstract TxPriority getPriority();
	
	public abstract TxPriority[] getPriorities();
	
	public abstract boolean isActive();
	
	public abstract void setMinValue(BigDecimal bigdecimal);
	
	public abstract BigDecimal getMinValue();
	
	public abstract BigDecimal getMaxValue();
	
	public abstract void setMaxValue(BigDecimal bigdecimal);
	
	public abstract BigDecimal getDefaultValue();
	
	public abstract BigDecimal getStep();
	
	public abstract String getLabel();
	
	public abstract void setStep(BigDecimal bigdecimal);
	
	public abstract BigDecimal getOffset();
	
	public abstract BigDecimal[] getSteps();
	
	public abstract String getUnit();
	
	public abstract BigDecimal getScale();
	
	public abstract boolean isFixed();
	
	public abstract DecimalTransfer getTransferLow();
	
	public abstract DecimalTransfer getTransferHigh();
	
	public abstract DecimalTransfer getTransferDefault();
	
	public abstract ObservableValue getObservable();

	/** The Tx frequency range and value. */
	default DecimalTransfer getTxFreqRange() {
		return getTransferLow();
	}

	/** The Rx frequency range and value. */
	default DecimalTransfer getRxFreq() {
		return getTransferHigh();
	}

	/** The Tx/Rx spacing range and value. */
	default DecimalTransfer getTxRxSpacing() {
		return getTransferDefault();
	}

	/** The Tx band, as a value its choosers observe. */
	default ObservableValue getBandSelection() {
		return getObservable();
	}

	/** The Tx frequency range as text, e.g. "7113.500 to\n7246.500". */
	default String getTxRangeText() {
		return getLabel();
	}

	/** The Tx/Rx spacings offered. */
	default BigDecimal[] getTxRxSpacingOptions() {
		return getSteps();
	}

	/** True when the Tx/Rx spacing cannot be chosen. */
	default boolean isReadOnly() {
		return isFixed();
	}

	/** True when the settings can be read and changed. */
	default boolean isReady() {
		return isEnabled();
	}

	/** The Tx band in use. */
	default TxPriority getBand() {
		return getPriority();
	}

	/** The Tx bands offered. */
	default TxPriority[] getBandOptions() {
		return getPriorities();
	}

	/** True when there is more than one Tx band to choose from. */
	default boolean isBandComboVisible() {
		return getPriorities().length > 1;
	}

	/** The Tx/Rx spacing. */
	default BigDecimal getSpacing() {
		return getDefaultValue();
	}

	default void setSpacing(BigDecimal spacing) {
		setStep(spacing);
	}

	/** The Tx frequency. */
	default BigDecimal getFrequency() {
		return getMinValue();
	}

	default void setFrequency(BigDecimal frequency) {
		setMinValue(frequency);
	}
	
}
