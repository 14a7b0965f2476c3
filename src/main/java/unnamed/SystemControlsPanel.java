package unnamed;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

/**
 * Diagnostics › System / Controls for a tributary card (of a protected tributary: its primary
 * card): the lines of the card with the state of their signals, and for the selected line its loopback, line-facing on the Line Interface tab
 * and radio-facing on the Bus Ports tab (TributaryPanel over the card's TributaryLines). A
 * loopback runs for the time chosen in the diagnostic safety timer dialog and is cleared when
 * that time is over or when it is turned off. For a radio card: its Tx mute and its bus-facing IF
 * and digital loopbacks (TablePanel), each run for the time chosen in that dialog and sent with
 * Send.
 */
public final class SystemControlsPanel extends ConfigPanelBase
{
    private static final ModelIdentifier MODEL = new ModelIdentifier(Keys.COMPONENT_MODEL, NetworkRole.TERMINAL);
    private static final ModelIdentifier MODULE = new ModelIdentifier(Keys.SELECTABLE, NetworkRole.LOCAL_ONLY);
    /** The radio's controls, and the three controls they show (written on Send). */
    private static final ModelIdentifier RADIO = new ModelIdentifier(Keys.RADIO_CONTROLS, NetworkRole.LOCAL_ONLY);
    private static final ModelIdentifier[] RADIO_MODELS = { RADIO,
        new ModelIdentifier(Keys.RADIO_IF_LOOPBACK, NetworkRole.LOCAL_ONLY),
        new ModelIdentifier(Keys.RADIO_DIGITAL_LOOPBACK, NetworkRole.LOCAL_ONLY),
        new ModelIdentifier(Keys.RADIO_TX_MUTE, NetworkRole.LOCAL_ONLY) };

    /** The card types whose lines this screen controls. */
    private static final List TRIBUTARY_CARDS = Arrays.asList(new CardType[] {
        CardType.DATA_ACCESS_CARD, CardType.TRIBUTARY, CardType.TRIBUTARY_ALWAYS_ON,
        CardType.PROTECTED_TRIBUTARY, CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD,
        CardType.PROTECTED_MULTIPLEXED_TRIBUTARY });

    private final TributaryPanel panel = new TributaryPanel();
    private final JLabel none = new JLabel(Messages.get("CONTROLS_NONE"));
    private ComponentModel model;
    private TributaryLines lines;
    private TributaryLines ports;
    private TablePanel radio;
    private boolean bound;

    public SystemControlsPanel()
    {
        setName("SystemControlsPanel");
        setLayout(new BorderLayout());
        add(none, BorderLayout.NORTH);
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { MODEL, MODULE };
    }

    /**
     * Takes the terminal model and the chosen module; for a tributary card its lines are taken
     * from the card's node and watched with the screen's other models.
     */
    public final void onStatusEvent(ViewRegistry registry)
    {
        releaseLines();
        model = (ComponentModel) registry.findView(MODEL);
        Selectable module = (Selectable) registry.findView(MODULE);
        lines = null;
        ports = null;
        radio = null;
        ViewRegistry all = new ViewRegistry();
        all.merge(registry);
        if (model != null && module != null && TRIBUTARY_CARDS.contains(module.getCardType()))
        {
            NetworkRole role = module instanceof Partner ? NetworkRole.PRIMARY : NetworkRole.LOCAL_ONLY;
            ModelIdentifier linesId = new ModelIdentifier(Keys.TRIBUTARY_LINES, role);
            ModelIdentifier portsId = new ModelIdentifier(Keys.BUS_PORTS, role);
            ViewRegistry card = model.resolveAll(new ModelIdentifier[] { linesId, portsId }, module);
            lines = (TributaryLines) card.findView(linesId);
            ports = (TributaryLines) card.findView(portsId);
            model.bind(this, card, new StateListener[0]);
            bound = true;
            all.merge(card);
        }
        else if (model != null && module != null && module.getCardType() == CardType.RADIO_ACCESS_CARD)
        {
            ViewRegistry card = model.resolveAll(RADIO_MODELS, module);
            radio = (TablePanel) card.findView(RADIO);
            model.bind(this, card, new StateListener[0]);
            bound = true;
            all.merge(card);
        }
        removeAll();
        if (lines != null)
        {
            panel.setSources(lines, ports);
            add(panel, BorderLayout.CENTER);
        }
        else if (radio != null)
            add(radio.getComponent(), BorderLayout.CENTER);
        else
            add(none, BorderLayout.NORTH);
        revalidate();
        repaint();
        bind(all);
    }

    private void releaseLines()
    {
        if (bound && model != null)
            model.unbind(this);
        bound = false;
    }

    public final void onModelChanged(ItemChangeListener changed, ChangeEvent3 event)
    {
        if (lines != null && (changed == lines || changed == ports))
            panel.onSourceChanged(new ChangeEvent3(changed, null));
    }

    public final void setActive(boolean active)
    {
        super.setActive(active);
        panel.setEnabled(active);
        if (radio != null)
            TablePanel.getModel(radio).setEnabled(active);
    }

    public final void onDispose()
    {
        releaseLines();
        super.onDispose();
    }
}
