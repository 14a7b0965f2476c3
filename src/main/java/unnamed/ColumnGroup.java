/*
 * Binds Swing components to parameters and keeps one binding per component in a map. Each bind
 * method first unbinds the component, then wraps the parameter and a component adapter in a
 * Startable, which register starts and stores. The spinner bindings also attach an EventSink: on
 * start it pushes the parameter's bounds, step and value into the spinner, then listens for
 * further changes, and on stop it removes that listener. unbind and unbindAll stop bindings before
 * dropping them, so a binding is live exactly while it is in the map.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SpinnerNumberModel;

/**
 * Keeps the bindings between components and their parameters.
 */
public class ColumnGroup
{
    /**
     * Keys are components and values are the Startable bindings. Because the map is weak, an entry
     * vanishes once its component is no longer strongly referenced, and nothing here calls stop
     * for it.
     */
    private Map bindings = new WeakHashMap();

    /**
     * The listener each binding puts on its parameter: a ChangeListener2 told of each change
     * through onEvent.
     */
    private interface EventSink extends ChangeListener2
    {
        /**
         * Receives each change. start also calls it with null to push the parameter's initial
         * state.
         */
        void onEvent(FlagEvent event);

        /**
         * Forwards onChange to onEvent, so the anonymous sinks below need only implement onEvent.
         */
        default void onChange(FlagEvent event)
        {
            onEvent(event);
        }
    }

    public final void bindComboBox(final NumberSpinner spinner, final DecimalParameter binding)
    {
        unbind(spinner);

        BigDecimalSpinnerModel spinnerNumberModel =
                (BigDecimalSpinnerModel)spinner.getModel();
        // Passes the model's own minimum back in with binding.precision, then sets the step,
        // before any listener is attached.
        spinnerNumberModel.setScaled(
                (BigDecimal)spinnerNumberModel.getMinimum(),
                binding.precision);
        spinnerNumberModel.setStep(binding.step);

        final EventSink eventListener = new EventSink()
        {
            public final void onEvent(FlagEvent event)
            {
                // Bounds and step are applied before the value, so the value is set against the
                // parameter's current range.
                spinner.setMinimum((Comparable)binding.minimum);
                spinner.setMaximum(binding.maximum);
                spinnerNumberModel.setStep(binding.step);
                spinner.setValue(binding.getValue());
            }
        };

        // The subclass wraps the base binding's lifecycle. start first syncs the spinner with
        // onEvent(null), then listens, then starts the base binding. stop runs in reverse order.
        register(spinner, new DecimalFieldBinding(binding, new ComponentValue(spinner), false)
        {
            public final void start()
            {
                eventListener.onEvent(null);
                binding.addListener(eventListener);
                super.start();
            }

            public final void stop()
            {
                binding.removeListener(eventListener);
                super.stop();
            }
        });
    }

    public final void bindComboBoxOptions(final NumberSpinner spinner,
            final BoundedValue binding)
    {
        unbind(spinner);

        BigDecimalSpinnerModel spinnerNumberModel =
                (BigDecimalSpinnerModel)spinner.getModel();              
        spinnerNumberModel.setScaled(
                (BigDecimal)spinnerNumberModel.getMinimum(),
                binding.scale);
        spinnerNumberModel.setStep(binding.step);

        final EventSink eventListener = new EventSink()
        {
            public final void onEvent(FlagEvent event)
            {
                spinnerNumberModel.setStep(binding.step);
                spinner.setMinimum((Comparable)binding.minimum);
                spinner.setMaximum(binding.maximum);
                spinner.setValue(binding.getValue());
            }
        };

        register(spinner, new ValueBinding(binding, new ComponentValue(spinner))
        {
            public final void start()
            {
                eventListener.onEvent(null);
                binding.addListener(eventListener);
                super.start();
            }

            public final void stop()
            {
                binding.removeListener(eventListener);
                super.stop();
            }
        });
    }

    /**
     * No EventSink is used here, so only the value flows through DecimalFieldBinding and the
     * bounds are never pushed.
     */
    public final void bindCheckBox(BoundedTextField checkBox,
            DecimalParameter binding)
    {
        unbind(checkBox);

        register(checkBox, new DecimalFieldBinding(binding, new TextFieldTarget(checkBox), true));
    }

    public final void bindTextField(NumericComboBox comboBox,
            DecimalParameter binding)
    {
        unbind(comboBox);

        register(comboBox, new DecimalFieldBinding(binding,
                new ComboBoxTarget(comboBox)
        , true));
    }

    public final void bindTextFieldAction(NumericComboBox comboBox,
            FlagParameter binding)
    {
        unbind(comboBox);

        register(comboBox, new ValueBinding(binding,
                new ComboBoxTarget(comboBox)
        ));
    }

    public final void bindLabel(FocusCheckBox checkBox,
            ToggleSwitch binding)
    {
        unbind(checkBox);

        register(checkBox, new ValueBinding(binding, new CheckBoxBinding(checkBox)));
    }

    public final void bindLabelText(FocusCheckBox checkBox,
            ToggleSwitch binding)
    {
        unbind(checkBox);

        register(checkBox, new ValueBinding(binding, new CheckBoxBinding2(checkBox)));
    }

    public final void bindLabelEnabled(JLabel label,
            FlagParameter binding)
    {
        unbind(label);

        register(label, new ValueBinding(binding,
                new LabelEditor(label)
        , true));
    }

    /**
     * The value flows through ValueBinding. The sink only keeps the SpinnerNumberModel's minimum
     * and maximum in line with the parameter.
     */
    public final void bindSpinner(Slider spinner,
            BoundedIntParam binding)
    {
        unbind(spinner);
        
        final SpinnerNumberModel spinnerNumberModel =
                (SpinnerNumberModel)spinner.getModel();

        final EventSink eventListener = new EventSink()
        {
            public final void onEvent(FlagEvent event)
            {
                spinnerNumberModel.setMinimum(new Integer(binding.getMinValue()));
                spinnerNumberModel.setMaximum(new Integer(binding.getMaxValue()));
            }
        };

        register(spinner, new ValueBinding(binding, new ComponentValue(spinner))
        {
            public final void start()
            {
                eventListener.onEvent(null);
                binding.addListener(eventListener);
                super.start();
            }

            public final void stop()
            {
                binding.removeListener(eventListener);
                super.stop();
            }
        });
    }

    /**
     * start runs before put, so every binding in the map has been started. If start throws,
     * nothing is stored.
     */
    private void register(JComponent component,
            Startable binding)
    {
        binding.start();
        this.bindings.put(component, binding);
    }

    /**
     * Does nothing for a component with no binding. Otherwise it stops the binding before removing
     * it.
     */
    public final void unbind(JComponent component)
    {
        Startable binding;

        binding = (Startable)this.bindings.get(component);
        if (binding == null)
            return;

        binding.stop();
        this.bindings.remove(component);
    }

    /**
     * Stops every stored binding, then empties the map in one step rather than removing entries
     * during the loop.
     */
    public final void unbindAll()
    {
        for (Object binding : bindings.values())
            ((Startable)binding).stop();

        bindings.clear();
    }

    public void finalize()
            throws Throwable
    {
        // Checks only when assertions are enabled that every binding was removed before this group
        // is collected.
        assert bindings.size() == 0;
    }
}
