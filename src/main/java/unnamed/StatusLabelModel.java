/*
 * Owns one JLabel showing the IP, terminal name and site joined by spaced slashes, with each part
 * starting as "---". Each static apply method sets one part through a private setter, and that
 * setter rewrites the whole label text. getLabel hands out the label for placement.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class StatusLabelModel
{

    private final JLabel terminalNameLabel = new JLabel();
    private String ipText = "---";
    private String terminalText = "---";
    private String siteText = "---";

    public StatusLabelModel()
    {
        terminalNameLabel.setName("TerminalNameLabel");
        terminalNameLabel.setToolTipText("IP Address  /  Terminal Name  /  Site Name");
    }

    private void setIpText(String ipText)
    {
        this.ipText = ipText;
        updateLabelText();
    }

    private void setTerminalText(String terminalText)
    {
        this.terminalText = terminalText;
        updateLabelText();
    }

    private void setSiteText(String siteText)
    {
        this.siteText = siteText;
        updateLabelText();
    }

    /**
     * Rebuilds the text from all three parts, so changing one keeps the others; e.g. setting only
     * the site to X gives "---  /  ---  /  X".
     */
    private void updateLabelText()
    {
        terminalNameLabel.setText(ipText + "  /  " + terminalText + "  /  " + siteText);
    }

    public static void applyTerminalText(StatusLabelModel o, String s)
    {
        o.setTerminalText(s);
    }

    public static void applySiteText(StatusLabelModel o, String s)
    {
        o.setSiteText(s);
    }

    public static void applyIpText(StatusLabelModel o, String s)
    {
        o.setIpText(s);
    }

    public static JComponent getLabel(StatusLabelModel o)
    {
        return o.terminalNameLabel;
    }
}
