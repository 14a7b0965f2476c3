package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * The cell, span, weights, anchor, fill, insets and padding of a component in a grid bag layout
 * ({@link FormLayout} or any GridBagLayout).
 */
public class GridConstraints extends GridBagConstraints {

    public GridConstraints() {
    }

    public GridConstraints(int gridx, int gridy, int gridwidth, int gridheight, double weightx,
            double weighty, int anchor, int fill, Insets insets, int ipadx, int ipady) {
        super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx,
                ipady);
    }
}
