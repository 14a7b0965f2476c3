/*
 * Transparent zero-size panel that fills a layout slot without drawing anything.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JPanel;

public class Spacer extends JPanel {

  public Spacer() {
    this.setOpaque(false);
    this.setPreferredSize(new Dimension(0, 0));
  }
}
