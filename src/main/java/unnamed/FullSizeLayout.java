/*
 * Lays every child over the whole container, from the origin to the container's size, so all
 * children overlap. Minimum and preferred size come only from the child at the highest index, and
 * an empty container reports 0 by 0.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;

public final class FullSizeLayout implements LayoutManager
{
    /**
     * No per-component state is kept, so adding and removing a component need no work.
     */
    @Override
    public final void removeLayoutComponent(final Component component) {
    }
    
    @Override
    public final void layoutContainer(final Container container) {
        final Rectangle rectangle = new Rectangle(new Point(0, 0), container.getSize());
        final Component[] components = container.getComponents();
        // All children get the same bounds, so the loop order has no effect.
        for (int i = components.length - 1; i >= 0; --i) {
            final Component component = components[i];
            component.setBounds(rectangle);
        }
    }
    
    @Override
    public final void addLayoutComponent(final String s, final Component component) {
    }
    
    @Override
    public final Dimension minimumLayoutSize(final Container container) {
        final int componentCount = container.getComponentCount();
        if (componentCount == 0) {
            return new Dimension(0, 0);
        }
        return container.getComponent(componentCount - 1).getMinimumSize();
    }
    
    @Override
    public final Dimension preferredLayoutSize(final Container container) {
        final int componentCount = container.getComponentCount();
        if (componentCount == 0) {
            return new Dimension(0, 0);
        }
        return container.getComponent(componentCount - 1).getPreferredSize();
    }
}
