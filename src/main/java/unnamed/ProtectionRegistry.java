package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The protection configuration of the terminal (PROTECTION_CONFIGURATION): the nodes that can be
 * protected (the card nodes whose card type has protection types), each with the pair it is a
 * member of (ProtectionPairManager), and the jobs on them: protect a node with a partner
 * (CreateProtectionDialog), break a protection, swap the sides of a pair. The changes are kept in
 * the pairs until Send writes them; reset drops them and reads the terminal's pairs again.
 * <p>
 * The screen shows the model's list of nodes ({@link #getListPanel()}) and the controls of the
 * node chosen in it ({@link #getMainPanel()}); for a node of a protected pair, the pair's online
 * sides and manual switch (the pair node's PROTECTION_SIDE, read while chosen) below them.
 */
public final class ProtectionRegistry extends BaseComponent
{
    private final ChildSource cards;
    private final ProtectionPairManager pairs;
    private final AbstractMessage table;
    private final ProtectionRules rules;
    private ProtectionItem[] items = new ProtectionItem[0];

    private JList list;
    private DefaultListModel listModel;
    private ProtectionPanel2 mainPanel;
    private final SideView sideView = new SideView();
    /** Set while the list is filled again: the node chosen stays shown. */
    private boolean filling;

    /**
     * @param cards the card nodes of the terminal
     * @param pairNodes the protected pair nodes, the owners of their cards
     * @param pairs the terminal's protection pairs
     * @param table the binder that reads and writes the pairs
     */
    public ProtectionRegistry(Described described, ChildSource cards, ChildSource pairNodes,
            ProtectionPairManager pairs, AbstractMessage table)
    {
        super(described);
        Checks.requireNonNull(cards, pairs, table);
        this.cards = cards;
        this.pairs = pairs;
        this.table = table;
        this.rules = new ProtectionRules(pairs);
        bind(pairs);
        addListener(cards);
        addListener(pairNodes);
        addListener(pairs);
        rebuild();
    }

    /** A change of the cards, the pair nodes or the pairs: the nodes are listed again. */
    public final void onSourceChanged(ChangeEvent3 evt)
    {
        rebuild();
        fireStop();
    }

    private synchronized void rebuild()
    {
        Selectable[] nodes = cards.getNodes();
        List found = new ArrayList();
        for (int i = 0; i < nodes.length; i++)
            if (ProtectionRules.typesFor(nodes[i].getCardType()).length > 0)
                found.add(new ProtectionItem(nodes[i], pairs));
        items = (ProtectionItem[]) found.toArray(new ProtectionItem[found.size()]);
        if (listModel != null)
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    fillList();
                }
            });
    }

    /** The nodes that can be protected, in the order of the terminal's slots. */
    public final synchronized ProtectionItem[] getItems()
    {
        return items.clone();
    }

    /**
     * True when the configuration may be changed: the terminal supports protection and its pairs
     * were read.
     */
    public final boolean isLocked()
    {
        return pairs.isValid() && table.isValid();
    }

    public final boolean isValid()
    {
        return table.isValid() && super.isValid();
    }

    /** The nodes the node could be protected with: the others the rules allow for some type. */
    public final Partner[] partnersFor(Protection protection)
    {
        ProtectionItem[] all = getItems();
        ProtectionType[] types = protection.getTypes();
        List found = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            Partner candidate = new PartnerNode(all[i].getNode());
            for (int t = 0; t < types.length; t++) {
                if (rules.allows(protection, candidate, types[t])) {
                    found.add(candidate);
                    break;
                }
            }
        }
        return (Partner[]) found.toArray(new Partner[found.size()]);
    }

    /** True when the node is not protected and has a partner it could be protected with. */
    public final boolean canProtect(Protection protection)
    {
        return protection != null && !protection.isProtected() && partnersFor(protection).length > 0;
    }

    /** The dialog that protects the node: its Ok adds the pair chosen. */
    public final CreateProtectionDialog createDialog(Protection protection)
    {
        return new CreateProtectionDialog(protection, partnersFor(protection), rules);
    }

    /** Asks for the partner and the type of a protection of the node, and adds the pair. */
    public final void protect(Protection protection)
    {
        if (!canProtect(protection))
            return;
        CreateProtectionDialog dialog = createDialog(protection);
        dialog.setVisible(true);
    }

    /** Breaks the protection of the pair the node is a member of. */
    public final void breakProtection(Protection protection)
    {
        ProtectionPair pair = pairOf(protection);
        if (pair != null)
            pairs.removePairing(pair.context);
    }

    /** Swaps the primary and the secondary of the pair the node is a member of. */
    public final void swap(Protection protection)
    {
        ProtectionPair pair = pairOf(protection);
        if (pair != null)
            pairs.swapPairingContexts(pair.context);
    }

    private ProtectionPair pairOf(Protection protection)
    {
        return protection == null ? null : pairs.findPairing(protection.getContext());
    }

    /** Drops the changes: the terminal's pairs are read again. */
    public final void reset()
    {
        pairs.reset();
        super.reset();
        table.load();
    }

    // ---- the views of the model

    /** The list of the nodes that can be protected; choosing one shows its controls. */
    public final synchronized JComponent getListPanel()
    {
        if (list == null) {
            listModel = new DefaultListModel();
            list = new JList(listModel);
            list.setName("protectableComponents");
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            list.setCellRenderer(new DefaultListCellRenderer() {
                public Component getListCellRendererComponent(JList l, Object value, int index,
                        boolean selected, boolean focus) {
                    super.getListCellRendererComponent(l, value, index, selected, focus);
                    ProtectionItem item = (ProtectionItem) value;
                    setText(item.getDescription() + " - " + item.getProtection());
                    setIcon(item.getCardType().icon);
                    return this;
                }
            });
            list.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    if (!e.getValueIsAdjusting() && !filling)
                        showSelected();
                }
            });
            fillList();
        }
        return list;
    }

    /** The controls of the node chosen in the list. */
    public final synchronized JComponent getMainPanel()
    {
        if (mainPanel == null) {
            mainPanel = new ProtectionPanel2(this);
            mainPanel.setContent(sideView);
            mainPanel.hideItem();
        }
        return mainPanel;
    }

    private void fillList()
    {
        Object chosen = list.getSelectedValue();
        filling = true;
        listModel.clear();
        ProtectionItem[] all = getItems();
        for (int i = 0; i < all.length; i++)
            listModel.addElement(all[i]);
        if (chosen != null)
            list.setSelectedValue(chosen, true);
        filling = false;
        showSelected();
    }

    private void showSelected()
    {
        getMainPanel();
        ProtectionItem item = (ProtectionItem) list.getSelectedValue();
        if (item == null)
            mainPanel.hideItem();
        else
            mainPanel.showItem(item);
        Selectable pair = item == null ? null : item.getNode().getOwner();
        sideView.setData(pair == null ? null : pair.create(Keys.PROTECTION_SIDE, NetworkRole.LOCAL_ONLY, true));
    }

    /**
     * The protection controls of the chosen node's pair (ProtectionSide), or none: the controls
     * given are read from then on, those shown before no longer.
     */
    private static final class SideView implements DataView
    {
        private final JPanel panel = new JPanel(new BorderLayout());
        private ProtectionSide side;

        public void setData(Object data)
        {
            if (data == side)
                return;
            if (side != null)
                side.detach();
            side = (ProtectionSide) data;
            panel.removeAll();
            if (side != null) {
                side.attach();
                panel.add(side.getComponent(), BorderLayout.CENTER);
            }
            refresh();
        }

        public JComponent getComponent()
        {
            return panel;
        }

        public void refresh()
        {
            panel.revalidate();
            panel.repaint();
        }
    }
}
