/*
 * Keeps a DecimalValue and a ValueComponent in step in both directions once start is called: edits
 * in the field are parsed into the value, and changes to the value are written back into the
 * field. The field's text turns red whenever the value reports itself invalid or the text cannot
 * be parsed. stop removes both listeners.
 */
package unnamed;

import java.awt.Color;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

public class DecimalFieldBinding implements Startable {
	
	private final DecimalValue target;
	private final ChangeListener2 onChangeListener;
	private final ValueComponent field;
	private final ChangeListener5 fieldListener;
	private final boolean useLocaleFormat;
	
	public DecimalFieldBinding(final DecimalValue target, final ValueComponent field, boolean useLocaleFormat) {
		
		this.target = target;
		this.field = field;
		this.useLocaleFormat = useLocaleFormat;
		
		this.onChangeListener = new ChangeListener2() {
			
			public final void onChange(FlagEvent event) {
				DecimalFieldBinding.this.refreshFromField();
			}
			
		};
		
		this.fieldListener = new ChangeListener5() {
			
			public final void onChange(ChangeEvent4 changeEvent) {
				DecimalFieldBinding.this.parseFromField();
			}
			
		};
		
	}
	
	/**
	 * A string is parsed with the value's own format first and, if that fails, with a default
	 * DecimalFormat; a second failure leaves the value unchanged and marks the field red.
	 * Non-string values are cast to BigDecimal.
	 */
	private void parseFromField() {
		
        Object value;
        
		try {
			
			value = field.getValue();
			
			if (value instanceof String) {
				
	            try {
	                target.setValue(new BigDecimal(target.getFormat().parse((String) value).toString()));
	                
	            } catch (ParseException pe) {
	                target.setValue(new BigDecimal(new DecimalFormat().parse((String) value).toString()));
	            }
				
			} else {
				target.setValue((BigDecimal) value);
			}
			
			showValidity(target.isValid());
			
		} catch (ParseException pe) {
			showValidity(false);
		}
		
	}
	
	private void refreshFromField() {
		
		BigDecimal value = target.value;
		String valueStr = field.getValue().toString();
		
		// Writes back only when the formatted value differs from the field text, so a field that
		// already shows the value is not reset.
		if (!(useLocaleFormat ? target.getFormat().format(value) : value.toString()).equals(valueStr)) {
			storeValue(value);
		}
		
	}

	private void storeValue(BigDecimal value) {
		field.setValue(useLocaleFormat ? (Object) target.getFormat().format(value) : (Object) value);
		showValidity(target.isValid());
	}
	
	private void showValidity(boolean isValid) {
		field.getComponent().setForeground(isValid ? Color.BLACK : Color.RED);
	}
	
	/**
	 * Pushes the current value into the field before listening, so the field starts out showing
	 * it.
	 */
	public void start() {
		
		storeValue(target.value);
		target.addListener(onChangeListener);
		field.addListener(fieldListener);
		
	}
	
	public void stop() {	
		target.removeListener(onChangeListener);
		field.removeListener(fieldListener);
	}
	
}
