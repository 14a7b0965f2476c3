/*
 * Label that takes text wrapped in <html>...</html>, underlines the first occurrence of its
 * mnemonic outside tags, and, when disabled, tints the body with the Metal disabled-control
 * colour. The caller's text is kept in rawText. Each overridden setter that affects appearance
 * calls refreshDisplay, which rebuilds the shown HTML from that raw copy, so decorations never
 * pile up across calls. Plain text passes through unchanged.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class MnemonicLabel extends JLabel {
  private String rawText;

  @Override
  public final void setText(final String s) {
    this.rawText = s;
    super.setText(s);
    refreshDisplay();
  }

  @Override
  public final void setEnabled(final boolean enabled) {
    super.setEnabled(enabled);
    refreshDisplay();
  }

  @Override
  public final void setDisplayedMnemonic(final int index) {
    super.setDisplayedMnemonic(index);
    refreshDisplay();
  }

  private void refreshDisplay() {
    String content = rawText;

    // Both tags are required because wrapWithStyle cuts the string by their fixed lengths.
    if (content != null && content.startsWith("<html>") && content.endsWith("</html>")) {
      content = underlineMnemonic(content);
      content = applyDisabledColor(content);
    }

    super.setText(content);
  }

  private String underlineMnemonic(final String html) {
    final int mnemonic = getDisplayedMnemonic();
    final String lowerContent = html.toLowerCase();
    final char lowerMnemonic = Character.toLowerCase((char) mnemonic);
    // The search runs on the lower-cased copy so the match ignores case, and the index then slices
    // the original; for example, mnemonic 'S' on "<html>Save</html>" gives 6 and produces
    // "<html><u>S</u>ave</html>".
    final int pos = indexOfMnemonic(lowerContent, lowerMnemonic);

    if (pos >= 0) {
      return html.substring(0, pos) + "<u>" + html.charAt(pos) +
          "</u>" + html.substring(pos + 1);
    } else {
      return html;
    }
  }

  private String applyDisabledColor(final String html) {
    if (isEnabled()) {
      return html;
    }

    final ColorUIResource disabledColor =
        MetalLookAndFeel.getControlDisabled();
    final String colorStyle = "color: " + toHex(disabledColor);
    return wrapWithStyle(html, colorStyle);
  }

  private String toHex(final Color color) {
    return "#" + toHexPadded(color.getRed(), 2) +
        toHexPadded(color.getGreen(), 2) +
        toHexPadded(color.getBlue(), 2);
  }

  /**
   * Left-pads with zeros; for example, 10 gives "a" and then "0a".
   */
  private static String toHexPadded(final int value, final int digits) {
    String raw = Integer.toHexString(value);
    while (raw.length() < digits) {
      raw = "0" + raw;
    }
    return raw;
  }

  private static String wrapWithStyle(final String sourceHtml,
                                      final String addedCss) {
    // 6 and 7 are the lengths of "<html>" and "</html>", and the div goes between them; for
    // example, "<html>x</html>" becomes "<html><div style="...">x</div></html>".
    final int tagLength = 6;
    return sourceHtml.substring(0, tagLength) +
        "<div style=\"" + addedCss + "\">" +
        sourceHtml.substring(tagLength, sourceHtml.length() - 7) +
        "</div>" + sourceHtml.substring(sourceHtml.length() - 7);
  }

  private static int indexOfMnemonic(final String lowerContent,
                                     final char lowerMnemonic) {
    // Characters from '<' through the next '>' are skipped, so tag text is never underlined; the
    // method returns -1 when the mnemonic appears only inside tags or not at all.
    boolean inTag = false;
    for (int i = 0; i < lowerContent.length(); i++) {
      final char current = lowerContent.charAt(i);
      if (!inTag) {
        if (lowerMnemonic == current) {
          return i;
        } else if (current == '<') {
          inTag = true;
        }
      } else if (current == '>') {
        inTag = false;
      }
    }

    return -1;
  }
}
