package unnamed;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;

/**
 * A message written as &lt;xml&gt;...&lt;/xml&gt; whose &lt;option name="..."&gt;words&lt;/option&gt;
 * parts are shown only while their option is set. xml holds the message as shown, in HTML (null
 * for a blank message); a label given to the constructor gets it as its tool tip.
 */
public final class RichText {
    private static final Pattern OPTION = Pattern.compile("<option\\s+name=\"([^\"]*)\"\\s*>(.*?)</option>", Pattern.DOTALL);

    /** The message as shown, with the set options' words and without the others'. */
    public String xml;
    private final String template;
    private final JLabel label;
    private final Set options = new HashSet();

    public RichText() {
        this(null, null);
    }

    public RichText(String xml) {
        this(null, xml);
    }

    public RichText(JLabel label, String xml) {
        this.label = label;
        this.template = xml;
        update();
    }

    /**
     * Shows or hides the words of the named option. All options start hidden.
     */
    public final void set(String option, boolean shown) {
        if (shown) {
            options.add(option);
        } else {
            options.remove(option);
        }
        update();
    }

    private void update() {
        xml = template == null ? null : render();
        if (label != null) {
            label.setToolTipText(xml);
        }
    }

    private String render() {
        StringBuffer buffer = new StringBuffer();
        Matcher matcher = OPTION.matcher(template);
        while (matcher.find()) {
            String words = options.contains(matcher.group(1)) ? matcher.group(2) : "";
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(words));
        }
        matcher.appendTail(buffer);
        return buffer.toString().replaceAll("<(/?)xml>", "<$1html>");
    }
}
