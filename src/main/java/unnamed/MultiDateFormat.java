/*
 * Parses dates or times by trying a primary format and then a list of alternatives, all
 * non-lenient, and keeps the longest match, while formatting always goes through the primary.
 * Factory methods build a time variant and a date-time variant, each with one time zone applied to
 * every format.
 */
package unnamed;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

public final class MultiDateFormat extends SimpleDateFormat {
  private final DateFormat[] formats;
  private final DateFormat primary;

  private MultiDateFormat(DateFormat[] formats, DateFormat displayFormat) {
    // The base SimpleDateFormat takes the primary's pattern when it has one, and HH:mm:ss
    // otherwise; format and parse still delegate to the wrapped formats.
    super(displayFormat instanceof SimpleDateFormat ? ((SimpleDateFormat) displayFormat).toPattern() : "HH:mm:ss");

    this.formats = formats;
    this.primary = displayFormat;

    // Non-lenient parsing rejects out-of-range fields, so a format that does not fit returns null
    // instead of a shifted date.
    for (int i = 0; i < formats.length; i++) {
      DateFormat format = formats[i];
      format.setLenient(false);
    }

    this.primary.setLenient(false);
  }

  private MultiDateFormat(DateFormat[] formats, DateFormat primary, TimeZone tz) {
    this(formats, primary);

    for (int i = 0; i < formats.length; i++)
      formats[i].setTimeZone(tz);
    primary.setTimeZone(tz);
  }

  /**
   * All attempts share one ParsePosition, and each try starts at the same place. The match that
   * consumes the most text wins, earlier formats winning ties; null means none matched.
   */
  public final Date parse(String text, ParsePosition position) {
    int start = position.getIndex();
    Date date;
    Date best = primary.parse(text, position);
    int bestEnd = position.getIndex();
    for (int i = 0; i < formats.length; i++) {
      DateFormat format;
      position.setIndex(start);
      if ((date = (format = formats[i]).parse(text, position)) != null && position.getIndex() > bestEnd) {
        best = date;
        bestEnd = position.getIndex();
      }
    }
    position.setIndex(bestEnd);
    return best;
  }

  public final StringBuffer format(Date date, StringBuffer buffer, FieldPosition position) {
    return primary.format(date, buffer, position);
  }

  public static MultiDateFormat timeFormat(Locale locale, TimeZone timeZone) {
    // Style arguments 3, 2, 1 and 0 are SHORT, MEDIUM, LONG and FULL; an entry without seconds,
    // such as 14:05, fails HH:mm:ss but can still match HH:mm.
    return new MultiDateFormat(new DateFormat[]{DateFormat.getTimeInstance(3, locale), DateFormat.getTimeInstance(2, locale), DateFormat.getTimeInstance(1, locale), DateFormat.getTimeInstance(0, locale), new SimpleDateFormat("HH:mm:ss"), new SimpleDateFormat("HH:mm")}, new SimpleDateFormat("HH:mm:ss"), timeZone);
  }

  /** Same as {@link #dateTimeFormat(Locale, TimeZone)}. */
  public static MultiDateFormat create(Locale locale, TimeZone timeZone) {
    return dateTimeFormat(locale, timeZone);
  }

  public static MultiDateFormat dateTimeFormat(Locale locale, TimeZone timeZone) {
    // FULL/FULL is both the primary and the last alternative; because an alternative must consume
    // strictly more text, that duplicate never replaces the primary's result.
    return new MultiDateFormat(new DateFormat[]{DateFormat.getDateTimeInstance(3, 3, locale), DateFormat.getDateTimeInstance(2, 2, locale), DateFormat.getDateTimeInstance(1, 1, locale), DateFormat.getDateTimeInstance(0, 0, locale)}, DateFormat.getDateTimeInstance(0, 0, locale), timeZone);
  }

  public final JFormattedTextField.AbstractFormatterFactory formatterFactory() {
    // The DateFormatter wraps this object, so a text field displays the primary format and accepts
    // any of the listed formats.
    return new DefaultFormatterFactory(new DateFormatter(this));
  }
}
