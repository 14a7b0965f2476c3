/*
 * Shows and controls the two sides of a ring: a central ring view, plus an East and a West row,
 * each with its timer endpoint, its state field, its unwrap countdown and its lock control. Change
 * events from the ring model and the two duration sources arrive in handle, which updates the
 * fields and labels and redraws the ring. The two YH lock controls redraw the ring through
 * refreshRing whenever their state changes. Pending lock choices are reset in onBeforeStart. They
 * are committed, and the ring model refreshed, in onAfterStop, and visit reports only the
 * committed locks.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public final class CountdownPanel 
    extends ModelController 
    implements Handler, ResultSink, Viewable2 {
    // Model references
    private DualStateItem ringModel;
    /**
     * Source of the East row's unwrap countdown text, which refreshLabel writes into
     * leftStatusLabel.
     */
    private RingUnwrapDuration leftSource;
    private RingUnwrapDuration rightSource;
    /**
     * Provides the names and labels for the two timer endpoints and is the model drawn by
     * ringView.
     */
    private ProtectionModel timer;

    // UI components
    private JComponent contentPanel;
    private BasePanel centerPanel;
    private BasePanel leftPanel;
    private BasePanel rightPanel;
    private JTextField leftField;
    private JTextField rightField;
    private JLabel leftStatusLabel;
    private JLabel rightStatusLabel;
    private JLabel leftCountdownLabel;
    private JLabel rightCountdownLabel;
    private final RingPanel ringView;
    private ConnectionEndpoint leftTimerView;
    private ConnectionEndpoint rightTimerView;

    // State management
    private final String title;
    /**
     * Lock control for the East side, built on ringModel with an EAST_LOCK kind; its view becomes
     * the lock component of the East row.
     */
    private YH leftControl;
    private YH rightControl;
    /**
     * Set from ringModel.getStateB in handle, rightValue from getStateA; the two are paired
     * crosswise with the control states when the ring is redrawn.
     */
    private LinkState leftValue;
    private LinkState rightValue;

    /**
     * The timer, ring model and sources must be assigned before startRun, because startRun reads
     * timer and both controls.
     */
    public CountdownPanel(
        Context context,
        DualStateItem ringModel,
        ProtectionModel timer,
        RingUnwrapDuration leftSource,
        RingUnwrapDuration rightSource,
        String title) {
        super(context);
        this.contentPanel = new BasePanel();
        this.centerPanel = new BasePanel();
        this.leftPanel = new BasePanel();
        this.rightPanel = new BasePanel();
        this.leftField = new JTextField();
        this.rightField = new JTextField();
        this.leftStatusLabel = new JLabel();
        this.rightStatusLabel = new JLabel();
        this.leftCountdownLabel = 
            new JLabel("Countdown timer:");
        this.rightCountdownLabel = 
            new JLabel("Countdown timer:");
        IconLoader.STANDARD.apply(this);
        IconLoader.SCALED.apply(this, 0.6F);
        IconLoader.RING_SCALED
            .apply(this, 0.6F);
        this.timer = timer;
        this.leftSource = leftSource;
        this.rightSource = rightSource;
        this.ringModel = ringModel;
        this.title = title;
        // The ring model and timer are bound and listened to without a flag, while the two
        // duration sources are bound with true.
        this.bind(ringModel);
        this.bind(timer);
        this.addListener(ringModel);
        this.addListener(timer);

        this.bind(leftSource, true);
        this.bind(rightSource, true);
        this.addListener(leftSource);
        this.addListener(rightSource);
        this.ringView = new RingPanel(timer);
        this.leftControl = new YH(
            ringModel,
            new FieldKind(
                FieldKind.EAST_LOCK),
            LinkState.all(),
            LinkState.DEFAULT);
        this.rightControl = new YH(
            ringModel,
            new FieldKind(
                FieldKind.WEST_LOCK),
            LinkState.all(),
            LinkState.DEFAULT);
        this.leftControl.addChangeListener(this);
        this.rightControl.addChangeListener(this);
        // One shared callback, so a state change on either lock control redraws the whole ring
        // with both sides' current states.
        Callback tmp = new Callback() {
            public final void run() {
                CountdownPanel.refreshRing(CountdownPanel.this);
            }
        };
        this.leftControl.addStateListener(tmp);
        this.rightControl.addStateListener(tmp);
        // startRun needs leftControl.view and rightControl.view, so it runs only after both
        // controls exist.
        this.startRun();
        this.active = false;
    }

    public final void accept(StateHolder yh) {
        this.fireWithFlag(true);
    }

    private void fireChanged() {
        // Reads both controls' current states and redraws the ring with every value known so far;
        // before the first ring-model event, leftValue and rightValue are still null.
        ControlTimerState leftState = 
            this.leftControl.getCurrentState();
        ControlTimerState rightState = 
            this.rightControl.getCurrentState();
        this.ringView.update(
            this.rightValue,
            leftState,
            this.leftValue,
            rightState);
    }

    /**
     * Reports a lock only if its control has been committed, as it is in onAfterStop; each report
     * carries the lock type, the timer value and the state value cast to LinkState.
     */
    public final void visit(Visitor visitor) {
        if (this.leftControl.committed) {
            visitor.visit(
                LockType.RING_EAST_LOCK,
                this.leftControl.getCurrentState().timerValue,
                (LinkState) this
                    .leftControl
                    .getCurrentState().value);
        }
        if (this.rightControl.committed) {
            visitor.visit(
                LockType.RING_WEST_LOCK,
                this.rightControl.getCurrentState().timerValue,
                (LinkState) this
                    .rightControl
                    .getCurrentState().value);
        }
    }

    public final void onBeforeStart() {
        // Pending choices on both controls are cleared before the inherited start logic runs.
        this.leftControl.resetPending();
        this.rightControl.resetPending();
        super.onBeforeStart();
    }

    public final void onAfterStop() {
        // Both controls commit before ringModel.refresh, so the refresh sees the new lock choices,
        // and the inherited stop logic runs last.
        this.leftControl.commit();
        this.rightControl.commit();
        this.ringModel.refresh();
        super.onAfterStop();
    }

    private void startRun() {
        // The state fields are eight columns wide and blue; styleRow then makes them read-only and
        // disabled.
        this.leftField.setColumns(8);
        this.rightField.setColumns(8);
        this.leftField.setForeground(Color.BLUE);
        this.rightField.setForeground(Color.BLUE);
        this.leftTimerView = new ConnectionEndpoint(
            this.timer.getFirstName(),
            this.timer.getFirstLabel());
        this.rightTimerView = new ConnectionEndpoint(
            this.timer.getSecondName(),
            this.timer.getSecondLabel());
        // The East row uses mnemonic 'O' on its lock label and the West row uses 'L', so each
        // mnemonic moves focus to that side's lock control.
        styleRow(
            this.leftTimerView,
            this.leftField,
            this.leftPanel,
            this.leftControl.view,
            "East",
            'O',
            this.leftStatusLabel,
            this.leftCountdownLabel);
        styleRow(
            this.rightTimerView,
            this.rightField,
            this.rightPanel,
            this.rightControl.view,
            "West",
            'L',
            this.rightStatusLabel,
            this.rightCountdownLabel);
        // The ring view sits in the BorderLayout center of its own panel, so it takes all the
        // space that panel gets.
        this.centerPanel.setLayout(
            new BorderLayout());
        this.centerPanel.add(
            this.ringView,
            "Center");
        this.contentPanel.setLayout(
            new FormLayout());
        this.contentPanel.add(
            this.centerPanel,
            new GridBagSpec(
                0,
                0,
                2,
                1,
                0.0,
                0.0,
                18,
                0,
                new Insets(0, 0, 10, 0),
                0,
                0));
        // The West row is added with first coordinate 0 and the East row with 1, so the West row
        // comes before the East row in that coordinate.
        this.contentPanel.add(
            this.rightPanel,
            new GridBagSpec(
                0,
                1,
                1,
                1,
                0.0,
                0.0,
                18,
                0,
                new Insets(18, 12, 6, 12),
                0,
                0));
        this.contentPanel.add(this.leftPanel, new GridBagSpec(1, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(18, 24, 6, 12), 0, 0));
        this.contentPanel.add(new Spacer(), new GridBagSpec(2, 3, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Lays out one side's row: a timer endpoint, a status line, a countdown line and a lock line.
     * valueLabel receives the duration text and hintLabel is the fixed "Countdown timer:" caption,
     * and both share one tooltip.
     */
    private static void styleRow(
        ConnectionEndpoint timerView,
        JTextField valueField,
        BasePanel panel,
        Component lockTarget,
        String side,
        char mnemonic,
        JLabel valueLabel,
        JLabel hintLabel) {
        JLabel statusLabel = new JLabel(
            new StringBuffer()
                .append(side)
                .append(" Status:")
                .toString());
        statusLabel.setFont(
            AppStyles.getControlFont());
        JLabel lockLabel = new JLabel(new StringBuffer().append("Lock ").append(side).append(":").toString());
        lockLabel.setFont(AppStyles.getControlFont());
        // Pairing setLabelFor with the displayed mnemonic makes the mnemonic key focus the lock
        // control, not the label.
        lockLabel.setLabelFor(lockTarget);
        lockLabel.setDisplayedMnemonic(mnemonic);
        // The field only shows the ring state set in handle; it never accepts input.
        valueField.setEditable(false);
        valueField.setEnabled(false);
        valueLabel.setFont(AppStyles.getControlFont());
        String text = 
            "This side of the ring will come online when the countdown reaches zero.";
        hintLabel.setFont(
            AppStyles.getControlFont());
        hintLabel.setToolTipText(text);
        valueLabel.setToolTipText(text);
        panel.setLayout(new FormLayout());
        panel.add(timerView, new GridBagSpec(0, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 12, 12), 0, 0));
        panel.add(statusLabel, new GridBagSpec(0, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 12), 0, 0));
        panel.add(
            valueField,
            new GridBagSpec(
                1,
                1,
                1,
                1,
                0.0,
                0.0,
                18,
                0,
                new Insets(0, 0, 0, 12),
                0,
                0));
        panel.add(hintLabel, new GridBagSpec(0, 2, 1, 1, 0.0, 0.0, 17, 0, new Insets(6, 0, 0, 12), 0, 0));
        panel.add(
            valueLabel,
            new GridBagSpec(
                1,
                2,
                1,
                1,
                0.0,
                0.0,
                17,
                0,
                new Insets(6, 0, 0, 0),
                0,
                0));
        panel.add(lockLabel, new GridBagSpec(0, 3, 3, 1, 0.0, 0.0, 17, 0, new Insets(12, 0, 0, 12), 0, 0));
        panel.add(
            lockTarget,
            new GridBagSpec(
                1,
                3,
                3,
                1,
                0.0,
                0.0,
                18,
                0,
                new Insets(12, 0, 0, 0),
                0,
                0));
        panel.add(new Spacer(), new GridBagSpec(9, 9, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
    }

    public final JComponent getView() {
        return this.contentPanel;
    }

    public final String getTitle() {
        return this.title;
    }

    /** True once the ring's states and unwrap durations were read. */
    public final boolean isAvailable() {
        return isValid();
    }


    /**
     * Events are told apart by source identity: a duration source refreshes only its own countdown
     * label, while a ring-model event updates both sides.
     */
    public final void handle(ChangeEvent3 vk) {
        if (vk.getSource() == this.leftSource) {
            refreshLabel(
                this.leftSource,
                this.leftStatusLabel);
        } else if (vk.getSource() == this.rightSource) {
            refreshLabel(
                this.rightSource,
                this.rightStatusLabel);
        } else if (vk.getSource() == this.ringModel) {
            this.rightValue = this.ringModel.getStateA();
            this.leftValue = this.ringModel.getStateB();
            // leftField shows stateA and rightField shows stateB, so the East row displays
            // getStateA.
            this.leftField.setText(
                this.rightValue.toString());
            this.rightField.setText(
                this.leftValue.toString());
            // A side's countdown label is shown, and its caption enabled, only while that side's
            // state is not ACTIVE. For example, when stateA is ACTIVE the East countdown is hidden
            // and its caption is greyed.
            boolean visZero = this.rightValue != LinkState.ACTIVE;
            boolean visOne = this.leftValue != LinkState.ACTIVE;
            this.leftStatusLabel.setVisible(visZero);
            this.leftCountdownLabel.setEnabled(visZero);
            this.rightStatusLabel.setVisible(visOne);
            this.rightCountdownLabel.setEnabled(visOne);
            // The ring is redrawn before fireStop, so it already shows the new states when the
            // inherited stop notification goes out.
            this.fireChanged();
            this.fireStop();
        }
    }

    private static void refreshLabel(
        RingUnwrapDuration duration,
        JLabel label) {
        // The duration is formatted with the flag false and any icon is removed; if the duration
        // is unavailable, the label keeps its previous text and icon.
        try {
            label.setText(
                DurationFormatter.format(

                    duration.getUnwrapDuration(),
                    false));
            label.setIcon(null);
        } catch (DataUnavailableException ex) {
        }
    }

    /**
     * Static entry point used by the lock-control callback to redraw the ring of the given panel.
     */
    public static void refreshRing(
        CountdownPanel panel) {
        panel.fireChanged();
    }
}
