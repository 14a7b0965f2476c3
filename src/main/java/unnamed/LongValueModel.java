/*
 * Observable named long value with a display format. setValue stores a new number and notifies
 * each registered ChangeListener2 with a FlagEvent. getValue boxes the number, and
 * getFormattedValue formats it with the current Format, a DecimalFormat unless replaced.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final public class LongValueModel implements Channel2 {
    private String name; 
    public LongValueModel(String name) {
	this(name,0);
    }
    private LongValueModel(String name, long value) {
	this.name = name;
	this.value = value;
    }
    private List  listeners = new ArrayList();
    public  long  value ;
    public  Format    format = new DecimalFormat();

    // Getter / Setter
    public  void setValue(long v) {
	// Equal values are dropped here, so listeners never get a notification for an unchanged value.
	if(v!=this.value){
	    this.value = v;
	    notifyListeners();
	}
    }
    private void notifyListeners(){
	FlagEvent evt = new FlagEvent( this, true );
	for( Iterator iter = listeners.iterator(); iter.hasNext();){
	    ((ChangeListener2)iter.next()).onChange(evt);
	}
    }
    public  long getLongValue(){return value;}
    public  long getTime(){return value;}
    public  void addListener(ChangeListener2 l){listeners.add(l);}
    public  void removeListener(ChangeListener2 l){listeners.remove(l);}
    public  String getFormattedValue(){
	return format.format(getValue());
    }
    private Number boxValue(){return new Long(value);}
    public  void setValue(Object obj) {
	// Throws ClassCastException for any argument that is not a Long, and NullPointerException for
	// null.
	setValue(((Long)obj).longValue());
    }
    public  String getName(){
	return name;
    }
    public  Object getValue(){
	return boxValue();
    }
    public  void setFormat(Format f){
	this.format = f;
    }
    public Format getFormat(){return format;}
}
