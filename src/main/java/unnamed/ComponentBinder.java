package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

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

    /**
     * Keeps a check box (or another two-state button) and a yes/no property in step: the box
     * shows the property now and after each change of it, and a click sets the property.
     */
    public final void register(AbstractButton button, ObservableProperty property)
    {
        add(new PropertyBinding(button, property));
    }

    /** As {@link #register(AbstractButton, ObservableProperty)}, for a switch. */
    public final void register(AbstractButton button, ToggleSwitch flag)
    {
        add(new PropertyBinding(button, new SwitchProperty(flag)));
    }

    /**
     * Keeps a spinner and a number property in step: the spinner shows the property now and
     * after each change of it, and a value the user sets in the spinner is set on the property
     * (a value the property refuses puts the spinner back).
     */
    public final void register(JSpinner spinner, ObservableProperty property)
    {
        add(new PropertyBinding(spinner, property));
    }

    /**
     * Keeps a text field and a decimal value in step: the field shows the value now and after each
     * change of it, and a number the user enters is set on the value (text that is no number puts
     * the field back).
     */
    public final void bindCheckBox(BoundedTextField field, NumericRange range)
    {
        DecimalBinding binding = new DecimalBinding(field, null, range);
        bindings.add(binding);
        binding.show();
    }

    /** As {@link #bindCheckBox(BoundedTextField, NumericRange)}, for an editable combo box. */
    public final void bindTextField(NumericComboBox combo, NumericRange range)
    {
        DecimalBinding binding = new DecimalBinding(null, combo, range);
        bindings.add(binding);
        binding.show();
    }

    /**
     * Keeps a combo box and a value in step: the box selects the value now and after each change
     * of it, and an item the user picks becomes the value (a pending change of it).
     */
    public final void bindTextField(NumericComboBox combo, ObservableValue value)
    {
        ChoiceBinding binding = new ChoiceBinding(combo, value);
        bindings.add(binding);
        binding.show();
    }

    private void add(PropertyBinding binding)
    {
        bindings.add(binding);
        binding.show();
    }

    /** Undoes every binding: the components no longer follow their models. */
    public final void unbindAll()
    {
        for (int i = 0; i < bindings.size(); i++)
            ((Binding) bindings.get(i)).release();
        bindings.clear();
    }

    private void unbind(JLabel label)
    {
        for (int i = bindings.size() - 1; i >= 0; i--)
        {
            Binding b = (Binding) bindings.get(i);
            if (b instanceof LabelBinding && ((LabelBinding) b).label == label)
            {
                b.release();
                bindings.remove(i);
            }
        }
    }

    private interface Binding
    {
        void release();
    }

    /** A ToggleSwitch seen as a yes/no property. */
    private static final class SwitchProperty implements ObservableProperty
    {
        private final ToggleSwitch flag;

        SwitchProperty(ToggleSwitch flag)
        {
            this.flag = flag;
        }

        public Object getPropertyValue()
        {
            return Boolean.valueOf(flag.isOn());
        }

        public void setPropertyValue(Object value)
        {
            flag.setOn(((Boolean) value).booleanValue());
        }

        public void onSelect(ChangeListener2 listener)
        {
            flag.addListener(listener);
        }

        public void onDeselect(ChangeListener2 listener)
        {
            flag.removeListener(listener);
        }
    }

    /** A button or spinner kept in step with a property, both ways. */
    private static final class PropertyBinding implements Binding, ChangeListener2, ActionListener, ChangeListener
    {
        private final AbstractButton button;
        private final JSpinner spinner;
        private final ObservableProperty property;
        private boolean showing;

        PropertyBinding(AbstractButton button, ObservableProperty property)
        {
            this.button = button;
            this.spinner = null;
            this.property = property;
            button.addActionListener(this);
            property.onSelect(this);
        }

        PropertyBinding(JSpinner spinner, ObservableProperty property)
        {
            this.button = null;
            this.spinner = spinner;
            this.property = property;
            spinner.addChangeListener(this);
            property.onSelect(this);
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
            showing = true;
            try
            {
                Object value = property.getPropertyValue();
                if (button != null)
                    button.setSelected(((Boolean) value).booleanValue());
                else if (!value.equals(spinner.getValue()))
                    spinner.setValue(value);
            }
            finally
            {
                showing = false;
            }
        }

        public void actionPerformed(ActionEvent e)
        {
            if (!showing)
                property.setPropertyValue(Boolean.valueOf(button.isSelected()));
        }

        public void stateChanged(ChangeEvent e)
        {
            if (showing)
                return;
            try
            {
                property.setPropertyValue(spinner.getValue());
            }
            catch (IllegalArgumentException refused)
            {
                show();
            }
        }

        public void release()
        {
            property.onDeselect(this);
            if (button != null)
                button.removeActionListener(this);
            else
                spinner.removeChangeListener(this);
        }
    }

    /** Runs the job on the event dispatch thread: now when called there, else later. */
    private static void onEventThread(Runnable job)
    {
        if (SwingUtilities.isEventDispatchThread())
            job.run();
        else
            SwingUtilities.invokeLater(job);
    }

    /** A text field (or the editor of a combo box) kept in step with a decimal value, both ways. */
    private static final class DecimalBinding implements Binding, ChangeListener2, ChangeListener5
    {
        private final BoundedTextField field;
        private final NumericComboBox combo;
        private final NumericRange range;
        private boolean showing;

        DecimalBinding(BoundedTextField field, NumericComboBox combo, NumericRange range)
        {
            this.field = field;
            this.combo = combo;
            this.range = range;
            if (combo != null)
                combo.addValueListener(this);
            else
                field.addValueListener(this);
            range.addListener(this);
        }

        public void onChange(FlagEvent event)
        {
            onEventThread(new Runnable()
            {
                public void run()
                {
                    show();
                }
            });
        }

        void show()
        {
            showing = true;
            try
            {
                if (combo != null)
                {
                    combo.setItem(range.value);
                    combo.getNumericEditor().setTextSilently(range.value.toPlainString());
                }
                else
                    field.setText(range.value.toPlainString());
            }
            finally
            {
                showing = false;
            }
        }

        public void onChange(ChangeEvent4 event)
        {
            if (showing)
                return;
            Object entered = combo != null ? combo.getSelectedItem() : field.getText();
            if (combo != null && event.getSource() != combo)
                entered = combo.getNumericEditor().getText();
            try
            {
                BigDecimal value = entered instanceof BigDecimal ? (BigDecimal) entered
                    : new BigDecimal(String.valueOf(entered).trim());
                range.setValue(value);
            }
            catch (RuntimeException refused)
            {
                show();
            }
        }

        public void release()
        {
            range.removeListener(this);
            if (combo != null)
                combo.removeValueListener(this);
            else
                field.removeValueListener(this);
        }
    }

    /** A combo box kept in step with a value, both ways. */
    private static final class ChoiceBinding implements Binding, ChangeListener2, ChangeListener5
    {
        private final NumericComboBox combo;
        private final ObservableValue value;
        private boolean showing;

        ChoiceBinding(NumericComboBox combo, ObservableValue value)
        {
            this.combo = combo;
            this.value = value;
            combo.addValueListener(this);
            value.addListener(this);
        }

        public void onChange(FlagEvent event)
        {
            onEventThread(new Runnable()
            {
                public void run()
                {
                    show();
                }
            });
        }

        void show()
        {
            showing = true;
            try
            {
                combo.setItem(value.getValue());
            }
            finally
            {
                showing = false;
            }
        }

        public void onChange(ChangeEvent4 event)
        {
            Object chosen = combo.getSelectedItem();
            if (showing || chosen == null)
                return;
            try
            {
                value.setPendingValue(chosen);
            }
            catch (RuntimeException refused)
            {
                show();
            }
        }

        public void release()
        {
            value.removeListener(this);
            combo.removeValueListener(this);
        }
    }

    private static final class LabelBinding implements Binding, ChangeListener2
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

        public void release()
        {
            channel.removeListener(this);
        }
    }
}
