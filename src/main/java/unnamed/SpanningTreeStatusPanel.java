/*
 * Builds a small form that shows the current spanning tree state and keeps the panel's tooltip
 * matched to an HTML summary. A VisibilityTracker is attached to seven value sources with a
 * callback that rebuilds the tooltip from buildStateText. The static getters give that anonymous
 * callback access to private members. The summary is empty until all six sources it reads are
 * available and shows a disabled message when the enabled flag is false. Otherwise it lists the
 * state and transitions, and adds cost and root when detailsShown is true.
 */
package unnamed;

import java.awt.Insets;

import javax.swing.JLabel;

public final class SpanningTreeStatusPanel {
    public SpanningTreeStatusPanel(final ChannelSet2 linkEventSourceModel,
            final SpanningTreeEntry spanningTreeEntry) {
        this.state = linkEventSourceModel;
        this.config = spanningTreeEntry;
        // buildUi reads the state and config fields, so both must be assigned before it runs.
        this.buildUi();
    }
    private void buildUi() {
        final Callback tooltipUpdater = new Callback() {
            public final void run() {
                SpanningTreeStatusPanel.getPanel(SpanningTreeStatusPanel.this).setToolTipText(SpanningTreeStatusPanel.getStateText(SpanningTreeStatusPanel.this));
            }
        };
        // The tooltip refreshes only on changes to these seven values. detailsShown is among
        // them, so a change to it alone also rebuilds the tooltip.
        final ValueFilter[] states = new ValueFilter[] { SpanningTreeStatusPanel.this.config.currentState, SpanningTreeStatusPanel.this.config.transitions, SpanningTreeStatusPanel.this.state.matches, SpanningTreeStatusPanel.this.state.first, SpanningTreeStatusPanel.this.state.lower, SpanningTreeStatusPanel.this.state.enabled, SpanningTreeStatusPanel.this.config.detailsShown };
        new VisibilityTracker().attach(states, this.panel, tooltipUpdater);
        this.panel.setLayout(new FormLayout());
        final JLabel bfLabel = new JLabel(Messages.get("RWPR") + ":");
        // The label sits at cell (0, 0) with a right inset of 6 pixels, which separates it from
        // the value shown at (1, 0).
        this.panel.add(bfLabel, new GridBagBuilder(0, 0).setInsets(new Insets(0, 0, 0, 6))
                .constraints);
        this.panel.add(new ValueLabel(this.config.currentState).label,
                new GridBagBuilder(1, 0).constraints);
        this.panel.add(new Spacer(),
                new GridBagBuilder(1, 1).setGridSize(60, 0).constraints);
        // A weighted spacer that fills horizontally is placed away from the content to take up
        // spare width.
        this.panel.add(new Spacer(),
                new GridBagBuilder(9, 9).fillHorizontalWeighted().constraints);
        Layouter.applyFont(this.panel, AppStyles.getDialogFont());
    }
    private String buildStateText() {
        final ValueFilter rstpEnabled = this.state.enabled;
        // The enabled source is cast to Boolean, which is only done after every source checked
        // here is available.
        if (!rstpEnabled.isAvailable() || !this.config.detailsShown.isAvailable()
                || !this.config.currentState.isAvailable()
                || !this.config.transitions.isAvailable()
                || !this.state.first.isAvailable()
                || !this.state.lower.isAvailable()) {
            return "";
        }
        if (rstpEnabled.isAvailable()
                && ((Boolean) rstpEnabled.getValue()).booleanValue()) {
            final boolean moreInfo = this.config.detailsShown.isAvailable()
                    && ((Boolean) this.config.detailsShown.getValue())
                            .booleanValue();
            final StringBuffer sb = new StringBuffer();
            sb.append("<html>");
            sb.append(Messages.get("COMMON_CURRENT_STATE") + " ").append(this.config.currentState.getValue());
            sb.append("<br>" + Messages.get("RSTP_TRANSITIONS") + " ").append(this.config.transitions.getValue());
            // When detailsShown is false the tooltip has two lines. When it is true, a blank line
            // follows and then the cost and root lines.
            if (moreInfo) {
                sb.append("<br><br>" + Messages.get("RSTP_COST") + " ").append(this.state.first.getValue());
                sb.append("<br>" + Messages.get("RSTP_ROOT") + " ").append(this.state.lower.getValue());
            }
            sb.append("</html>");
            return sb.toString();
        }
        return Messages.get("RWPR") + " "
                + Messages.get("RWPR_IS_DISABLE");
    }
    public final BasePanel panel = new BasePanel(new FormLayout());
    private final ChannelSet2 state;
    private final SpanningTreeEntry config;
    public static String getStateText(final SpanningTreeStatusPanel statusPanel) {
        return statusPanel.buildStateText();
    }
    public static BasePanel getPanel(final SpanningTreeStatusPanel statusPanel) {
        return statusPanel.panel;
    }
}
