package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * The protection controls of one protected node (a pair of cards, or one side of a ring): which
 * side of the pair is online for transmit and receive, as the terminal reports it
 * (OptionsController over the pair's ControllerState), and the locks that switch a side online by
 * hand (ProtectionPanel over the pair's ProtectionLocks). A lock the user chooses is an edit of
 * the controls; writing the controls (Send, DataBinder.update) sends it (LockProtection through a
 * LockCommand) and, once the terminal took it, reads the locks and the online sides again. A lock
 * the terminal refuses is told with the terminal's error and changes nothing.
 */
public final class ProtectionSide extends BaseComponent implements UnitControl
{
    private final Partner pair;
    private final ControllerState state;
    private final OptionsController options;
    private final ProtectionLocks locks;
    private final ProtectionPanel panel;
    private final LockCommand command;
    private BasePanel view;
    private final JLabel txOnline = new JLabel();
    private final JLabel rxOnline = new JLabel();

    /**
     * @param pairs the terminal's protection pairs
     * @param pair the protected node
     * @param registry the terminal model's registry
     * @param bus the terminal the controls talk to
     * @param interval how often the online sides are read again (ms; 0 = only when asked)
     */
    public ProtectionSide(Described described, ProtectionPairManager pairs, Partner pair, TableRegistry registry,
            Bus bus, int interval)
    {
        super(described);
        Checks.requireNonNull(pairs, pair, registry, bus);
        this.pair = pair;
        state = new ControllerState(pairs, pair, described);
        options = new OptionsController(described, state, registry, pair);
        options.setInterval(interval);
        locks = new ProtectionLocks(described, registry, pair);
        panel = new ProtectionPanel(described, state, locks);
        LockProtection switches = new LockProtection(described.describe(), bus, pair, panel);
        command = new LockCommand(switches, PowerSource.getInstance(), new Callback() {
            public final void run() {
                readAgain();
            }
        });
        panel.bind(command, true);
        bind(options);
        bind(panel, true);
        bind(locks);
        addListener(state);
        addListener(options);
        addListener(panel);
        addListener(locks);
    }

    /** Starts reading: the pairs, the online sides and the locks. */
    public final void onAttach()
    {
        state.start();
        locks.attach();
        panel.start();
        synchronized (options) {
            options.onSourceChanged(null);
            options.attach();
        }
    }

    public final void onDetach()
    {
        synchronized (options) {
            options.detach();
        }
        panel.stop();
        locks.detach();
        state.stop();
    }

    /** A change of the pairs, the online sides or the locks: the view shows it. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        // The pairs were read (again): the online sides are read from now on.
        if (evt != null && evt.getSource() == state && options.isEnabled() && isActive())
            synchronized (options) {
                options.onRestart();
            }

        showStates();
        fireStop();
    }

    /** Drops a lock chosen and not taken (not sent, or refused); reads the pair again. */
    public final void reset()
    {
        panel.onBeforeStart();
        super.reset();
    }

    private void readAgain()
    {
        locks.reset();
        synchronized (options) {
            options.onRestart();
        }

    }

    /** The side online for transmit (ProtectionMode PRIMARY or SECONDARY; OFF until read). */
    public final ProtectionMode getTransmitSide()
    {
        return options.getPrimaryState();
    }

    /** The side online for receive (ProtectionMode PRIMARY or SECONDARY; OFF until read). */
    public final ProtectionMode getReceiveSide()
    {
        return options.getSecondaryState();
    }

    public final OptionsController getOptions()
    {
        return options;
    }

    /** The lock controls: choosing a lock is an edit that Send writes. */
    public final ProtectionPanel getPanel()
    {
        return panel;
    }

    public final boolean isAvailable()
    {
        return options.isEnabled() && state.isReady();
    }

    public final String getTitle()
    {
        return pair.getTitle();
    }

    /** The online sides and the three lock controls. */
    public final synchronized JComponent getComponent()
    {
        if (view == null) {
            view = new BasePanel(new FormLayout());
            addRow(0, "Tx online:", txOnline);
            addRow(1, "Rx online:", rxOnline);
            addRow(2, "Lock Tx online:", (JComponent) panel.getPrimaryComponent());
            addRow(3, "Lock Rx online:", (JComponent) panel.getSecondaryComponent());
            addRow(4, "Lock Rx source:", (JComponent) panel.getTertiaryComponent());
            showStates();
        }
        return view;
    }

    private void addRow(int row, String text, JComponent value)
    {
        JLabel label = new JLabel(text);
        label.setFont(AppStyles.getControlFont());
        label.setLabelFor(value);
        view.add(label, new GridBagSpec(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 6, 12), 0, 0));
        view.add(value, new GridBagSpec(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 6, 0), 0, 0));
    }

    private void showStates()
    {
        txOnline.setText(sideText(getTransmitSide()));
        rxOnline.setText(sideText(getReceiveSide()));
    }

    private String sideText(ProtectionMode side)
    {
        if (side == ProtectionMode.PRIMARY)
            return state.getFirstName() + " (" + state.currentItem().getPrimaryLabel() + ")";
        if (side == ProtectionMode.SECONDARY)
            return state.getSecondName() + " (" + state.currentItem().getSecondaryLabel() + ")";
        return "Unknown";
    }
}
