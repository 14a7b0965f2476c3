/*
 * Builds a label such as Loopback not supported. from the given name, in the control font and
 * SecondaryOne colour.
 */
package unnamed;

import javax.swing.JLabel;

public final class UnsupportedLabel
{
    public final JLabel label;

    public UnsupportedLabel(String s)
    {
        label = new JLabel((new StringBuffer()).append(s).append(" not supported.").toString());
        label.setFont(Bootstrap.getControlFont());
        label.setForeground(Bootstrap.getColor("SecondaryOne"));
    }
}
