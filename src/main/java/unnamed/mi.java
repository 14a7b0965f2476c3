/*
 * Holds a control timer state made of a timer value in seconds, a display value and an optional
 * schedule, and turns it into text. A timer value of -1 means always on, and 0 shows the display
 * value. A positive count is formatted as a duration. All fields are final, and equals and
 * hashCode use all three of them.
 */
package unnamed;

import java.text.DecimalFormat;

public class mi
{
    public static final Object ON_LABEL = "On";
    public static final Object OFF_LABEL = "Off";
    public static final mi INVALID = new mi(null, Integer.MIN_VALUE, "Invalid");
    private static final DecimalFormat TWO_DIGIT_FORMAT = new DecimalFormat("#00");
    public final int timerValue;
    public final Object value;
    public final FieldKind schedule;

    public mi(FieldKind bgschedule, int timerValue, Object value)
    {
        schedule = bgschedule;
        // The null check on value runs only when assertions are enabled.
        if (!assertionsDisabled && value == null)
        {
            throw new AssertionError();
        } else
        {
            // Anything below -1 is stored as 0, so INVALID's Integer.MIN_VALUE ends up as 0.
            timerValue = timerValue < -1 ? 0 : timerValue;
            this.timerValue = timerValue;
            this.value = value;
            return;
        }
    }

    /**
     * The label comes from the raw number: -1 or a positive value gives On, while 0 or anything
     * below -1 gives Off, and values below -1 are then stored as 0.
     */
    public mi(FieldKind bgschedule, int i)
    {
        this(bgschedule, i, i != 0 && i >= -1 ? ON_LABEL : OFF_LABEL);
    }

    public final boolean isOn()
    {
        return timerValue == 0;
    }

    public final boolean isAlwaysOn()
    {
        return timerValue == -1;
    }

    public final String toString()
    {
        return (new StringBuffer()).append("ControlTimerState: ").append(value).append(" ").append(timerValue).append(" ").append(schedule).toString();
    }

    /**
     * Requires the exact same class, so an mi and a ControlTimerState with equal fields are not
     * equal. value is dereferenced, so it must be non-null.
     */
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }
        mi controltimerstate = (mi)obj;
        if (timerValue != controltimerstate.timerValue)
        {
            return false;
        }
        if (schedule != null ? !schedule.equals(controltimerstate.schedule) : controltimerstate.schedule != null)
        {
            return false;
        }
        if (!value.equals(controltimerstate.value))
        {
            return false;
        } else
        {
            return true;
        }
    }

    public final int hashCode()
    {
        int i;
        return i = 29 * (29 * timerValue + value.hashCode()) + (schedule != null ? schedule.hashCode() : 0);
    }

    public final String getDisplayText()
    {
        return describe(false);
    }

    public final String getLongDisplayText()
    {
        return describe(true);
    }

    private String describe(boolean flag)
    {
        return formatState(value, timerValue, flag);
    }

    /**
     * Short form example: 3725 seconds gives 01:02:05, since 3725/3600 is 1, 3725/60%60 is 2 and
     * 3725%60 is 5. Hours are not wrapped, and #00 pads each part to at least two digits.
     */
    public static String formatState(Object obj, int i, boolean flag)
    {
        if (i == -1)
        {
            return "Always On";
        }
        if (i == 0)
        {
            return obj.toString();
        }
        if (flag)
        {
            return DurationFormatter.format(i, false);
        } else
        {
            return (new StringBuffer()).append(TWO_DIGIT_FORMAT.format(i / 3600)).append(":").append(TWO_DIGIT_FORMAT.format(i / 60 % 60)).append(":").append(TWO_DIGIT_FORMAT.format(i % 60)).toString();
        }
    }

    /**
     * Both must agree on isOn, and when neither is on their values must also match. Timer values
     * and schedules are not compared, so a 30 second and a 90 second timer both labelled On are
     * equivalent.
     */
    public final boolean isEquivalentTo(mi controltimerstate)
    {
        if (isOn() != controltimerstate.isOn())
        {
            return false;
        }
        if (!isOn() && !value.equals(controltimerstate.value))
        {
            return false;
        }
        return true;
    }

    private static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) (new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

    public static final boolean assertionsDisabled;
    public static Class classCache;

    static 
    {
        // Set once when the class loads, from mi's desiredAssertionStatus.
        assertionsDisabled = !(classCache == null ? (classCache = loadClass("unnamed.mi")) : classCache).desiredAssertionStatus();
    }
}
