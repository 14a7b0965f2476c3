/*
 * Holds a long setting in an observable value, bounded by an inclusive minimum and maximum, and
 * exchanges it with data items of its range attribute. Incoming items are range-checked and
 * committed, while local edits are range-checked and only set as pending. findHandler packages the
 * current value for sending.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.Format;

public class RangedLongParameter implements RadioTransport, Channel2 {

   private final ObservableValue value;
   private final String name;
   private final NamedItem2 range;
   private final ObjectInstance owner;
   private final long minValue;
   private final long maxValue;
   private Format format = new DecimalFormat();

   /**
    * Defaults to 0 with the full long range, so no value can ever be out of range.
    */
   public RangedLongParameter(String name, NamedItem2 range, ObjectInstance owner) {
      this(name, range, owner, 0L);
   }

   public RangedLongParameter(String name, NamedItem2 range, ObjectInstance owner, long defVal) {
      this(name, range, owner, defVal, Long.MIN_VALUE, Long.MAX_VALUE);
   }

   /**
    * The default itself is not range-checked, and the bounds never change after construction. For
    * example, with bounds 0 and 10, setValue(11) throws "Expected range: 0-10 got: 11".
    */
   public RangedLongParameter(String name, NamedItem2 range, ObjectInstance owner, long defVal, long minValue, long maxValue) {
      this.name = name;
      this.range = range;
      this.owner = owner;
      this.minValue = minValue;
      this.maxValue = maxValue;
      // set the value property.
      this.value = new ObservableValue(this, Long.class, new Long(defVal));
   }

   /**
    * An out-of-range incoming value is not stored. Listeners are re-sent the current value, and
    * the thrown exception carries a report that pairs the rejected value with the kept one.
    */
   public final void registerHandler(DataItem dataItem) throws ConfigurationException {
      assert(dataItem.item.equals(this.range));
      long longVal = ((LongIntType) dataItem).value;
      // if value is not within the expected range, then throw a configuration exception.
      if (!this.isInRange(longVal)) {
         this.value.fireCurrent();
         LineBuffer h = LineBuffer.changeReport(this.name, "Unknown (" + longVal + ")", Long.toString(this.getValue()));
         throw new ValueField("Decode error", h);
      }
      this.value.commit(new Long(longVal));
   }

   private boolean isInRange(long longVal) {
      return longVal >= this.minValue && longVal <= this.maxValue;
   }

   /**
    * Builds a new item on each call, filled with the current value.
    */
   public final DataItem findHandler(ContextSpec sc) {
      LongIntType lt = new LongIntType(sc, this.range, this.owner);
      lt.value = getValue();
      return lt;
   }

   public final String getName() {
      return this.name;
   }

   public final void addListener(ChangeListener2 callback) {
      this.value.addListener(callback);
   }

   public final void removeListener(ChangeListener2 callback) {
      this.value.removeListener(callback);
   }

   public final long getValue() {
      return ((Long) this.value.getValue()).longValue();
   }

   public final long getTime() {
      return getValue();
   }

   public final void setValue(long newWiVal) throws IllegalArgumentException {
      if (!this.isInRange(newWiVal)) {
         throw new IllegalArgumentException("Expected range: " + this.minValue + "-" + this.maxValue + " got: " + newWiVal);
      } else {
         this.value.setPendingValue(new Long(newWiVal));
      }
   }

   /**
    * Only sets the value's frozen flag; no range check or value change happens here.
    */
   public final void setActive(boolean frozen) {
      this.value.frozen = frozen;
   }

   public final boolean isActive() {
      return this.value.frozen;
   }

   public final void start() {
      this.value.acknowledge();
   }

   public final String getFormattedValue() {
      return this.format.format(this.getObject());
   }


   public final Number getNumber() {
      return new Long(this.getValue());
   }

   public final Object getObject() {
      return this.getNumber();
   }

   /**
    * Accepts only Long objects; any other type fails the cast with a ClassCastException, and null
    * throws a NullPointerException.
    */
   public final void setValue(Object obj) {
      this.setValue(((Long) obj).longValue());
   }

   public String toString() {
      return this.name + "[" + this.owner + "]=" + this.value.getValue();
   }

   public final Format getFormat() {
      return this.format;
   }

   public final void setFormat(Format fmt) {
      this.format = fmt;
   }

}
