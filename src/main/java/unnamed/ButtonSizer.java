package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Hands out the keyboard mnemonics of the labels and buttons of one form. A component registered
 * with a key (a key code such as 84 for T, or the character) gets that key at once; one registered
 * without a key gets the first letter of its text that no other component of the form uses, when
 * {@link #apply()} runs (or at once with {@link #apply(Component)}). A label passes its key on
 * to the component set with setLabelFor. {@link #apply()} also gives the push buttons of the form
 * one width.
 */
public class ButtonSizer
{
    private final List components = new ArrayList();

    public ButtonSizer()
    {
    }

    public void register(Component component, int mnemonic)
    {
        remember(component);
        setKey(component, Character.toUpperCase((char)mnemonic));
    }

    public void register(Component component)
    {
        remember(component);
    }

    public void add(Component component, int mnemonic)
    {
        register(component, mnemonic);
    }

    public void add(Component component)
    {
        register(component);
    }

    public void setMnemonic(Component component, int mnemonic)
    {
        register(component, mnemonic);
    }

    public void assignMnemonic(Component component, int mnemonic)
    {
        register(component, mnemonic);
    }

    public void sizeButton(Component component, int mnemonic)
    {
        register(component, mnemonic);
    }

    public void size(Component component, int mnemonic)
    {
        register(component, mnemonic);
    }

    /** Registers the component and gives it a free key now. */
    public void apply(Component component)
    {
        remember(component);
        if (getKey(component) == 0)
            setKey(component, freeKey(textOf(component)));
    }

    /**
     * Gives each registered component that has no key yet a free key, and the registered push
     * buttons one width, that of the widest.
     */
    public void apply()
    {
        int width = 0;
        for (int i = 0; i < components.size(); i++)
        {
            Component component = (Component)components.get(i);
            if (getKey(component) == 0)
                setKey(component, freeKey(textOf(component)));
            if (component instanceof JButton)
                width = Math.max(width, component.getPreferredSize().width);
        }
        for (int i = 0; i < components.size(); i++)
        {
            Component component = (Component)components.get(i);
            if (component instanceof JButton)
            {
                Dimension size = component.getPreferredSize();
                ((JButton)component).setPreferredSize(new Dimension(width, size.height));
            }
        }
    }

    private void remember(Component component)
    {
        if (!components.contains(component))
            components.add(component);
    }

    /** The first letter or digit of the text that no registered component uses, or 0. */
    private int freeKey(String text)
    {
        if (text == null)
            return 0;
        for (int i = 0; i < text.length(); i++)
        {
            char c = Character.toUpperCase(text.charAt(i));
            if ((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
            {
                if (!isUsed(c))
                    return c;
            }
        }
        return 0;
    }

    private boolean isUsed(int key)
    {
        for (int i = 0; i < components.size(); i++)
        {
            if (getKey((Component)components.get(i)) == key)
                return true;
        }
        return false;
    }

    private static String textOf(Component component)
    {
        if (component instanceof AbstractButton)
            return ((AbstractButton)component).getText();
        if (component instanceof JLabel)
            return ((JLabel)component).getText();
        return null;
    }

    private static int getKey(Component component)
    {
        if (component instanceof AbstractButton)
            return ((AbstractButton)component).getMnemonic();
        if (component instanceof JLabel)
            return ((JLabel)component).getDisplayedMnemonic();
        return 0;
    }

    private static void setKey(Component component, int key)
    {
        if (component instanceof AbstractButton)
            ((AbstractButton)component).setMnemonic(key);
        else if (component instanceof JLabel)
            ((JLabel)component).setDisplayedMnemonic(key);
    }
}
