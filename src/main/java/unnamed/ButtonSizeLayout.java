package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;

/**
 * A right-aligned row of buttons that share one width and get their mnemonics from the sizer
 * each time the row is laid out.
 */
public final class ButtonSizeLayout extends FlowLayout
{
    private final ButtonSizer sizer;

    public ButtonSizeLayout(ButtonSizer sizer)
    {
        super(FlowLayout.RIGHT, 6, 0);
        Checks.requireNonNull(sizer);
        this.sizer = sizer;
    }

    public void layoutContainer(Container target)
    {
        Component[] components = target.getComponents();
        for (int i = 0; i < components.length; i++)
            sizer.register(components[i]);
        sizer.apply();
        super.layoutContainer(target);
    }
}
