/*
 * Holds one ZonedDate in an ObservableValue and converts it to and from octet-string DataItems.
 * registerHandler decodes an incoming item and commits it. When decoding fails, it falls back to
 * the epoch in UTC. findHandler builds an outgoing item from the current value and the last
 * decoded zone. setValue only stages a pending value; start acknowledges the history, and the
 * active flag is the history's frozen flag.
 */
package unnamed;

import java.util.Date;
import java.util.TimeZone;

public class DateTimeValue implements RadioTransport
{
  private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

  /**
   * Zone taken from the last decoded item, or UTC. findHandler pairs it with the current date, so
   * an outgoing item carries this zone and not the zone of a value passed to setValue.
   */
  private TimeZone zone = UTC;
  /**
   * Null when the three-argument constructor is used; hasZone is then false and checkZone skips
   * its test.
   */
  private final TimestampContext timeZoneSource;

  private final ObservableValue history;
  private final NamedItem2 dateTimeType;
  private final ObjectInstance formatter;
  private final String text;

  public DateTimeValue(final String text,
                       final NamedItem2 dateTimeType,
                       final ObjectInstance formatter) {
    this(text, dateTimeType, formatter, null);
  }

  public DateTimeValue(final String text,
                       final NamedItem2 dateTimeType,
                       final ObjectInstance formatter,
                       final TimestampContext tz) {
    this.dateTimeType = dateTimeType;
    this.formatter = formatter;
    this.text = text;
    this.timeZoneSource = tz;
    // The history starts out holding the default value, the epoch in UTC, before any item is
    // registered.
    history = new ObservableValue(this, ZonedDate.class, defaultValue());
  }

  public final void registerHandler(final DataItem item) throws ConfigurationException {
    try {
      assert item.item.equals(dateTimeType);
      // decodeDate reports bad data as IllegalArgumentException, which the catch below turns into
      // the default value.
      final ZonedDate newValue = ByteFormatter.decodeDate(((OctetStringValue)item).data);
      zone = newValue.zone;
      history.commit(newValue);
    } catch(final IllegalArgumentException e) {
      final String value = item.toString();
      // Use default data instead.
      final ZonedDate defaultData = defaultValue();
      // The zone is reset to UTC before either branch, so a later findHandler encodes with UTC
      // even when the catch ends in an exception.
      zone = defaultData.zone;

      // When active, the default is committed and no error is raised. When inactive, the default
      // is only staged as pending, and a ValueField is thrown whose message names both the
      // rejected item text and the default date.
      if(isActive()) {
        history.commit(defaultData);
      } else {
        final String message = new StringBuffer().append("Failed to decode date/time: ").
          append(value).
          append(". Defaulting to: ").
          append(DateFormats.format(defaultData.date, "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)", defaultData.zone, false)).
          append(".").
          toString();
        history.setPendingValue(defaultData);
        throw new ValueField(message, new LineBuffer(false, message));
      }
    }
  }

  public final DataItem findHandler(final ContextSpec context) {
    final DataItem item = ObjectRegistry.create(dateTimeType, formatter, context);
    final ZonedDate currentDate = (ZonedDate)history.getValue();
    // The result is encoded from the current date paired with the stored zone field, not from
    // getTimeZone.
    item.setValue(ByteFormatter.toBytes(new ZonedDate(currentDate, zone)));

    return item;
  }

  public final String getName() {
    return text;
  }

  public final void addListener(final ChangeListener2 ss) {
    history.addListener(ss);
  }

  public final void removeListener(final ChangeListener2 ss) {
    history.removeListener(ss);
  }

  public final ZonedDate getValue() {
    return (ZonedDate)history.getValue();
  }

  public final ZonedDate getValueWithZone() {
    return new ZonedDate(getValue(), getTimeZone());
  }

  public final void setValue(final ZonedDate value) {
    // Ensure the date is in the expected time zone.
    checkZone(value);
    // A copy is staged as pending and is not committed; a mismatched zone throws before anything
    // is staged.
    history.setPendingValue(new ZonedDate(value));
  }

  public final boolean hasZone() {
    return timeZoneSource != null;
  }

  public final TimeZone getTimeZone() {
    assert timeZoneSource.isAvailable();
    return timeZoneSource.getTimeZone();
  }

  private void checkZone(final ZonedDate value) {
    if(!hasZone()) {
      return;
    }

    final TimeZone expectedZone = getTimeZone();

    // hasSameRules compares offset and daylight rules, not IDs, so a value in "GMT" is accepted
    // when "UTC" is expected.
    if(!value.zone.hasSameRules(expectedZone)) {
      throw new IllegalArgumentException(new StringBuffer().
        append("Wrong time zone. Expected: ").
        append(expectedZone).
        append(" but was: ").
        append(value.zone).
        toString());
    }
  }

  public final void setActive(final boolean active) {
    // Active maps directly onto the history's frozen flag, which registerHandler consults on
    // decode failure.
    history.frozen = active;
  }

  public final boolean isActive() {
    return history.frozen;
  }

  public final void start() {
    history.acknowledge();
  }

  public final String toText() {
    return getValue().toString();
  }

  public final Object getObject() {
    return getValue();
  }

  public final void setObject(final Object o) {
    setValue((ZonedDate)o);
  }

  /**
   * Each call builds a fresh epoch value, so callers never share one instance.
   */
  private static ZonedDate defaultValue() {
    return new ZonedDate(new Date(0), UTC);
  }
}
