/*
 * Lays out a fixed array of child builders in a two-column grid and forwards model updates to
 * every child. setMode rebuilds the grid from scratch: with an odd count the first child spans
 * both columns of row 0, and the rest fill two columns per row from row 1 down. Several other
 * builder methods do nothing, and getPresenter and withDefaults return null.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class GridPanel2 implements ComponentBuilder {

  private final ComponentBuilder[] children;
  private final JPanel gridPanel;
  private final JPanel centerPanel;
  
  public GridPanel2(final ComponentBuilder[] children) {
    this.gridPanel = new JPanel(new FormLayout());
    this.centerPanel = new JPanel(new BorderLayout());
    this.children = children;
    this.gridPanel.setOpaque(false);
    this.centerPanel.setOpaque(false);
    // Builds the initial grid, so the children must be assigned before this call.
    this.setMode(4);
  }
  
  /**
   * {@inheritDoc}
   */
  public final JComponent getComponent() {
    return this.gridPanel;
  }

  public final void setMode(final int n) {
    assert n == 3 || n == 4;
    // Clearing first lets setMode run again without adding children twice.
    this.gridPanel.removeAll();
    // Low bit of the count, 1 when odd. With five children, child 0 spans row 0 and children 1 to
    // 4 go to column and row (0,1), (1,1), (0,2), (1,2); with four children row 0 stays empty.
    final int n2 = this.children.length & 0x1;
    if (n2 == 1) {
      this.addChild(this.children[0], 0, 0, 2, 1);
    }
    for (int i = 0; i < this.children.length - n2; ++i) {
      final ComponentBuilder builder = this.children[n2 + i];
      final JComponent component = builder.getComponent();
      // Each paired child gets a preferred width of 150 while keeping its own preferred height.
      component.setPreferredSize(new Dimension(150, component.getPreferredSize().height));
      this.addChild(builder, i & 0x1, i / 2 + 1, 1, 1);
    }
  }
  
  private void addChild(final ComponentBuilder builder, final int n, final int n2, final int n3, final int n4) {
    // A gap of 2 goes above every child not in row 0 and left of every child not in column 0.
    this.gridPanel.add(builder.getComponent(), new GridBagSpec(n, n2, n3, n4, 1.0, 1.0, 18, 1, new Insets((n2 == 0) ? 0 : 2, (n == 0) ? 0 : 2, 0, 0), 0, 0));
  }
  
  /**
   * {@inheritDoc}
   */
  public final void setAlignment(final int n) {
  }
  
  /**
   * {@inheritDoc}
   */
  public final void setModel(final AlarmSeverity gq) {
    for (int i = 0; i < this.children.length; ++i) {
      this.children[i].setModel(gq);
    }
  }
  
  /**
   * {@inheritDoc}
   */
  public final void setShown(final boolean b) {
  }
  
  /**
   * {@inheritDoc}
   */
  public final void setTitle(final String s) {
  }
  
  /**
   * {@inheritDoc}
   */
  public final void setContent(final JComponent c) {
    // The new content replaces whatever the center panel held.
    this.centerPanel.removeAll();
    this.centerPanel.add(c, BorderLayout.CENTER);
  }

  /**
   * {@inheritDoc}
   */
  public final void onFirstState(final boolean b) {
  }
  
  /**
   * {@inheritDoc}
   */
  public final void onSecondState(final boolean b) {
  }

  /**
   * {@inheritDoc}
   */
  public final void addClickListener(final MouseListener mouseListener) {
    this.gridPanel.addMouseListener(mouseListener);
    this.gridPanel.setCursor(AppStyles.waitCursor);
  }

  /**
   * {@inheritDoc}
   */
  public final JComponent getPresenter() {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  public final void setProperty(final SelectionModel2 selectionModel2, final Object o) {
  }

  /**
   * {@inheritDoc}
   */
  public final ComponentBuilder withDefaults() {
    return null;
  }
}
