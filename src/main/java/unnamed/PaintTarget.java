package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A surface that can be marked busy, reports its size and paints itself through paint2.
 */
public interface PaintTarget
{
  public abstract void setBusy(boolean flag);

  public abstract Dimension getSize();

  public abstract void paint2(Graphics g);
}
