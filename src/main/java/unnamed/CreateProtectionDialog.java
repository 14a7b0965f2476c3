/*
 * Modal dialog that lets the user pick a protection type group and a partner for an existing
 * protection, then applies the choice through ProtectionRules. Types are merged by name into
 * groups, sorted, and listed. Choosing a group rebuilds the partner list from the partners the
 * rules allow for any type in that group. The consequence text, labels and OK button follow from
 * the two selections. OK applies the first type in the group that the rules allow for the chosen
 * partner. Static accessors let the anonymous listeners reach private state.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class CreateProtectionDialog extends BaseDialog {

    /**
     * Layout builds and fills the lists before pack, so the packed size includes them. The size is
     * then raised to at least 800 by 460 before the dialog is centered on its owner.
     */
    public CreateProtectionDialog(Protection protection, Partner[] partners, ProtectionRules rules) {
        super(AppContext.getFrame(), "Create Protection", true);
        this.protection = protection;
        this.partners = partners;
        this.rules = rules;
        this.eventBus.addHandler(new WindowHandler());
        layoutComponents();
        pack();
        setSize(Math.max(800, getSize().width), Math.max(460, getSize().height));
        WindowUtils.centerOnOwner(this);
    }

    private void layoutComponents() {
        okButton.setName("okButton");
        cancelButton.setName("cancelButton");
        partnerList.setName("partnerList");
        typesList.setName("typesList");
        // Groups with no allowed partner are rendered disabled but can still be selected. The
        // check reruns findPartners over every type and partner each time a cell is painted.
        typesList.setCellRenderer(new DefaultListCellRenderer() {

            public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                ProtectionGroup group = (ProtectionGroup) value;
                setIcon(group.getIcon());
                setText(group.getName());
                setEnabled(getPartnersFor(CreateProtectionDialog.this, group).size() != 0);
                return this;
            }

        });
        infoLabel.setText(protection.getLabel());
        infoLabel.setIcon(protection.getIconSource().icon);
        // Partners are rebuilt first, so the consequence text is computed against the partner
        // selection that the rebuild leaves.
        typesList.addListSelectionListener(new ListSelectionListener() {

            public final void valueChanged(ListSelectionEvent event) {
                refreshPartnersOf(CreateProtectionDialog.this);
                updateConsequencesOf(CreateProtectionDialog.this);
                updateLabelsOf(CreateProtectionDialog.this);
            }

        });
        // The user's partner choice is remembered so that refreshPartners can keep it when another
        // group also allows that partner.
        partnerList.addCallback(new Callback() {

            public final void run() {
                rememberPartner(CreateProtectionDialog.this, (Partner) getPartnerList(CreateProtectionDialog.this).getSelection());
                updateOkButtonOf(CreateProtectionDialog.this);
                updateConsequencesOf(CreateProtectionDialog.this);
            }

        });
        cancelButton.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent event) {
                hide();
                dispose();
            }

        });
        // updateOkButton enables OK only when both a partner and a group are selected, so
        // findProtection has a partner to match against.
        okButton.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent event) {
                Partner partner = getSelectedPartnerOf(CreateProtectionDialog.this);
                ProtectionType type = findProtectionFor(CreateProtectionDialog.this, partner);
                getRules(CreateProtectionDialog.this).apply(getProtection(CreateProtectionDialog.this), partner, type);
                hide();
                dispose();
            }

        });
        // Pressing Enter in the dialog triggers OK.
        getRootPane().setDefaultButton(okButton);
        // The details panel gets the same partnerFilter Options object that the partner list was
        // constructed with.
        detailsComponent = createDetailsComponent(protection);
        typesList.setBorder(BorderFactory.createEtchedBorder());
        partnerScroll = new JScrollPane(20, 30);
        partnerScroll.getViewport().add(partnerList);
        consequencesText.setWrapStyleWord(true);
        consequencesText.setLineWrap(true);
        consequencesText.setEditable(false);
        consequencesText.setBackground(Color.getColor("SecondaryOne"));
        consequencesPanel.setBorder(BorderFactory.createTitledBorder("Consequences"));
        // Runs before the types list has any group, so the text starts as the no-types message
        // until populateTypes selects a group.
        updateConsequences();
        typeLabel.setDisplayedMnemonic('t');
        typeLabel.setLabelFor(typesList);
        typePanel.setLayout(new FormLayout());
        typePanel.add(typeLabel, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 12), 0, 0));
        typePanel.add(typesList, new GridBagSpec(0, 1, 1, 1, 0.0D, 1.0D, 18, 3, new Insets(0, 0, 0, 12), 0, 0));
        partnerLabel.setDisplayedMnemonic('p');
        partnerLabel.setLabelFor(partnerList);
        partnerPanel.setLayout(new FormLayout());
        partnerPanel.add(partnerLabel, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        partnerPanel.add(partnerScroll, new GridBagSpec(0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        consequencesPanel.setLayout(new FormLayout());
        consequencesPanel.add(consequencesText, new GridBagSpec(0, 0, 1, 1, 1.0D, 0.0D, 18, 1, new Insets(0, 12, 12, 12), 0, 0));
        buttonPanel.setLayout(new FormLayout());
        buttonPanel.add(new Spacer(), new GridBagSpec(0, 0, 1, 1, 1.0D, 1.0D, 12, 0, new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(okButton, new GridBagSpec(1, 1, 1, 1, 1.0D, 0.0D, 12, 0, new Insets(0, 0, 0, 6), 0, 0));
        buttonPanel.add(cancelButton, new GridBagSpec(2, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        getContentPane().setLayout(new FormLayout());
        getContentPane().add(titleLabel, new GridBagSpec(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(12, 12, 6, 12), 0, 0));
        getContentPane().add(detailsComponent, new GridBagSpec(0, 1, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(6, 12, 12, 12), 0, 0));
        getContentPane().add(typePanel, new GridBagSpec(0, 2, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 12, 0, 0), 0, 0));
        getContentPane().add(partnerPanel, new GridBagSpec(1, 0, 1, 3, 1.0D, 1.0D, 18, 1, new Insets(12, 12, 0, 12), 0, 0));
        getContentPane().add(consequencesPanel, new GridBagSpec(0, 4, 2, 1, 0.0D, 0.0D, 18, 2, new Insets(12, 12, 0, 12), 0, 0));
        getContentPane().add(buttonPanel, new GridBagSpec(0, 5, 2, 1, 0.0D, 0.0D, 18, 1, new Insets(12, 12, 12, 12), 0, 0));
        // Called last: the selection listener is already attached, so setting the initial
        // selection here runs the same refresh of partners, consequences and labels as a user
        // click.
        populateTypes();
    }

    /**
     * Ring groups name the two partners East and West, and other groups name them Primary and
     * Secondary. The title label holds the first name and partnerLabel holds the second.
     */
    private void updateLabels() {
        JLabel label;
        String text;
        if (getSelectedType().isRingProtection()) {
            titleLabel.setText("East Partner:");
            label = partnerLabel;
            text = "West Partner:";
        } else {
            titleLabel.setText("Primary Partner:");
            label = partnerLabel;
            text = "Secondary Partner:";
        }
        label.setText(text);
    }

    /**
     * Builds a component tree for the protection's root node, then applies the protection's own
     * selection to the new selection model so that the panel opens showing it.
     */
    private JComponent createDetailsComponent(Protection protection) {
        SelectionModel2 selection = new SelectionModel2(true);
        ComponentBuilder2 builder;
        ComponentBuilder componentBuilder = (builder = new ComponentBuilder2(null, selection, LayoutOptions.DEFAULT, partnerFilter)).buildPanel(protection.getRootNode());
        selection.select(protection.getSelection());
        return componentBuilder.getComponent();
    }

    /**
     * Three outcomes. No selected group gives the no-types message. A group without a selected
     * partner leaves the text empty. A group plus a partner shows the matched type's
     * describeSwitch text for this protection's label and the partner's description.
     */
    private void updateConsequences() {
        String text = "";
        ProtectionGroup group;
        String message;
        if ((group = getSelectedType()) == null) {
            message = "No protection types are possible.";
            text = message;
        } else {
            if (!$assertionsDisabled && protection == null) {
                throw new AssertionError();
            }
            Partner partner;
            if ((partner = getSelectedPartner()) != null) {
                message = findProtection(partner).describeSwitch(protection.getLabel(), partner.getDescription());
                text = message;
            }
        }
        consequencesText.setText(text);
    }

    /**
     * Walks the group head first, so when several types allow the partner, the greatest one that
     * is allowed wins, because the head is always the greatest (see accepts). If none is allowed,
     * this throws AssertionError when assertions are enabled and returns null otherwise.
     */
    private ProtectionType findProtection(Partner partner) {
        ProtectionGroup group;
        Iterator iterator = (group = getSelectedType()).iterator();
        while (iterator.hasNext()) {
            ProtectionType type = (ProtectionType) iterator.next();
            if (rules.allows(protection, partner, type)) {
                return type;
            }
        }
        if (!$assertionsDisabled) {
            throw new AssertionError();
        } else {
            return null;
        }
    }

    /**
     * An index past the model's size makes the lookup throw ArrayIndexOutOfBoundsException; both
     * that case and an empty selection give null.
     */
    private ProtectionGroup getSelectedType() {
        try {
            return (ProtectionGroup) typesList.getSelectedValue();
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    private Partner getSelectedPartner() {
        return (Partner) partnerList.getSelection();
    }

    private void updateOkButton() {
        okButton.setEnabled(partnerList.getSelection() != null && typesList.getSelectedIndex() >= 0);
    }

    /**
     * Needs a selected group, because findPartners is called on it directly. The list gets a fresh
     * selection model each time. The remembered partner is reselected when the new group still
     * allows it; otherwise the first entry is taken. Example: partner P picked under group A stays
     * selected after a switch to B if B allows P. With no partners, the selection is cleared and
     * the hint text is set.
     */
    private void refreshPartners() {
        List list = findPartners(getSelectedType());
        partnerList.setItems(list, new SelectionModel2(), LayoutOptions.SORTED);
        if (list.size() == 0) {
            partnerList.setSelection(null);
            partnerList.hintText = "No possible partners";
        } else if (list.contains(selectedPartner)) {
            partnerList.setSelection(selectedPartner);
        } else {
            partnerList.selectFirst();
        }
        updateOkButton();
    }

    /**
     * Partners are gathered type by type; a partner allowed by several types appears only once.
     */
    private List findPartners(ProtectionGroup group) {
        List list = new ArrayList();
        Iterator iterator = group.iterator();
        do {
            if (!iterator.hasNext())
                break;
            ProtectionType type = (ProtectionType) iterator.next();
            for (int i = 0; i < partners.length; i++) {
                Partner partner = partners[i];
                if (rules.allows(protection, partner, type) && !list.contains(partner)) {
                    list.add(partner);
                }
            }
        } while (true);
        return list;
    }

    private void populateTypes() {
        DefaultListModel model = new DefaultListModel();
        // found is a 0/1 flag: the first group with any allowed partner gets the initial
        // selection, and index 0 is used when no group has one. Example: groups [A: none, B: two,
        // C: one] select B at index 1.
        int selected = 0;
        int found = 0;
        List list;
        // Groups are sorted by the natural order of their head types before they are added to the
        // model.
        Collections.sort(list = groupByType(protection.getTypes()));
        for (int j = 0; j < list.size(); j++) {
            ProtectionGroup group = (ProtectionGroup) list.get(j);
            model.addElement(group);
            if (found == 0) {
                if (hasPartners(group)) {
                    found = 1;
                    selected = j;
                }
            }
        }

        typesList.setModel(model);
        typesList.setSelectedIndex(selected);
        typesList.setSelectionMode(0);
        updateOkButton();
    }

    private boolean hasPartners(ProtectionGroup group) {
        if (findPartners(group).size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each type joins the first group whose accepts takes it (same name); otherwise it starts a
     * new group. Before sorting, group order therefore follows first appearance in the types
     * array.
     */
    private List groupByType(ProtectionType types[]) {
        List list = new ArrayList();
        for (int i = 0; i < types.length; i++) {
            ProtectionType type = types[i];
            boolean found = false;
            int j = 0;
            do {
                if (j >= list.size())
                    break;
                ProtectionGroup group;
                if ((group = (ProtectionGroup) list.get(j)).accepts(type)) {
                    found = true;
                    break;
                }
                j++;
            } while (true);
            if (!found) {
                list.add(new ProtectionGroup(type));
            }
        }

        return list;
    }

    private Options partnerFilter;
    private PartnerSelector partnerList;
    private JLabel titleLabel;
    private JList typesList;
    private JLabel typeLabel;
    private JLabel infoLabel;
    private JLabel partnerLabel;
    private JTextArea consequencesText;
    private JButton okButton;
    private JButton cancelButton;
    private JPanel buttonPanel;
    private JPanel typePanel;
    private JPanel partnerPanel;
    private JPanel consequencesPanel;
    private Protection protection;
    private Partner partners[];
    private ProtectionRules rules;
    private Partner selectedPartner;
    private JScrollPane partnerScroll;
    private JComponent detailsComponent;
    private final ChainedHandler eventBus;
    /**
     * True when assertion checks are off for this class; the Class object is loaded once and
     * cached in ownerClass.
     */
    public static final boolean $assertionsDisabled = !(CreateProtectionDialog.ownerClass != null ? CreateProtectionDialog.ownerClass : (CreateProtectionDialog.ownerClass = loadClass("unnamed.CreateProtectionDialog")
)).desiredAssertionStatus();
    public static Class ownerClass;

    /**
     * This and the static methods below give the anonymous listeners and the renderer access to
     * private fields and methods.
     */
    public static List getPartnersFor(CreateProtectionDialog dialog, ProtectionGroup group) {
        return dialog.findPartners(group);
    }

    public static void refreshPartnersOf(CreateProtectionDialog dialog) {
        dialog.refreshPartners();
    }

    public static void updateConsequencesOf(CreateProtectionDialog dialog) {
        dialog.updateConsequences();
    }

    public static void updateLabelsOf(CreateProtectionDialog dialog) {
        dialog.updateLabels();
    }

    /**
     * Stores the partner that refreshPartners later prefers when it rebuilds the list.
     */
    public static Partner rememberPartner(CreateProtectionDialog dialog, Partner partner) {
        dialog.selectedPartner = partner;
        return partner;
    }

    public static PartnerSelector getPartnerList(CreateProtectionDialog dialog) {
        return dialog.partnerList;
    }

    public static void updateOkButtonOf(CreateProtectionDialog dialog) {
        dialog.updateOkButton();
    }

    public static Partner getSelectedPartnerOf(CreateProtectionDialog dialog) {
        return dialog.getSelectedPartner();
    }

    public static ProtectionType findProtectionFor(CreateProtectionDialog dialog, Partner partner) {
        return dialog.findProtection(partner);
    }

    public static Protection getProtection(CreateProtectionDialog dialog) {
        return dialog.protection;
    }

    public static ProtectionRules getRules(CreateProtectionDialog dialog) {
        return dialog.rules;
    }

    /**
     * Resolves a class by name. ClassNotFoundException is wrapped in NoClassDefFoundError, and any
     * throwable leaves unchecked through rethrow.
     */
    public static Class loadClass(String s) {
        Class result;
        try {
            try {
                result = Class.forName(s);
            } catch (ClassNotFoundException e) {
                throw (new NoClassDefFoundError()).initCause(e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        return result;
    }

    /**
     * The unchecked cast to T lets a checked exception escape without a throws clause. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
            throws T {
        throw (T) throwable;
    }

    {
        // Runs before the constructor body, so every component and eventBus exist when
        // layoutComponents starts.
        partnerFilter = new Options();
        partnerList = new PartnerSelector(false, true, false, partnerFilter);
        titleLabel = new JLabel();
        typesList = new JList();
        typeLabel = new JLabel("Protection type:");
        infoLabel = new JLabel();
        partnerLabel = new JLabel();
        consequencesText = new JTextArea();
        okButton = new JButton("Ok");
        cancelButton = new JButton("Cancel");
        buttonPanel = new JPanel();
        typePanel = new JPanel();
        partnerPanel = new JPanel();
        consequencesPanel = new JPanel();
        eventBus = new ChainedHandler();
    }

    private class ProtectionGroup implements Comparable {

        /**
         * A type with the same name joins the group. A type comparing greater than the current
         * head becomes the new head at index 0; any other is appended. The head is thus always the
         * greatest seen, and it supplies the group's name, icon, ring flag, sort order and text.
         * Example with a < b < c: starting from [b], adding a gives [b, a], then adding c gives
         * [c, b, a].
         */
        public final boolean accepts(ProtectionType type) {
            ProtectionType head;
            if ((head = first()).name.equals(type.name)) {
                if (type.compareTo(first()) > 0) {
                    groups.add(0, type);
                } else {
                    groups.add(type);
                }
                return true;
            } else {
                return false;
            }
        }

        public final Iterator iterator() {
            return groups.iterator();
        }

        public final Icon getIcon() {
            return first().icon;
        }

        private ProtectionType first() {
            return (ProtectionType) groups.get(0);
        }

        public final String getName() {
            return first().name;
        }

        public final boolean isRingProtection() {
            return first().isRingProtection();
        }

        /**
         * Orders groups by their heads alone, so two groups with equal heads compare as equal.
         */
        public final int compareTo(Object obj) {
            ProtectionGroup group = (ProtectionGroup) obj;
            return first().compareTo(group.first());
        }

        public final String toString() {
            return first().toString();
        }

        ProtectionGroup(ProtectionType type) {
            groups = new ArrayList();
            groups.add(type);
        }

        private List groups;
    }

}
