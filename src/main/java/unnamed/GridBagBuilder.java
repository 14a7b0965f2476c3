package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**An object that defines constraints for laying out components using the
 * GridBagLayout manager.*/
 public final class GridBagBuilder {
    /**The insets to apply by default.*/
    public static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

    //fields that define the values of this object:
    public GridBagSpec constraints = new GridBagSpec();

    /** The same constraints as {@link #constraints}. */
    public final GridBagSpec spec = constraints;


    /**
     * Starts anchored NORTHWEST with no fill. Weights keep the GridBagSpec defaults until set.
     */
    public GridBagBuilder(int gridx, int gridy) {
        constraints.gridx = gridx;
        constraints.gridy = gridy;
        constraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;
    }

    /**
     * Same as the two-argument form, plus the given weights.
     */
    public GridBagBuilder(int gridx, int gridy, double weightx, double weighty) {
        constraints.gridx = gridx;
        constraints.gridy = gridy;

        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.NONE;

        constraints.weightx = weightx;
        constraints.weighty = weighty;
    }

    /** Same as {@link #anchorCenter()}. */
    public GridBagBuilder center() {
        return anchorCenter();
    }

    /** Anchors the component at the left (WEST). */
    public GridBagBuilder left() {
        return anchorWest();
    }

    /** Anchors the component at the right (EAST). */
    public GridBagBuilder right() {
        return anchorEast();
    }

    public GridBagBuilder anchorCenter() {
        constraints.anchor = GridBagConstraints.CENTER;
        return this;
    }

    /**Sets the insets for this grid bag constraint object.
     * @param topInset the top inset.
     * @param leftInset the left inset.
     * @param bottomInset the bottom inset.
     * @param rightInset the right inset.*/
    public final GridBagBuilder setInsetsValues(int topInset, int leftInset, int bottomInset, int rightInset) {
        return setInsets(new Insets(topInset, leftInset, bottomInset, rightInset));
    }

    /**Sets the insets for this grid bag constraint object.
     * @param insets the amount of inset padding for this constraint object.*/
    public final GridBagBuilder setInsets(Insets insets) {
        // The Insets object is stored, not copied. Changing it later affects every constraint that
        // holds it.
        constraints.insets = insets;
        return this;
    }

    /**Sets the position of the component in terms of the grid bag layout.
     * @param width the number of cells across that this component will span.
     * @param height the number of cells down that this component will span.*/
    public GridBagBuilder setGridPosition(int width, int height) {
        // Width and height are cell spans, not pixel sizes.
        constraints.gridwidth = width;
        constraints.gridheight = height;

        return this;
    }

    public static GridBagSpec create(int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets) {
        // Internal padding is always zero here.
        return new GridBagSpec(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0, 0);
    }

    public static GridBagSpec createDefault(int gridx, int gridy, Insets insets) {
        // One cell, no weight, anchored NORTHWEST, no fill.
        return create(gridx, gridy, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets);
    }

    public GridBagBuilder anchorSouthWest() {
        constraints.anchor = GridBagConstraints.SOUTHWEST;
        return this;
    }

    public GridBagBuilder anchorNorthWest() {
        constraints.anchor = GridBagConstraints.NORTHWEST;
        return this;
    }

    public GridBagBuilder fillHorizontal(){
        constraints.fill = GridBagConstraints.HORIZONTAL;

        return this;
    }

    public GridBagBuilder fillVertical(){
        constraints.fill = GridBagConstraints.VERTICAL;

        return this;
    }

    public GridBagBuilder weightX() {
        // Weight 1 lets this cell take spare width. Several weighted cells in a row share it in
        // proportion.
        constraints.weightx = (double)1;
        return this;
    }

    public GridBagBuilder weightY() {
        constraints.weighty = (double)1;

        return this;
    }

    public GridBagBuilder weightBoth() {
        this.weightX();
        this.weightY();

        return this;
    }

    public GridBagBuilder setGridSize(int gridWidth, int gridHeight) {
        // Sets internal padding, ipadx and ipady, which is added to the component's minimum size.
        // It does not set the cell span; setGridPosition does that.
        constraints.ipadx = gridWidth;
        constraints.ipady = gridHeight;

        return this;
    }

    public GridBagBuilder anchorEast() {
        constraints.anchor = GridBagConstraints.EAST;

        return this;
    }
    public GridBagBuilder fillBoth() {
        constraints.fill = GridBagConstraints.BOTH;

        return this;
    }

    public GridBagBuilder resetGridX() {
        // REMAINDER makes the component the last one in its row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;

        return this;
    }

    public GridBagBuilder anchorWest() {
        constraints.anchor = GridBagConstraints.WEST;

        return this;
    }

    public GridBagBuilder anchorNorthEast() {
        constraints.anchor = GridBagConstraints.NORTHEAST;

        return this;
    }

    public GridBagBuilder anchorSouthEast() {
        constraints.anchor = GridBagConstraints.SOUTHEAST;

        return this;
    }

    public GridBagBuilder fillHorizontalWeighted() {
        // Fills both directions and weights both axes.
        return fillBoth().weightBoth();
    }

}
