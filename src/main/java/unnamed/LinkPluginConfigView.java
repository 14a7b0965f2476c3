/*
 * Builds the labelled form rows for the Tx frequency range, band, Tx and Rx frequencies and Tx/Rx
 * spacing, and keeps them in step with a ConnectionSettings model. The constructor only creates,
 * names and styles the components and fills rows. The model field must be assigned before
 * bindModel, which refreshes every display from the model, binds the editors through the binder
 * and registers three change listeners. Each listener calls a static refresh*From helper that
 * reruns one private refresh method. unbindModel removes those listeners from the current model
 * and drops all bindings.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

// Form rows for the Tx/Rx frequency settings, bound to a ConnectionSettings model
public final class LinkPluginConfigView {

    private final ComponentBinder binder = new ComponentBinder();
    private final BoundedTextField bandText = new BoundedTextField();
    private final NumericComboBox bandCombo = new NumericComboBox();
    /**
     * Holds the band combo and the read-only band text as two cards of cardLayout, and refreshBand
     * picks which one shows.
     */
    private final BasePanel bandPanel = new BasePanel();
    private final CardLayout cardLayout = new CardLayout();

    private final JTextArea txRangeText = new JTextArea();

    private final BoundedTextField txFreqSpinner = new BoundedTextField();

    private final NumericComboBox txRxSpacingCombo = new NumericComboBox();
    private final BoundedTextField rxFreqSpinner = new BoundedTextField();
    /**
     * Must be set before bindModel and left unchanged until unbindModel, because listener removal
     * goes through this field; refreshBand is the only refresh that tolerates null.
     */
    public ConnectionSettings model;

    // On Tx Freq. change handler
    private final ChangeListener2 txFreqListener = new ChangeListener2() {

        public final void onChange(FlagEvent event) {
            LinkPluginConfigView.refreshTxRangeFrom(LinkPluginConfigView.this);
        }

    };

    // On Tx/Rx Spacing change handler
    private final ChangeListener2 txRxSpacingListener = new ChangeListener2() {

        public final void onChange(FlagEvent event) {
            LinkPluginConfigView.refreshTxRxSpacingFrom(LinkPluginConfigView.this);
        }

    };

    // On Rx Freq change handler
    private final ChangeListener2 rxFreqListener = new ChangeListener2() {
        public final void onChange(FlagEvent event) {
            LinkPluginConfigView.refreshRxFreqFrom(LinkPluginConfigView.this);
        }

    };
    /**
     * Filled once by the constructor with five FormRow entries in display order.
     */
    public final List rows;
    private DecimalFormat format;

    public LinkPluginConfigView(String suffix) {
        rows = new ArrayList();
        // Shared by the spacing combo and its renderer, so 0.5 shows as 0.500 and 12.3456 as
        // 12.346.
        format = new DecimalFormat("#0.000");
        setComponentNames(suffix);
        // Insets run top, left, bottom, right, so the band and Rx rows get a bottom gap of 12
        // instead of 6, which separates the rows into groups.
        rows.add(new FormRow("Tx Freq. Range (MHz):", 0, txRangeText, 2, new Insets(0, 6, 6, 0)));
        rows.add(new FormRow("Tx Frequency Band:", 0, bandPanel, 2, new Insets(0, 6, 12, 0)));
        rows.add(new FormRow("Tx Frequency (MHz):", 88, txFreqSpinner, 2, new Insets(0, 6, 6, 0)));
        rows.add(new FormRow("Rx Frequency (MHz):", 82, rxFreqSpinner, 2, new Insets(0, 6, 12, 0)));
        rows.add(new FormRow("Tx/Rx Spacing (MHz):", 83, txRxSpacingCombo, 2, new Insets(0, 6, 6, 0)));
        bandText.setToolTipText("Tx High/Low indicator read from the ODU.");
        bandText.setEditable(false);
        bandText.setFocusable(false);
        bandCombo.setFont(AppStyles.getControlFont());
        bandCombo.setEditable(false);
        bandPanel.setLayout(cardLayout);
        // These card names must match the strings passed to cardLayout.show in refreshBand.
        bandPanel.add(bandCombo, "ShowComboCard");
        bandPanel.add(bandText, "ShowTextCard");
        txRangeText.setBorder(BorderFactory.createTitledBorder(""));
        txRangeText.setOpaque(false);
        txRangeText.setFocusable(false);
        txRangeText.setEditable(false);
        configureSpinner(txFreqSpinner);
        configureSpinner(rxFreqSpinner);
        txRxSpacingCombo.setEditable(true);
        txRxSpacingCombo.format = format;
        txRxSpacingCombo.setRenderer(new FormatCellRenderer(format));
        // The combo's numeric editor gets the same length, column and font setup as the two
        // frequency spinners.
        configureSpinner(txRxSpacingCombo.getNumericEditor());
    }

    /**
     * Each name embeds the suffix, so several views keep distinct component names; with suffix A
     * the Tx spinner is named LinkPluginConfigViewTxFreqASpinner.
     */
    private void setComponentNames(String suffix) {
        bandText.setName((new StringBuffer()).append("LinkPluginConfigViewBand").append(suffix).append("Text").toString());
        bandCombo.setName((new StringBuffer()).append("LinkPluginConfigViewBand").append(suffix).append("Combo").toString());
        txRangeText.setName((new StringBuffer()).append("LinkPluginConfigViewTxFreqRange").append(suffix).append("Text").toString());
        txFreqSpinner.setName((new StringBuffer()).append("LinkPluginConfigViewTxFreq").append(suffix).append("Spinner").toString());
        txRxSpacingCombo.setName((new StringBuffer()).append("LinkPluginConfigViewTxRxFreqSpacing").append(suffix).append("Combo").toString());
        rxFreqSpinner.setName((new StringBuffer()).append("LinkPluginConfigViewRxFreq").append(suffix).append("Spinner").toString());
    }

    /**
     * Shared setup for both frequency spinners and the spacing editor: at most 11 characters in a
     * field 9 columns wide, using the control font.
     */
    private static void configureSpinner(BoundedTextField spinner) {
        spinner.setMaxLength(11);
        spinner.setColumns(9);
        spinner.popupVisible = true;
        spinner.locked = true;
        spinner.setFont(AppStyles.getControlFont());
    }

    /**
     * The refreshes run first, so tooltips, spacing options and band cards reflect the model
     * before the binder attaches editors, and listeners are added after binding. A null model
     * makes the first refresh throw NullPointerException.
     */
    public final void bindModel() {
        refreshTxRange();
        refreshTxRxSpacing();
        refreshRxFreq();
        refreshBand();
        ConnectionSettings model;
        binder.bindCheckBox(txFreqSpinner, (model = this.model).getTxFreqRange());
        model.getTxFreqRange().addListener(txFreqListener);
        txRangeText.setText(this.model.getTxRangeText());
        txFreqSpinner.setToolTipText(buildRangeTooltip("Tx", this.model.getTxFreqRange()));
        binder.bindTextField(txRxSpacingCombo, this.model.getTxRxSpacing());
        model.getTxRxSpacing().addListener(txRxSpacingListener);
        binder.bindCheckBox(rxFreqSpinner, this.model.getRxFreq());
        model.getRxFreq().addListener(rxFreqListener);
        binder.bindTextField(bandCombo, this.model.getBandSelection());
    }

    /**
     * Removes the same three listener instances that bindModel added, then drops every binder
     * binding; the model must be the one that was bound.
     */
    public final void unbindModel() {
        model.getTxFreqRange().removeListener(txFreqListener);
        model.getTxRxSpacing().removeListener(txRxSpacingListener);
        model.getRxFreq().removeListener(rxFreqListener);
        binder.unbindAll();
    }

    private void refreshTxRange() {
        txRangeText.setText(model.getTxRangeText());
        txFreqSpinner.setToolTipText(buildRangeTooltip("Tx", model.getTxFreqRange()));
    }

    /**
     * Reloads the tooltip and the option list. The editor is editable only while the model is not
     * read-only, so a read-only model still lists its options but blocks typing.
     */
    private void refreshTxRxSpacing() {
        txRxSpacingCombo.setToolTipText(buildRangeTooltip("Tx/Rx Spacing", model.getTxRxSpacing()));
        NumericComboBox combo;
        (combo = txRxSpacingCombo).setItems(model.getTxRxSpacingOptions());
        combo.getNumericEditor().setEditable(!model.isReadOnly());
    }

    private void refreshRxFreq() {
        rxFreqSpinner.setToolTipText(buildRangeTooltip("Rx", model.getRxFreq()));
    }

    /**
     * Does nothing until the model exists and is ready. It then sets the text card from the band's
     * name, reloads the combo options and selects the current band. It shows the combo card only
     * when the model asks for it, and otherwise shows the read-only text.
     */
    private void refreshBand() {
        if (model == null || !model.isReady()) {
            return;
        } else {
            bandText.setText(model.getBand().name);
            bandCombo.setItems(this.model.getBandOptions());
            bandCombo.setSelectedItem(this.model.getBand());
            cardLayout.show(bandPanel, this.model.isBandComboVisible() ? "ShowComboCard" : "ShowTextCard");
            return;
        }
    }

    /**
     * Wraps the text in HTML, so for label Tx, minimum 10.7 and maximum 11.7 it reads Tx Range:
     * 10.7 to 11.7. When the range's current value is invalid, a bold warning follows on new
     * lines.
     */
    private static String buildRangeTooltip(String label, DecimalTransfer range) {
        StringBuffer buf;
        (buf = new StringBuffer()).append("<html><body>");
        buf.append(label);
        buf.append(" Range: ");
        buf.append(range.min);
        buf.append(" to ");
        buf.append(range.max);
        if (!range.isValueValid()) {
            buf.append("<br><b>The current setting is invalid.<br>These frequencies will not be sent to the radio</b>");
        }
        buf.append("</body></html>");
        return buf.toString();
    }

    /**
     * Static entry points that let the anonymous listeners reach the private refresh methods of
     * the given view.
     */
    public static void refreshTxRangeFrom(LinkPluginConfigView view) {
        view.refreshTxRange();
    }

    public static void refreshTxRxSpacingFrom(LinkPluginConfigView view) {
        view.refreshTxRxSpacing();
    }

    public static void refreshRxFreqFrom(LinkPluginConfigView view) {
        view.refreshRxFreq();
    }

}
