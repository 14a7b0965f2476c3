/*
 * Abstract base for screen items that wrap an AWT component under a name, together with a title
 * descriptor and a policy owner; subclasses supply the rest of ScreenItem. The constructor passes
 * name, titles and component to Checks.requireNonNull, but not the policy. Labels come from the
 * menu-title lookup keyed by the item's name, followed by the descriptor's title.
 */
package unnamed;

import java.awt.Component;

public abstract class ComponentItem
    implements ScreenItem
{
	public final String name;
    private final ScreenTitles descriptor;
    public final Component component;
    public final Policy owner;

    public ComponentItem(String name, ScreenTitles titles, Component component, Policy policy)
    {
        Checks.requireNonNull(name, titles, component);
        this.name = name;
        this.descriptor = titles;
        this.component = component;
        owner = policy;
    }

    public final Policy getOwner()
    {
        return owner;
    }

    public final String getName2()
    {
        return name;
    }

    public final Component getComponent()
    {
        return component;
    }

    public final String[] getLabels()
    {
        // Returns one label, the descriptor title, when no menu title is found for this name;
        // otherwise it returns two labels, the menu title first and then the descriptor title.
        String s = MenuLabels.getInstance().getMenuTitle(name);
        if(s == null)
            return (new String[] {
                descriptor.title
            });
        else
            return (new String[] {
                s, descriptor.title
            });
    }

    public String toString()
    {
        // For a subclass named unnamed.Foo with the name "x", this yields "[unnamed.Foo] x".
        String s = (new StringBuffer()).append("[").append(getClass().getName()).append("]").toString();
        s = (new StringBuffer()).append(s).append(" ").append(name).toString();
        return s;
    }
}
