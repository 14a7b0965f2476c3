package unnamed;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The Networking tab of Configuration / Networking: the address and subnet mask of each of the
 * terminal's IP interfaces (NetworkModel), and its DHCP server (DhcpServerPanel over
 * DhcpSettings). An address typed is an edit of the model until the changes are sent.
 */
public final class NetworkSettingsPanel extends ConfigPanelBase
{
    private final ModelIdentifier networkKey = new ModelIdentifier(Keys.NETWORK_MODEL, NetworkRole.TERMINAL);
    private final ModelIdentifier dhcpKey = new ModelIdentifier(Keys.DHCP_SETTINGS, NetworkRole.TERMINAL);

    private final ButtonSizer sizer = new ButtonSizer();
    private final BasePanel addressPanel = new BasePanel(new FormLayout());
    private final DhcpServerPanel dhcpPanel = new DhcpServerPanel(sizer);
    private final List rows = new ArrayList();
    private NetworkModel network;
    private DhcpSettings dhcp;

    /** The fields of one interface. */
    private final class Row
    {
        final Interface iface;
        final AddressField address = new AddressField(DefaultAddress.INSTANCE);
        final AddressField mask = new AddressField(DefaultAddress.NETMASK);

        Row(Interface iface)
        {
            this.iface = iface;
            address.setName(iface.getName() + " address");
            mask.setName(iface.getName() + " mask");
            address.setColumns(12);
            mask.setColumns(12);
            address.addChangeListener(new ChangeListener5()
            {
                public void onChange(ChangeEvent4 event)
                {
                    if (Row.this.address.address != null)
                        network.setAddress(Row.this.iface, Row.this.address.address);
                }
            });
            mask.addChangeListener(new ChangeListener5()
            {
                public void onChange(ChangeEvent4 event)
                {
                    if (Row.this.mask.address != null)
                        network.setMask(Row.this.iface, Row.this.mask.address);
                }
            });
        }

        void show()
        {
            address.setAddress(network.addressOf(iface));
            mask.setAddress(network.maskOf(iface));
        }
    }

    public NetworkSettingsPanel()
    {
        setName("NetworkSettingsPanel");
        addressPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("IP Addresses"),
                BorderFactory.createEmptyBorder(6, 12, 6, 12)));
        dhcpPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("DHCP Server"),
                BorderFactory.createEmptyBorder(6, 12, 6, 12)));
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new FormLayout());
        add(addressPanel, new GridBagBuilder(0, 0).fillHorizontal().constraints);
        add(dhcpPanel, new GridBagBuilder(0, 1).setInsets(new Insets(12, 0, 0, 0)).fillHorizontal().constraints);
        add(new Spacer(), new GridBagBuilder(1, 2).weightBoth().constraints);
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { networkKey, dhcpKey };
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        network = (NetworkModel) registry.findView(networkKey);
        dhcp = (DhcpSettings) registry.findView(dhcpKey);
        Checks.requireNonNull(network, dhcp);
        dhcpPanel.model = dhcp;
        bind(registry);
    }

    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        if (model == network)
            showInterfaces();
        else if (model == dhcp && dhcp.isVisible())
            dhcpPanel.onChange(model);
    }

    /** The rows of the interfaces the terminal reported, rebuilt when they are others. */
    private void showInterfaces()
    {
        Interface[] all = network.interfaces();
        boolean same = all.length == rows.size();
        for (int i = 0; same && i < all.length; i++)
            same = ((Row) rows.get(i)).iface == all[i];
        if (!same)
        {
            rows.clear();
            addressPanel.removeAll();
            addressPanel.add(new JLabel("Address"), new GridBagBuilder(1, 0).setInsets(new Insets(0, 6, 3, 0)).constraints);
            addressPanel.add(new JLabel("Subnet Mask"), new GridBagBuilder(2, 0).setInsets(new Insets(0, 6, 3, 0)).constraints);
            for (int i = 0; i < all.length; i++)
            {
                Row row = new Row(all[i]);
                rows.add(row);
                JLabel label = new JLabel(all[i].getName() + ":");
                label.setLabelFor(row.address);
                addressPanel.add(label, new GridBagBuilder(0, i + 1).setInsets(new Insets(3, 0, 0, 0)).constraints);
                addressPanel.add(row.address, new GridBagBuilder(1, i + 1).setInsets(new Insets(3, 6, 0, 0)).constraints);
                addressPanel.add(row.mask, new GridBagBuilder(2, i + 1).setInsets(new Insets(3, 6, 0, 0)).constraints);
            }
            addressPanel.revalidate();
            addressPanel.setComponentEnabled(addressPanel, isActive());
        }
        for (int i = 0; i < rows.size(); i++)
            ((Row) rows.get(i)).show();
    }

    public final void setActive(boolean active)
    {
        super.setActive(active);
        addressPanel.setComponentEnabled(addressPanel, active);
        dhcpPanel.setComponentEnabled(dhcpPanel, active);
        if (active)
            dhcpPanel.refresh();
    }
}
