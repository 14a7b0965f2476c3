package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Timer;

/**
 * A button that can overlay a pulsing translucent color, driven by a 50 ms Swing timer.
 */
public final class ActionStatus extends ActionButton2 {

  private final Timer throbTimer;
  private boolean throbbing;
  private float alpha;
  private float alphaStep;
  /**
   * The default {@link java.awt.Color} for the throbbing.
   */
  public static final Color DEFAULT_COLOR = Color.yellow;
  /**
   * An alternate {@link java.awt.Color} for the throbbing.
   */
  public static final Color ALTERNATE_COLOR;
  /**
   * The throb colours of a send action: changes waiting to be sent, and changes that are invalid.
   */
  public static final Color CHANGES_PENDING = DEFAULT_COLOR;
  public static final Color INVALID = Color.red;
  /**
   * The {@link java.awt.Color} this button uses when throbbing. Default {@code DEFAULT_COLOR}.
   */
  public Color throbColor;
  /**
   * The number of times the throbbing should occur. Once the action status button reaches this many
   * times, the throbbing will be automatically turned off, if this is set to {@code -1} the
   * throbbing is continuous until {@link #setThrobbing(boolean)} is called to turn off the throbbing.
   */
  public int maxCycles;
  private int cycleCount;

  public ActionStatus() {
    this.throbbing = false;
    this.alpha = 0.0F;
    this.alphaStep = 0.125F;
    this.throbColor = DEFAULT_COLOR;
    this.maxCycles = -1;
    this.cycleCount = 0;
    // With step 0.125 and peak 0.5, one full pulse takes 10 ticks, about 500 ms.
    this.throbTimer = new Timer(50, new ActionListener() {
        public final void actionPerformed(ActionEvent actionEvent) {
            advanceFrameFor(ActionStatus.this);
        }
    });
  }

  /**
   *
   * @param action The {@link javax.swing.Action} to use to create this button.
   */
  public ActionStatus(Action action) {
    // The timer is created even when a null action is then rejected.
    this();
    if (action == null) {
        throw new NullPointerException();
    } else {
        setAction(action);
        action.addPropertyChangeListener(new PropertyChangeListener() {
            public final void propertyChange(PropertyChangeEvent propertyChangeEvent) {
                Boolean bool;
                // Null property values are ignored, leaving the current state.
                if (propertyChangeEvent.getPropertyName().equals("Throbbing") && (bool = (Boolean) propertyChangeEvent.getNewValue()) != null) {
                    setThrobbing(bool.booleanValue());
                }

                Color color;
                if (propertyChangeEvent.getPropertyName().equals("ThrobColor") && (color = (Color) propertyChangeEvent.getNewValue()) != null) {
                    throbColor = color;
                }
            }
        });
    }
  }

  /**
   *
   * @param graphics The {@link java.awt.Graphics} to use to paint this button.
   */
  public final void paintComponent(Graphics graphics) {
    Graphics2D g2d = (Graphics2D) graphics;
    // Paints the button first so the overlay sits on top.
    super.paintComponent(graphics);
    if (throbbing) {
      Composite oldComposite = g2d.getComposite();
      g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
      g2d.setColor(throbColor);
      Dimension size = getSize();
      g2d.fillRect(0, 0, (int) size.getWidth(), (int) size.getHeight());
      // Restores the previous composite after the overlay is drawn.
      g2d.setComposite(oldComposite);
    }
  }

  /**
   *
   * @param throbbing Whether the button should throb.
   */
  public final void setThrobbing(boolean throbbing) {
    if (throbbing)
      throbTimer.start();
    else
      throbTimer.stop();
    // Each start or stop restarts the pulse from transparent and resets the cycle count.
    this.alpha = 0.0F;
    this.cycleCount = 0;
    this.alphaStep = 0.125F;
    this.throbbing = throbbing;
    repaint();
  }

  /**
   *
   * @param action The {@link Action} to use to configure the properties.
   */
  public final void configurePropertiesFromAction(Action action) {
    super.configurePropertiesFromAction(action);
    if (action != null) {
      Boolean bool;
      if ((bool = (Boolean) action.getValue("Throbbing")) != null)
        setThrobbing(bool.booleanValue());
    } else {
      setThrobbing(false);
    }
  }

  private void advanceFrame() {
    alpha += alphaStep;
    if (alphaStep > 0.0F) {
      // Ticks run 0.125, 0.25, 0.375, 0.5, then 0.625 is clamped to 0.5 and the step reverses.
      if (alpha > 0.5F) {
        alpha = 0.5F;
        alphaStep = -alphaStep;
      }
    } else if (alphaStep < 0.0F && alpha < 0.0F) {
      alpha = 0.0F;
      alphaStep = -alphaStep;
      cycleCount++;
      // Any maxCycles of zero or below means the pulse never stops by itself.
      if (maxCycles > 0 && cycleCount >= maxCycles)
        setThrobbing(false);
    }
    repaint();
  }

  public static void advanceFrameFor(ActionStatus actionStatus) {
    actionStatus.advanceFrame();
  }

  static {
    ALTERNATE_COLOR = Color.red;
  }
}
