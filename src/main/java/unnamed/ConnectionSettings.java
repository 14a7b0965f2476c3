package unnamed;

import java.math.BigDecimal;

/**
 * Decimal setting with bounds, step and transfers. Only min, max and step are settable through
 * this interface.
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
	
}
