/*
 * Accumulates text in a StringBuffer and splits it back into lines, and builds the multi-line
 * messages about terminal data. Instances are filled through append, appendChar and appendNewline,
 * and toLines cuts the text at each newline. fromLines does the reverse and ends each non-null
 * line with a newline. The inconsistency and failure reports return string arrays that begin with
 * heading lines and end with an empty string, while changeReport returns a single-line LineBuffer
 * instead.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineBuffer
{
    private StringBuffer buffer;
    /**
     * Set only by the constructors; it defaults to false.
     */
    public final boolean strict;

    public LineBuffer()
    {
        this(false, null);
    }

    public LineBuffer(String text)
    {
        this(false, text);
    }

    public LineBuffer(boolean strict)
    {
        this(strict, null);
    }

    public LineBuffer(boolean strict, String text)
    {
        buffer = new StringBuffer();
        this.strict = strict;
        // A null text leaves the buffer empty, so new LineBuffer((String) null) behaves like new
        // LineBuffer().
        if(text != null)
            append(((Object) (text)));
    }

    public final void append(Object obj)
    {
        buffer.append(obj);
    }

    public final void appendChar(char c)
    {
        buffer.append(c);
    }

    public final void appendNewline()
    {
        buffer.append('\n');
    }

    public String toString()
    {
        return buffer.toString();
    }

    /**
     * Uses the buffer's lines as the action items of a report with no location. For example, a
     * buffer holding "a\nb\n" yields the heading, "- a", "- b" and "".
     */
    public static String[] linesOf(LineBuffer lineBuffer)
    {
        return inconsistencyReport(lineBuffer.toLines());
    }

    public static String[] inconsistencyReport(String actions[])
    {
        return inconsistencyReport(null, actions);
    }

    public static String[] inconsistencyReport(Object location, String actions[])
    {
        return inconsistencyReport(location, Arrays.asList(actions));
    }

    /**
     * Produces the heading, then one "- action" line per entry in list order, then an empty
     * string, so an empty list gives two entries. With the location "X", the heading reads
     * "...read from the terminal at 'X'. The following actions...".
     */
    public static String[] inconsistencyReport(Object location, List actions)
    {
        StringBuffer stringbuffer;
        List lines;
        String action;
        stringbuffer = new StringBuffer();
        stringbuffer.append("Inconsistencies were detected in the data read from the terminal");
        if(location != null)
        {
            stringbuffer.append(" at '");
            stringbuffer.append(location);
            stringbuffer.append("'");
        }
        stringbuffer.append(". ");
        stringbuffer.append("The following actions were taken to correct the problems:");
        lines = new ArrayList();
        lines.add(stringbuffer.toString());
        int i = 0;
        // Each element is cast to String, so an element of any other type throws
        // ClassCastException.
        for(int j = actions.size(); i < j; i++)
        {
            action = (String)actions.get(i);
            lines.add((new StringBuffer()).append("- ").append(action).toString());
        }

        lines.add("");
        return (String[])lines.toArray(new String[lines.size()]);
    }

    public static LineBuffer fromLines(String lines[])
    {
        // Returns null, not an empty buffer, for a null or zero-length array.
        if(lines == null || lines.length == 0)
            return null;
        LineBuffer result = new LineBuffer();
        int i = 0;
        for(int j = lines.length; i < j; i++)
        {
            String s = lines[i];
            if(s == null)
            {
                // null entries are skipped when assertions are disabled
                assert false;
            } else
            {
                result.append(((Object) (s)));
                result.appendNewline();
            }
        }

        return result;
    }

    public final String[] toLines()
    {
        List list = new ArrayList();
        String s = buffer.toString();
        int i;
        // Each newline ends a line and is dropped; text after the last newline becomes a final
        // line, but a trailing newline adds no empty line. So "a\n\nb" gives ["a", "", "b"], "a\n"
        // gives ["a"], and an empty buffer gives an empty array.
        for(int j = 0; j < s.length(); j = i)
        {
            i = s.indexOf('\n', j);
            if(i != -1)
            {
                list.add(s.substring(j, i));
                i++;
            } else
            {
                list.add(s.substring(j));
                break;
            }
        }

        return (String[])list.toArray(new String[list.size()]);
    }

    /**
     * The heading names the direction ("read from" or "write to") and the location. The second
     * line uses the plural "problems" only when more than one problem is given, so zero or one
     * problem both get the singular. Reading with two problems gives five entries: the heading,
     * the plural line, two "- " lines and a final empty string.
     */
    public static String[] failureReport(boolean reading, String location, List problems)
    {
        ArrayList arraylist = new ArrayList();
        String direction = reading ? "read from" : "write to";
        arraylist.add((new StringBuffer()).append("Failed to ").append(direction).append(" the terminal at '").append(location).append("'.").toString());
        if(problems.size() > 1)
            arraylist.add("The failure was caused by the following problems:");
        else
            arraylist.add("The failure was caused by the following problem:");
        int i = 0;
        for(int j = problems.size(); i < j; i++)
        {
            String problem = (String)problems.get(i);
            arraylist.add((new StringBuffer()).append("- ").append(problem).toString());
        }

        arraylist.add("");
        return (String[])arraylist.toArray(new String[arraylist.size()]);
    }

    /**
     * For example, the name "speed" with old value "1" and new value "2" gives a non-strict buffer
     * holding "Changed 'speed' from '1' to '2'", with no trailing newline.
     */
    public static LineBuffer changeReport(String name, String oldValue, String newValue)
    {
        Checks.requireNonNull(name, oldValue, newValue);
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("Changed '");
        stringbuffer.append(name);
        stringbuffer.append("'");
        stringbuffer.append(" from '");
        stringbuffer.append(oldValue);
        stringbuffer.append("'");
        stringbuffer.append(" to '");
        stringbuffer.append(newValue);
        stringbuffer.append("'");
        return new LineBuffer(false, stringbuffer.toString());
    }
}
