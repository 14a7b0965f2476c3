/*
 * Panel that paints layered drawers sharing one ChartScale, then overlays a selection column and a
 * highlight drawn by AxisGroup items. The constructor picks colours for two ColorPair drawers from
 * the RetryPolicy flags and wires each drawer to repaint the panel when its value changes. When
 * enabled, paint first sets the scale's width from the panel. It then runs every drawer's
 * background, main and foreground pass in that order, followed by Swing child components, the
 * selection and the highlight. Selection state lives in selectedIndex and hasSelection, and their
 * setters repaint.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

public final class ToolPanel extends JPanel {
  private final Color shadowColor;
  private final Color transparentColor;
  private final Color borderColor;

  public final ColorPair leftPane;
  public final ColorPair rightPane;

  /**
   * Drawers that paint draws by hand; this list is separate from the Swing components returned by
   * getComponents.
   */
  private final List children = new ArrayList();

  /**
   * Both panes share this listener, so a value change on either one repaints the whole panel.
   */
  private final ValueListener2 repaintListener = new ValueListener2() {
    public final void onValue(SampleRange changeEvent) {
      ToolPanel.this.repaint();
    }
  };

  private final ChartScale layoutModel;
  /**
   * Items are cast to AxisGroup when the highlight is painted and when levels are dispatched.
   */
  private final List itemListeners;

  private final Color selectionColor;
  public boolean hasSelection;
  public static int NO_SELECTION = Integer.MIN_VALUE;
  public int selectedIndex = NO_SELECTION;

  public ToolPanel(final RetryPolicy attribute,
                   final ChartScale sizePolicy,
                   final List itemsInfo) {
    super(new FormLayout(), true);

    this.layoutModel = sizePolicy;
    this.itemListeners = itemsInfo;

    // Keeps the palette colour's RGB and replaces its alpha with 0x60.
    shadowColor = new Color(0x60000000 |
        (0x00ffffff & ColorPalette.getColor("PrimaryTwo").getRGB()),
        true); // palette colour at partial alpha

    transparentColor = new Color(0x20000000, true);
    borderColor = Color.GRAY;
    selectionColor = new Color(0x20000000, true);

    // Disabled gives no colours; fast gives a shaded left pane and a grey-bordered right pane;
    // otherwise the left pane gets both the shadow and the translucent colour.
    if (!attribute.enabled) {
      leftPane = new ColorPair(null, null);
      rightPane = new ColorPair(null, null);
    } else if (attribute.fast) {
      leftPane = new ColorPair(shadowColor, null);
      rightPane = new ColorPair(null, borderColor);
    } else {
      leftPane = new ColorPair(shadowColor, transparentColor);
      rightPane = new ColorPair(null, null);
    }

    leftPane.scale = layoutModel;
    rightPane.scale = layoutModel;
    leftPane.addListener(repaintListener);
    rightPane.addListener(repaintListener);

    addChild(leftPane);
    addChild(rightPane);

    setLayout(new FormLayout());
    setOpaque(false);
    setBackground(Color.WHITE);
  }

  private void addChild(final CanvasView toolDrawer) {
    toolDrawer.setModel(layoutModel);
    children.add(toolDrawer);
  }

  public final void paint(final Graphics graphics) {
    // A disabled panel skips all drawers, the selection and the highlight, and shows only a flat
    // fill and the border.
    if (!isEnabled()) {
      graphics.setColor(new Color(0xf0f0f0)); // light gray
      graphics.fillRect(0, 0, getWidth(), getHeight());
      paintBorder(graphics); // Swing method
      return;
    }

    // This runs before any drawer paints, so pixel conversions use the current width.
    layoutModel.setWidth(getWidth());

    graphics.setColor(getBackground());
    graphics.fillRect(0, 0, getWidth(), getHeight());

    // Three separate passes keep every background under every drawer's content, with every
    // foreground on top.
    for (final Iterator chit = children.iterator(); chit.hasNext(); ) {
      final CanvasView tool = (CanvasView) chit.next();
      tool.paintBackground((Graphics2D) graphics, getSize());
    }

    for (final Iterator chit = children.iterator(); chit.hasNext(); ) {
      final CanvasView tool = (CanvasView) chit.next();
      tool.paint((Graphics2D) graphics, getSize());
    }

    for (final Iterator chit = children.iterator(); chit.hasNext(); ) {
      final CanvasView tool = (CanvasView) chit.next();
      tool.paintForeground((Graphics2D) graphics, getSize());
    }

    final Graphics2D g2 = (Graphics2D) graphics;
    super.paint(g2); // paint child components
    paintSelection(g2);
    paintHighlight(g2);
  }

  private void paintSelection(final Graphics2D g2) {
    // The band spans one index unit, from toPixel(i) to toPixel(i+1), and is at least one pixel
    // wide even when both map to the same column.
    if (selectedIndex != NO_SELECTION) {
      final int left = layoutModel.toPixel(selectedIndex);
      final int right = layoutModel.toPixel(selectedIndex + 1);
      g2.setColor(selectionColor);
      g2.fillRect(left, 0, Math.max(1, right - left), getHeight());
    }
  }

  private void paintHighlight(final Graphics2D g2) {
    // Needs both visibility and an index; all items draw into one Overlay, which is then rendered
    // once.
    if (hasSelection) {
      if (selectedIndex != NO_SELECTION) {
        final Overlay ol = new Overlay(this);

        for (final Iterator elit = itemListeners.iterator();
             elit.hasNext(); ) {
          final AxisGroup el = (AxisGroup) elit.next();
          el.paint(ol);
        }

        ol.draw(g2, getSize());
      }
    }
  }

  /**
   * Forwards the scroll only to LayeredChartPanel components and ignores the rest.
   */
  public final void setPosition(final int ltY, final int rbY) {
    final Component[] components = getComponents();
    for (int i = 0; i < components.length; i++) {
      final Component comp = components[i];
      if (comp instanceof LayeredChartPanel) {
        ((LayeredChartPanel) comp).scrollBy(ltY, rbY);
      }
    }

    repaint();
  }

  public final void refreshChildren() {
    final Component[] components = getComponents();
    for (int i = 0; i < components.length; i++) {
      final Component comp = components[i];
      if (comp instanceof LayeredChartPanel) {
        ((LayeredChartPanel) comp).clearBuffers();
      }
    }
  }

  public final void setSelectionVisible(final boolean visible) {
    // Repaints only when the value actually changes.
    if (visible != hasSelection) {
      hasSelection = visible;
      repaint();
    }
  }

  public final void setSelectedIndex(final int selectedIndex) {
    this.selectedIndex = selectedIndex;
    repaint();
  }

  /**
   * Sets level ix on every item, then repaints.
   */
  public final void dispatchSelection(final int ix) {
    for (final Iterator elit = itemListeners.iterator(); elit.hasNext(); ) {
      final AxisGroup el = (AxisGroup) elit.next();
      el.setLevel(ix);
    }

    repaint();
  }
}
