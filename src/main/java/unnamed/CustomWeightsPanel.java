package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Contains components that provide a custom Ethernet aggregation weight distribution.
 */
public final class CustomWeightsPanel {

    /** Icon signifying a balanced distribution. */
    private static final Icon onIcon = IconLoader.ON.load();

    /** Icon signifying an imbalanced distribution. */
    private static final Icon offIcon = IconLoader.OFF.load();

    /** Colors used for the levels' displays. */
    private static final Color[] levelColors =
        new Color[] {Color.RED, Color.ORANGE, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA};

    /** Indicates whether a custom distribution should be used. */
    private final FocusCheckBox customCheckBox;

    /**
     * Holds the components that provide the weight distribution.
     */
    public final BasePanel panel;

    /** Model to provide information for this panel. */
    private final SlotManager model;

    /**
     * A {@link PieChart} used to display the weight distribution.
     */
    private final PieChart weightSliders;

    /**
     * Warning label whose icon shows whether the distribution is balanced.
     */
    private final JLabel warningLabel;

    /** Weight-specifying {@link Slider}s. */
    private final Slider[] sliders;

    /**
     * Initializes a new <code>CustomWeightsPanel</code> instance.
     *
     * @param initModel   Model that provides information for this panel.
     * @param buttonSize  Sizer to use to resize the custom weights checkbox.
     */
    public CustomWeightsPanel(
              SlotManager initModel,
        final ButtonSizer  buttonSize)
    {
        customCheckBox = new FocusCheckBox();
        panel = new BasePanel(new FormLayout());
        // The text is the message followed by the literal 16 and a period; the PieChart below is
        // also built with 16.
        warningLabel = new JLabel(
            Messages.get("ETH_AGG_WARN")+16+"."
        );

        Insets insets = new Insets(     6,     6,     6,     6);

        model = initModel;

        weightSliders = new PieChart(16);

        buttonSize.size(customCheckBox, 83);
        customCheckBox.setName("custom");

        panel.add(
            customCheckBox,
            new GridBagBuilder(0,0).setGridPosition(5,1).constraints
        );
        panel.add(
            weightSliders.panel,
            new GridBagBuilder(2,1).setGridPosition(1,4).constraints
        );

        final ComponentBinder binder = new ComponentBinder();
        // sliders[i] belongs to model.getSlot(i); updateEnabled relies on this pairing.
        sliders = new Slider[model.getSlotCount()];
        for (int i=0; i<model.getSlotCount(); i++) {
            final LevelInfo           level = model.getSlot(i);
            final LabeledComponentWrapper label =
                new LabeledComponentWrapper(level, false);

            // The label colour comes from loop index i, but the pie slice colour comes from the
            // slice index computed below, so the two can differ for weighted levels.
            label.setContentColor(levelColor(i));
            final Slider slider = sliders[i] = new Slider();
            slider.getEditorField().setColumns(2);
            binder.register(slider, level.slot);
            // Weighted levels put the label in column 3 and the slider in column 4; other levels
            // put the slider in column 0 and the label in column 1. Rows start at level.index+1
            // because row 0 holds the checkbox.
            if (level.weighted.isWeighted()) {
                panel.add(
                    label.panel,
                    GridBagBuilder.create(
                        3, level.index+1, 1, 1, 0.0, 1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE,
                        insets
                    )
                );
                panel.add(
                    slider,
                    GridBagBuilder.create(
                        4, level.index+1, 1, 1, 0.0, 1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE,
                        insets
                    )
                );
            } else {
                final BasePanel sliderPanel = label.panel;
                panel.add(
                    sliderPanel,
                    GridBagBuilder.create(
                        1, level.index+1, 1, 1, 0.0, 1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE,
                        insets
                    )
                );
                panel.add(
                    slider,
                    GridBagBuilder.create(
                        0, level.index+1, 1, 1, 0.0, 1.0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE,
                        insets
                    )
                );
                // Only unweighted labels depend on the balanced setting here; applyWeight later
                // sets every label's enabled state from its toggle.
                panel.setComponentEnabled(sliderPanel, level.settings.isBalanced());
            }

            // Weighted levels take slice indices count*2-i, which run from count+1 to count*2 and
            // so never clash with the 0..count-1 used by the others. For example, with 3 slots,
            // i=1 gives slice 5.
            final int index =
                (level.weighted.isWeighted() ? model.getSlotCount()*2-i : i);
            final Callback callback =
                new Callback() {
                    public final void run() {
                        applyWeight(level, index, label.panel);
                        updateIcon();
                    }
                };
            // A change to either the toggle or the slot re-applies the slice and then refreshes
            // the balance icon.
            new SelectionTracker().attach(
                new SelectionListener[] {level.toggle, level.slot},
                panel, callback);
            new SelectionTracker().attach(
                level.settings,
                panel,
                new Callback() {
                    public final void run() {
                        updateEnabled();
                    }
                }
            );

            // The slice is applied once here so the chart matches the model before any event
            // fires.
            applyWeight(level, index, label.panel);
        }
        // Row 20 stays below the slot rows only while level indices are under 19.
        panel.add(
            warningLabel,
            new GridBagBuilder(0,20).resetGridX().setInsets(
                new Insets(12,0,0,0)).constraints
        );

        binder.register(customCheckBox, model.changeFlag);

        customCheckBox.setText(Messages.get("ETH_CUSTOM_WEIGHTS"));

        // Enabled states are updated before the icon, because updateIcon may overwrite the weights
        // through applyDistribution.
        model.changeFlag.addListener(
            new ChangeListener2() {
                public final void onChange(FlagEvent ec) {
                    updateEnabled();
                    updateIcon();
                }
            }
        );
    }

    /**
     * Updates the enabled state of the sliders and the warning label based on the state of the {@link
     * #customCheckBox}.
     */
    private void updateEnabled() {
        boolean custom =
            customCheckBox.isSelected();
        for (int i=0; i<sliders.length; i++) {
            // A slider is editable only when custom weights are on and its slot's settings are
            // balanced.
            sliders[i].setEnabled(
                custom &&
                model.getSlot(i).settings.isBalanced()
            );
        }
        warningLabel.setEnabled(custom);
    }

    /**
     * Applies the model's distribution when custom weights are off, then updates the balance-indicating icon.
     */
    private void updateIcon() {
        // With custom weights off, the model's own distribution replaces the slider values before
        // the balance test, so the icon reflects what is applied.
        if (!customCheckBox.isSelected()) {
            model.applyDistribution();
        }
        warningLabel.setIcon(
            (model.isBalanced() ? onIcon : offIcon)
        );
    }

    /**
     * Returns a color to use for a given threshold level's display.
     *
     * @param thresholdLevel  Threshold level for which a color is needed
     *
     * @return  Color to use for that level's display.
     */
    private static Color levelColor(int thresholdLevel) {
        // Colours wrap after six; for example, index 7 gives a darker ORANGE.
        return levelColors[thresholdLevel % levelColors.length].darker();
    }

    /**
     * Makes the {@link #weightSliders} reflect the current state of this panel.
     *
     * @param index  Index of the weight slider affected.
     */
    private void applyWeight(
        final LevelInfo level,
        final int       index,
        final JComponent sliderPanel)
    {
        boolean checked = level.toggle.isOn();
        this.panel.setComponentEnabled(sliderPanel, checked);
        // Toggling on adds or updates the slice at this index; toggling off removes it. The label
        // panel follows the toggle either way.
        if (checked) {
            weightSliders.addSlice(
                index,
                levelColor(index),
                level.slot.isBalanced()
            );
        } else {
            weightSliders.removeSlice(index);
        }
    }

}
