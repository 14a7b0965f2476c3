package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * The panel the application's forms and button bars are built on: a JPanel, with the layout
 * given at construction or the default flow layout. Enabling a child through it enables or
 * disables everything inside the child as well. Disabling the panel itself disables its children
 * and holds them so while it stays disabled; enabling it again gives each child the state last
 * set through the panel.
 */
public class BasePanel extends JPanel
{
    /**
     * While this panel is disabled, the state last set through it for each child: the children
     * are held disabled until the panel is enabled again.
     */
    private final Map heldChildren = new LinkedHashMap();

    public BasePanel()
    {
    }

    public BasePanel(LayoutManager layout)
    {
        super(layout);
    }

    public void setEnabled(boolean enabled)
    {
        if (!enabled && isEnabled())
        {
            Component[] children = getComponents();
            for (int i = 0; i < children.length; i++)
            {
                heldChildren.put(children[i], Boolean.valueOf(children[i].isEnabled()));
                children[i].setEnabled(false);
            }
        }
        else if (enabled && !isEnabled())
        {
            Object[] children = heldChildren.keySet().toArray();
            for (int i = 0; i < children.length; i++)
                ((Component) children[i]).setEnabled(Boolean.TRUE.equals(heldChildren.get(children[i])));
            heldChildren.clear();
        }
        super.setEnabled(enabled);
    }

    /** Adds the component with no constraints. */
    public void addComponent(Component component)
    {
        add(component);
    }

    /** Enables or disables the component and every component inside it. */
    public void setComponentEnabled(Component component, boolean enabled)
    {
        setTreeEnabled(component, enabled);
    }

    public void setChildEnabled(Component component, boolean enabled)
    {
        setTreeEnabled(component, enabled);
    }

    /** Same as {@link #setComponentEnabled(Component, boolean)}. */
    public void setEnabled(Component component, boolean enabled)
    {
        setTreeEnabled(component, enabled);
    }

    public void setButtonEnabled(Component component, boolean enabled)
    {
        setTreeEnabled(component, enabled);
    }

    /** Enables or disables the child (with everything inside it) before it is laid out. */
    public void prepareChild(Component component, boolean enabled)
    {
        setTreeEnabled(component, enabled);
    }

    /** Enables or disables this panel and everything inside it. */
    public void setContentEnabled(boolean enabled)
    {
        setTreeEnabled(this, enabled);
    }

    /** Shows or hides the component and lays the panel out again. */
    public void setComponentVisible(Component component, boolean visible)
    {
        if (component.isVisible() != visible)
        {
            component.setVisible(visible);
            revalidate();
            repaint();
        }
    }

    public void setChildVisible(Component component, boolean visible)
    {
        setComponentVisible(component, visible);
    }

    public void showComponent(Component component, boolean visible)
    {
        setComponentVisible(component, visible);
    }

    private static void setTreeEnabled(Component component, boolean enabled)
    {
        // A child held disabled keeps the state set, to be given when its panel is enabled.
        Container parent = component.getParent();
        if (parent instanceof BasePanel && ((BasePanel) parent).heldChildren.containsKey(component))
        {
            ((BasePanel) parent).heldChildren.put(component, Boolean.valueOf(enabled));
            return;
        }
        setSubtreeEnabled(component, enabled);
    }

    private static void setSubtreeEnabled(Component component, boolean enabled)
    {
        component.setEnabled(enabled);
        if (component instanceof Container)
        {
            Component[] children = ((Container)component).getComponents();
            for (int i = 0; i < children.length; i++)
                setSubtreeEnabled(children[i], enabled);
        }
    }
}
