package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Keeps Swing components in step with the models they show, until they are unbound.
 */
public final class ComponentBinder
{
    /** The bindings made, each undone by unbindAll. */
    private final List bindings = new ArrayList();

    /**
     * Shows the channel's value (in its format) in the label now and after each change of the
     * channel. Binding a label again replaces its earlier binding.
     */
    public final void bindLabelEnabled(final JLabel label, final Channel2 channel)
    {
        unbind(label);
        LabelBinding binding = new LabelBinding(label, channel);
        bindings.add(binding);
        channel.addListener(binding);
        binding.show();
    }

    /** Undoes every binding: the components no longer follow their models. */
    public final void unbindAll()
    {
        for (int i = 0; i < bindings.size(); i++)
            ((LabelBinding) bindings.get(i)).release();
        bindings.clear();
    }

    private void unbind(JLabel label)
    {
        for (int i = bindings.size() - 1; i >= 0; i--)
        {
            LabelBinding b = (LabelBinding) bindings.get(i);
            if (b.label == label)
            {
                b.release();
                bindings.remove(i);
            }
        }
    }

    private static final class LabelBinding implements ChangeListener2
    {
        final JLabel label;
        private final Channel2 channel;

        LabelBinding(JLabel label, Channel2 channel)
        {
            this.label = label;
            this.channel = channel;
        }

        public void onChange(FlagEvent event)
        {
            if (SwingUtilities.isEventDispatchThread())
                show();
            else
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        show();
                    }
                });
        }

        void show()
        {
            label.setText(channel.getFormattedValue());
        }

        void release()
        {
            channel.removeListener(this);
        }
    }
}
