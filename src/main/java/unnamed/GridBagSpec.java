package unnamed;

import java.awt.Insets;
import java.io.Serializable;

/** Placement constraints for a component in a grid bag style layout. */
public final class GridBagSpec implements Cloneable, Serializable {
  public int gridx;

  public int gridy;

  public int gridwidth;

  public int gridheight;

  /** Extra settings; the constructors leave these at zero. */
  public int reserved1;

  public int reserved2;

  public int reserved3;

  public int reserved4;

  public int reserved5;

  public int reserved6;

  public double weightx;

  public double weighty;

  public int anchor;

  public int fill;

  public Insets insets;

  public int ipadx;

  public int ipady;

  public GridBagSpec() {
    // With the no-argument constructor, a bare instance gets these defaults; the full constructor
    // sets every listed field from its arguments.
    gridx = -1;
    gridy = -1;
    gridwidth = 1;
    gridheight = 1;

    weightx = 0;
    weighty = 0;
    anchor = 10;
    fill = 0;
    insets = new Insets(0, 0, 0, 0);
    ipadx = 0;
    ipady = 0;
  }

  public GridBagSpec(
      int gridx,
      int gridy,
      int gridwidth,
      int gridheight,
      double weightx,
      double weighty,
      int anchor,
      int fill,
      Insets insets,
      int ipadx,
      int ipady) {
    this.gridx = gridx;
    this.gridy = gridy;
    this.gridwidth = gridwidth;
    this.gridheight = gridheight;
    this.fill = fill;
    this.ipadx = ipadx;
    this.ipady = ipady;
    // The caller's Insets is shared, not copied; only clone gives a copy its own instance.
    this.insets = insets;
    this.anchor = anchor;
    this.weightx = weightx;
    this.weighty = weighty;
  }

  /**
   * Creates a copy of this constraint object.
   *
   * @return a copy of this constraint object
   */
  public Object clone() {
    try {
      GridBagSpec c = (GridBagSpec) super.clone();
      // super.clone is shallow, so insets is copied to keep the two objects from sharing one
      // mutable Insets. A null insets throws NullPointerException here.
      c.insets = (Insets) insets.clone();
      return c;
    } catch (CloneNotSupportedException e) {
      // this shouldn't happen, since we are Cloneable
      throw new InternalError();
    }
  }
}
