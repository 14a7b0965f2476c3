package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * The layout of a drawing whose parts place themselves (arrows between nodes, the lock icons on
 * them): every child keeps the bounds it set, and the preferred size takes in all of them.
 */
public final class GraphLayout implements LayoutManager
{
    public final void addLayoutComponent(String name, Component component)
    {
    }

    public final void removeLayoutComponent(Component component)
    {
    }

    /** Leaves every child where it put itself. */
    public final void layoutContainer(Container container)
    {
    }

    public final Dimension preferredLayoutSize(Container container)
    {
        int width = 0;
        int height = 0;
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++)
        {
            Rectangle bounds = children[i].getBounds();
            width = Math.max(width, bounds.x + bounds.width);
            height = Math.max(height, bounds.y + bounds.height);
        }
        Insets insets = container.getInsets();
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    public final Dimension minimumLayoutSize(Container container)
    {
        return preferredLayoutSize(container);
    }
}
