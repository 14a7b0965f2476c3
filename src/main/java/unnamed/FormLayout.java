package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;

/**
 * A grid bag layout that takes GridBagSpec constraints (as GridBagBuilder builds them); plain
 * GridBagConstraints are accepted as well. Cells, spans, weights, anchor, fill, insets and
 * padding mean what they mean in a grid bag layout.
 */
public class FormLayout extends GridBagLayout
{
    public FormLayout()
    {
    }

    public void addLayoutComponent(Component comp, Object constraints)
    {
        if (constraints instanceof GridBagSpec)
            constraints = toConstraints((GridBagSpec)constraints);
        super.addLayoutComponent(comp, constraints);
    }

    /** The top-left corner of the laid-out grid in the container, as of the last layout. */
    public Point getOrigin()
    {
        return getLayoutOrigin();
    }

    /** The column widths [0] and the row heights [1], as of the last layout. */
    public int[][] getSizes()
    {
        return getLayoutDimensions();
    }

    private static GridBagConstraints toConstraints(GridBagSpec spec)
    {
        Insets insets = spec.insets == null ? new Insets(0, 0, 0, 0) : (Insets)spec.insets.clone();
        return new GridBagConstraints(spec.gridx, spec.gridy, spec.gridwidth, spec.gridheight,
                                      spec.weightx, spec.weighty, spec.anchor, spec.fill, insets,
                                      spec.ipadx, spec.ipady);
    }
}
