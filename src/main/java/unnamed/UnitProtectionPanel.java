package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * The unit protection screen (Configuration > Unit Protection): whether this unit is one of a
 * protected pair of units and which (primary or secondary), the unit protection type, and the
 * addresses of this unit and of its partner unit (PartnerUnitController). A change is kept in the
 * model until Send writes it; a change the rules do not allow (e.g. unit protection while cards are
 * paired) is told on the screen and not made.
 */
public final class UnitProtectionPanel extends ConfigPanelBase
{
    private static final ModelIdentifier PARTNER = new ModelIdentifier(Keys.PARTNER_UNIT, NetworkRole.TERMINAL);
    private static final ModelIdentifier TERMINAL = new ModelIdentifier(Keys.COMPONENT_MODEL, NetworkRole.TERMINAL);
    private static final ModelIdentifier PAIRS = new ModelIdentifier(Keys.PROTECTION_PAIRS, NetworkRole.TERMINAL);
    private static final ProtectionType[] TYPES = {
        ProtectionType.HOT_STANDBY_TRIBUTARY_Y_CABLE, ProtectionType.HOT_STANDBY_TRIBUTARY_ALWAYS_ON,
        ProtectionType.HOT_STANDBY_NON_PROTECTED_TRIBUTARY };

    private final JRadioButton unassigned = new JRadioButton("Not protected");
    private final JRadioButton primary = new JRadioButton("Primary unit");
    private final JRadioButton secondary = new JRadioButton("Secondary unit");
    private final JComboBox types = new JComboBox(TYPES);
    private final JLabel localAddress = new JLabel();
    private final JLabel partnerAddress = new JLabel();
    private final JLabel problem = new JLabel();
    private PartnerUnitController unit;
    private ComponentModel terminal;
    private ProtectionPairManager pairs;
    private boolean showing;

    public UnitProtectionPanel()
    {
        setName("UnitProtectionPanel");
        setLayout(new FormLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        ButtonGroup roles = new ButtonGroup();
        roles.add(unassigned);
        roles.add(primary);
        roles.add(secondary);
        unassigned.setName("unitNotProtected");
        primary.setName("unitPrimary");
        secondary.setName("unitSecondary");
        types.setName("unitProtectionType");
        row(0, "This unit:", unassigned);
        row(1, "", primary);
        row(2, "", secondary);
        row(3, "Protection type:", types);
        row(4, "Unit address:", localAddress);
        row(5, "Partner unit address:", partnerAddress);
        add(problem, new GridBagSpec(0, 6, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(12, 0, 0, 0), 0, 0));
        add(new Spacer(), new GridBagSpec(2, 7, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        ActionListener roleChosen = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chooseRole(e.getSource() == primary ? UnitRole.PRIMARY : e.getSource() == secondary ? UnitRole.SECONDARY
                        : UnitRole.UNASSIGNED);
            }
        };
        unassigned.addActionListener(roleChosen);
        primary.addActionListener(roleChosen);
        secondary.addActionListener(roleChosen);
        types.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chooseType((ProtectionType) types.getSelectedItem());
            }
        });
        show(null);
    }

    private void row(int row, String text, JComponent value)
    {
        JLabel label = new JLabel(text);
        label.setFont(AppStyles.getControlFont());
        add(label, new GridBagSpec(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 6, 12), 0, 0));
        add(value, new GridBagSpec(1, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 6, 0), 0, 0));
    }

    public ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { PARTNER, TERMINAL, PAIRS };
    }

    public void onStatusEvent(ViewRegistry registry)
    {
        unit = (PartnerUnitController) registry.findView(PARTNER);
        terminal = (ComponentModel) registry.findView(TERMINAL);
        pairs = (ProtectionPairManager) registry.findView(PAIRS);
        bind(registry);
    }

    public void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        show(unit);
    }

    /** This unit becomes the primary or secondary unit, or not protected. */
    private void chooseRole(UnitRole role)
    {
        if (showing || unit == null)
            return;
        if (role != UnitRole.UNASSIGNED && pairs != null && pairs.pairingCount() > 0) {
            problem.setText("Unit protection cannot co-exist with plug-in protection: break the protection pairs first.");
            show(unit);
            return;
        }
        try {

            if (role == UnitRole.UNASSIGNED)
                unit.resetProtection();
            else
                unit.setPrimary(role == UnitRole.PRIMARY);
            problem.setText("");
        }
        catch (RuntimeException refused) {
            problem.setText(refused.getMessage() == null ? "The unit is not connected." : refused.getMessage());
        }
        show(unit);
    }

    private void chooseType(ProtectionType type)
    {
        if (showing || unit == null || type == null || !unit.isActiveUnit())
            return;
        try {
            unit.setProtectionType(type);
            problem.setText("");
        }
        catch (RuntimeException refused) {
            problem.setText(refused.getMessage());
            show(unit);
        }
    }

    private void show(PartnerUnitController model)
    {
        showing = true;
        try {
            boolean active = model != null && model.isActiveUnit();
            UnitRole role = model == null ? UnitRole.UNASSIGNED : model.getUnitRole();
            unassigned.setSelected(role == UnitRole.UNASSIGNED);
            primary.setSelected(role == UnitRole.PRIMARY);
            secondary.setSelected(role == UnitRole.SECONDARY);
            types.setEnabled(active && isActive());
            if (active)
                types.setSelectedItem(model.getProtectionType());
            Direction partner = active ? model.getPartnerAddress() : null;
            localAddress.setText(terminal == null || terminal.getAddress() == null ? "---" : terminal.getAddress().asString());

            partnerAddress.setText(partner == null ? "---" : partner.asString());
        }
        finally {
            showing = false;
        }
    }

    public void setActive(boolean active)
    {
        super.setActive(active);
        show(unit);
    }
}
