/*
 * Adds three alarm rules to the base alarm model, each read from one of three collaborators that
 * are fixed at construction. The first collaborator is also bound to the model, both as a data
 * binder and as a change listener. setupRules calls the inherited version first, so the base rules
 * stay in place before these three are added.
 */
package unnamed;

public abstract class ConfiguredElement extends AlarmStateModel {
    private final Configuration first;
    private final ComponentIcon second;
    private final Selectable third;

    public ConfiguredElement(String newName, ProductCatalog newCatalog,
            SettingsVisitor newSettings, Configuration newFirst, ComponentIcon newSecond, Selectable newThird,
            Described newDescribed) {
        super(newName, newCatalog, newSettings, newDescribed);
        // None of the three collaborators may be null, because each rule's gate dereferences one
        // of them whenever it is evaluated.
        Checks.requireNonNull(newFirst, newSecond, newThird);
        this.first = newFirst;
        this.second = newSecond;
        this.third = newThird;
        // The configuration must implement both DataBinder and ChangeListener4, or one of these
        // casts throws ClassCastException during construction.
        bind((DataBinder) this.first);
        bind((ChangeListener4) this.first);
    }

    public void setupRules() {
        super.setupRules();
        addRule(0, AlarmType.PLUG_IN_INCORRECT, new Gate() {

            @Override
            public final boolean isReady() {
                // The plug-in rule is ready when the configuration matches the plug-in against the
                // icon held in second.
                return getFirst(ConfiguredElement.this).matchesPlugIn(second);
            }
        });

        addRule(0, AlarmType.CHECKING_PLUG_IN, new Gate() {

            @Override
            public final boolean isReady() {
                return getFirst(ConfiguredElement.this)
                        .matchesChecking(second);
            }

        });

        addRule(0, AlarmType.MODULE_FAILURE, new Gate() {

            @Override
            public final boolean isReady() {
                // The module-failure rule reads only the failed state of the third collaborator.
                return getThird(ConfiguredElement.this).isFailed();
            }

        });
    }

    /**
     * These static accessors let the anonymous gates reach the private fields through the
     * enclosing instance.
     */
    public static ComponentIcon getSecond(ConfiguredElement configuredElement) {
        return configuredElement.second;
    }

    public static Configuration getFirst(ConfiguredElement configuredElement) {
        return configuredElement.first;
    }

    public static Selectable getThird(ConfiguredElement configuredElement) {
        return configuredElement.third;
    }
}
