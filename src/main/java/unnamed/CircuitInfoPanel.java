/*
 * Builds a small Swing panel describing one circuit in up to four stacked labels: an optional
 * header, then primary, secondary and tertiary text. The constructor sets the header, fills the
 * labels from the circuit's stat source, capacity and unit count, then lays them out in one
 * column. The text chosen depends on whether the panel is a compact summary and whether the
 * circuit's source has a name. Of the ComponentBuilder methods, only getComponent and
 * addClickListener act; the rest change nothing, and getPresenter and withDefaults return null.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class CircuitInfoPanel implements ComponentBuilder {
    public final JPanel panel;
    private final JLabel primaryLabel;
    private final JLabel secondaryLabel;
    private final JLabel tertiaryLabel;
    private final JLabel headerLabel;
    public final Circuit unit;
    /**
     * When true, text goes on one line instead of being split over several labels, and the closing
     * spacer gets 80 rather than 50 in its inset.
     */
    private final boolean summary;

    public CircuitInfoPanel(final Circuit circuit, final boolean b) {
        // NON_PROTECTED is not ring protection, so this panel starts with an empty header.
        this(ProtectionType.NON_PROTECTED, circuit, b);
    }

    public CircuitInfoPanel(final ProtectionType protectionType, final Circuit unit, final boolean summary) {
        this.panel = new JPanel(new FormLayout());
        this.primaryLabel = new JLabel();
        this.secondaryLabel = new JLabel();
        this.tertiaryLabel = new JLabel();
        this.headerLabel = new JLabel();
        this.unit = unit;
        this.summary = summary;
        this.initHeader(protectionType);
        this.updateLabels();
        this.layoutComponents();
    }

    private void layoutComponents() {
        // An RGB value with red, green and blue all 224, a light grey; the foreground is that grey
        // darkened three times.
        final Color c = new Color(14737632);
        this.panel.setForeground(c.darker().darker().darker());
        this.panel.setBackground(c);
        this.panel.setBorder(new EdgeBorder(2));
        this.panel.setOpaque(false);
        // Header, the three text labels and a closing spacer take rows 0 to 4 of a single column;
        // only the spacer's inset changes with summary.
        this.panel.add(this.headerLabel, new GridBagSpec(0, 0, 1, 1, 0.0, 1.0, 11, 0, new Insets(0, 0, 0, 0), 0, 0));
        this.panel.add(this.primaryLabel, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, 11, 0, new Insets(0, 1, 0, 1), 0, 0));
        this.panel.add(this.secondaryLabel, new GridBagSpec(0, 2, 1, 1, 0.0, 0.0, 11, 0, new Insets(0, 1, 0, 1), 0, 0));
        this.panel.add(this.tertiaryLabel, new GridBagSpec(0, 3, 1, 1, 0.0, 0.0, 11, 0, new Insets(0, 1, 0, 1), 0, 0));
        this.panel.add(new Spacer(), new GridBagSpec(0, 4, 1, 1, 0.0, 1.0, 18, 0, new Insets(0, this.summary ? 80 : 50, 0, 0), 0, 0));
    }

    private void initHeader(final ProtectionType protectionType) {
        this.headerLabel.setFont(AppStyles.getMediumFont());
        // Only ring protection gets header text; otherwise it stays empty until setHeaderText sets
        // it.
        if (protectionType != null && protectionType.isRingProtection()) {
            this.headerLabel.setText(Messages.get("COMMON_RING"));
        }
    }

    private void updateLabels() {
        this.primaryLabel.setFont(AppStyles.getNormalFont());
        this.secondaryLabel.setFont(AppStyles.getNormalFont());
        this.tertiaryLabel.setFont(AppStyles.getNormalFont());
        // No source set shows "?". Capacity-only shows the capacity on one line for a summary,
        // else the number with the Mbps label below. A named source in a summary shows the
        // description; otherwise it splits over the lower labels. An unnamed source adds the
        // description in parentheses to the capacity.
        if (this.unit.getStatSource() == StatSource.NOT_SET) {
            this.setPrimaryText("?");
        }
        else if (this.unit.isCapacityOnly()) {
            if (this.summary) {
                this.setPrimaryText(this.getCapacityText());
            }
            else {
                this.setPrimaryText(this.getUnitNumber());
                this.setSecondaryText(getMbpsLabel());
            }
        }
        else if (this.summary) {
            if (this.unit.hasSourceName()) {
                this.setPrimaryText(this.getConnectionDescription());
            }
            else {
                this.setPrimaryText(this.getCapacityText() + " " + parenthesize(this.getConnectionDescription()));
            }
        }
        else if (this.unit.hasSourceName()) {
            // E.g. unit count 2 and source name "A/B" give primary "2" plus the unit word,
            // secondary "A" and tertiary "B".
            this.setPrimaryText(this.getUnitIndex() + getUnitWord());
            // Without a "/" the second slot stays null, so the tertiary label gets null text.
            final String[] splitConnectionName = this.splitConnectionName();
            this.setSecondaryText(splitConnectionName[0]);
            this.setTertiaryText(splitConnectionName[1]);
        }
        else {
            this.setPrimaryText(this.getCapacityText());
            this.setSecondaryText(parenthesize(this.getConnectionDescription()));
        }
    }

    // Splits the source name at the first "/"; without one the whole name goes first.
    private String[] splitConnectionName() {
        final String[] array = new String[2];
        final String name = this.unit.getStatSource().name;
        final int n = name.indexOf("/");
        if (n == -1) {
            array[0] = name;
        }
        else {
            array[0] = name.substring(0, n);
            array[1] = name.substring(n + 1);
        }
        return array;
    }

    private static String getMbpsLabel() {
        return Messages.get("ETH_MBPS");
    }

    private String getUnitNumber() {
        return Integer.toString(this.unit.getCapacity());
    }

    private void setSecondaryText(final String text) {
        this.secondaryLabel.setText(text);
    }

    private void setTertiaryText(final String text) {
        this.tertiaryLabel.setText(text);
    }

    private void setPrimaryText(final String s) {
        this.primaryLabel.setText(s);
    }

    private String getConnectionDescription() {
        String suffix = "";
        if (this.unit.hasSourceName()) {
            suffix = this.unit.getStatSource().name;
        }
        // Concatenates unit count, unit word and the source name, when there is one, with no
        // separators added.
        return this.getUnitIndex() + getUnitWord() + suffix;
    }

    private static String parenthesize(final String s) {
        return "(" + s + ")";
    }

    private static String getUnitWord() {
        return Messages.get("CIRCUIT_CONNECTION_UNIT");
    }

    private String getUnitIndex() {
        return Integer.toString(this.unit.getUnitCount());
    }

    private String getCapacityText() {
        return this.unit.getCapacity() + " " + getMbpsLabel();
    }

    @Override
    public final JComponent getComponent() {
        return this.panel;
    }

    @Override
    public final void onFirstState(final boolean b) {
    }

    @Override
    public final void onSecondState(final boolean b) {
    }

    @Override
    public final void setMode(final int n) {
    }

    @Override
    public final void setAlignment(final int n) {
    }

    @Override
    public final void setContent(final JComponent component) {
    }

    @Override
    public final void setModel(final AlarmSeverity alarmSeverity) {
    }

    @Override
    public final void setShown(final boolean b) {
    }

    @Override
    public final void setTitle(final String s) {
    }

    @Override
    public final void addClickListener(final MouseListener mouseListener) {
        this.panel.addMouseListener(mouseListener);
        // Attaching a click listener also gives the panel the wait cursor.
        this.panel.setCursor(AppStyles.waitCursor);
    }

    @Override
    public final void setProperty(final SelectionModel2 selectionModel2, final Object o) {
    }

    @Override
    public final ConnectionEndpoint getPresenter() {
        return null;
    }

    @Override
    public final ComponentBuilder withDefaults() {
        return null;
    }

    public final void setHeaderText(final String text) {
        this.headerLabel.setText(text);
    }

    public final void setBackgroundColor(final Color background) {
        this.panel.setBackground(background);
    }
}
