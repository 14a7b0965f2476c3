package unnamed;

/**
 * Keeps a parameter and a component value in step between start and stop: start shows the
 * parameter's value, a change of the parameter is shown again, and a change made in the component
 * is written to the parameter. A value the parameter refuses (it throws) leaves the parameter
 * unchanged and the component showing it again. With asText the component is given the value's
 * text and its own changes are not written back.
 */
public class ValueBinding implements Startable {
    private final FlagParameter parameter;
    private final ValueComponent component;
    private final boolean asText;
    private final ChangeListener2 parameterListener = new ChangeListener2() {
        public final void onChange(FlagEvent event) {
            show();
        }
    };
    private final ChangeListener5 componentListener = new ChangeListener5() {
        public final void onChange(ChangeEvent4 event) {
            store();
        }
    };

    public ValueBinding(FlagParameter parameter, ValueComponent component) {
        this(parameter, component, false);
    }

    public ValueBinding(FlagParameter parameter, ValueComponent component, boolean asText) {
        this.parameter = parameter;
        this.component = component;
        this.asText = asText;
    }

    public ValueBinding(BoundedIntParam parameter, ValueComponent component) {
        this(of(parameter), component, false);
    }

    /** The switch's value is a Boolean. */
    public ValueBinding(ToggleSwitch parameter, ValueComponent component) {
        this(of(parameter), component, false);
    }

    private void show() {
        Object value = parameter.getValueObject();
        component.setValue(asText ? String.valueOf(value) : value);
    }

    private void store() {
        Object value = component.getValue();
        Object current = parameter.getValueObject();
        if (value == null ? current == null : value.equals(current)) {
            return;
        }
        try {
            parameter.setValueObject(value);
        } catch (RuntimeException refused) {
            show();
        }
    }

    public void start() {
        show();
        parameter.addListener(parameterListener);
        if (!asText) {
            component.addListener(componentListener);
        }
    }

    public void stop() {
        parameter.removeListener(parameterListener);
        component.removeListener(componentListener);
    }

    private static FlagParameter of(final BoundedIntParam value) {
        return new FlagParameter() {
            public Object getValueObject() {
                return value.getValueObject();
            }

            public void setValueObject(Object object) {
                value.setObject(object);
            }

            public void addListener(ChangeListener2 listener) {
                value.addListener(listener);
            }

            public void removeListener(ChangeListener2 listener) {
                value.removeListener(listener);
            }
        };
    }

    private static FlagParameter of(final ToggleSwitch value) {
        return new FlagParameter() {
            public Object getValueObject() {
                return Boolean.valueOf(value.isOn());
            }

            public void setValueObject(Object object) {
                value.setOn(((Boolean) object).booleanValue());
            }

            public void addListener(ChangeListener2 listener) {
                value.addListener(listener);
            }

            public void removeListener(ChangeListener2 listener) {
                value.removeListener(listener);
            }
        };
    }
}
