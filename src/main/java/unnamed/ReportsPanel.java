package unnamed;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Installation > Reports: the as-built report of the terminal, written as HTML, XML or CSV from
 * what the terminal reports: its identity, software version and licence, the software versions of
 * its plug-ins and the parts of its modules.
 */
public final class ReportsPanel extends ConfigPanelBase implements ActionListener
{
    /** The report's formats, by the extension of its file. */
    public static final String HTML = "html", XML = "xml", CSV = "csv";

    private static final ModelIdentifier IDENTITY_KEY = new ModelIdentifier(Keys.SITE_IDENTITY, NetworkRole.TERMINAL);
    private static final ModelIdentifier LICENSE_KEY = new ModelIdentifier(Keys.LICENSE, NetworkRole.TERMINAL);
    private static final ModelIdentifier PARTS_KEY = new ModelIdentifier(Keys.PARTS, NetworkRole.TERMINAL);
    private static final ModelIdentifier SOFTWARE_KEY = new ModelIdentifier(Keys.SOFTWARE_LOAD, NetworkRole.TERMINAL);

    private final JButton htmlButton = new JButton("Save as HTML...");
    private final JButton xmlButton = new JButton("Save as XML...");
    private final JButton csvButton = new JButton("Save as CSV...");
    private final JLabel statusLabel = new JLabel(" ");
    private SiteIdentity identity;
    private License licence;
    private PartsList parts;
    private SoftwareLoadPanel software;

    public ReportsPanel(IconFactory icon, String title)
    {
        setLayout(new FormLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        JLabel heading = new JLabel(title, icon.getIcon(this), JLabel.LEFT);
        add(heading, new GridBagSpec(0, 0, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(0, 0, 12, 0), 0, 0));
        add(new JLabel("As-built report: the terminal's identity, software, licence and parts."), new GridBagSpec(0, 1,
            3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 12, 6, 0), 0, 0));
        JButton[] buttons = { htmlButton, xmlButton, csvButton };
        String[] names = { "saveHtml", "saveXml", "saveCsv" };
        for (int i = 0; i < buttons.length; i++)
        {
            buttons[i].setName(names[i]);
            buttons[i].addActionListener(this);
            add(buttons[i], new GridBagSpec(i, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, i == 0 ? 12 : 0, 0, 6), 0, 0));
        }
        statusLabel.setName("statusLabel");
        add(statusLabel, new GridBagSpec(0, 3, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(12, 12, 0, 0), 0, 0));
        add(new Spacer(), new GridBagSpec(3, 4, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        setButtonsEnabled(false);
    }

    public final ModelIdentifier[] getModelIdentifiers()
    {
        return new ModelIdentifier[] { IDENTITY_KEY, LICENSE_KEY, PARTS_KEY, SOFTWARE_KEY };
    }

    public final void onStatusEvent(ViewRegistry registry)
    {
        identity = (SiteIdentity) registry.findView(IDENTITY_KEY);
        licence = (License) registry.findView(LICENSE_KEY);
        parts = (PartsList) registry.findView(PARTS_KEY);
        software = (SoftwareLoadPanel) registry.findView(SOFTWARE_KEY);
        bind(registry);
    }

    public final void onModelChanged(ItemChangeListener model, ChangeEvent3 event)
    {
        setButtonsEnabled(isReady());
    }

    public final void setActive(boolean active)
    {
        super.setActive(active);
        setButtonsEnabled(active && isReady());
    }

    private boolean isReady()
    {
        return identity != null && licence != null && licence.isLoaded() && parts != null && parts.isLoaded();
    }

    private void setButtonsEnabled(boolean enabled)
    {
        htmlButton.setEnabled(enabled);
        xmlButton.setEnabled(enabled);
        csvButton.setEnabled(enabled);
    }

    /** The report as its writer builds it from the terminal's models. */
    public final SettingsWriter createReport()
    {
        String[][] settings = {
            { "Terminal name", identity.getName() },
            { "Site name", identity.getSite() },
            { "Software version", parts.getVersion() },
            { "Licence serial number", licence.getSerialNumber() },
            { "Licence status", licence.getStatus() },
            { "Licensed capacity", licence.getLicensedCapacity().getLabel() },
            { "Capacity used", licence.getUsedBandwidth() + " Mbps (" + licence.getUsedChannels() + " "
                + licence.getCapacityUnit().name + ")" } };
        ComponentModel2 versions = software == null ? null : SoftwareLoadFactory.versionsOf(software);
        SettingsWriter writer = new SettingsWriter(versions == null ? new RowList() : versions.buildRows(), settings);
        writer.addTable("Parts", new String[] { "Slot", "Module", "Part Number", "Serial Number", "Hardware Revision" },
            parts.getParts());
        return writer;
    }

    /** Writes the report in the format (HTML, XML or CSV) to the file. */
    public final void writeReport(String format, File file) throws IOException
    {
        SettingsWriter writer = createReport();
        String text = format.equals(XML) ? writer.toXml() : format.equals(CSV) ? writer.toCsv() : writer.toHtml();
        OutputStream out = new FileOutputStream(file);
        try
        {
            out.write(text.getBytes("UTF-8"));
        }
        finally
        {
            out.close();
        }
        FileUtils.exportedTo(file);
    }

    public final void actionPerformed(ActionEvent event)
    {
        String format = event.getSource() == xmlButton ? XML : event.getSource() == csvButton ? CSV : HTML;
        if (format.equals(CSV) && !CsvPreferences.isCsvSeparatorSet())
            return;
        JFileChooser chooser = new JFileChooser(FileUtils.lastExportDirectory());
        chooser.setFileFilter(new FileNameExtensionFilter(format.toUpperCase() + " (*." + format + ")", format));
        chooser.setSelectedFile(new File(FileUtils.lastExportDirectory(), "as-built." + format));
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        File file = chooser.getSelectedFile();
        if (!file.getName().toLowerCase().endsWith("." + format))
            file = new File(file.getPath() + "." + format);
        try
        {
            writeReport(format, file);
            statusLabel.setText("The report was saved to " + file.getName() + ".");
        }
        catch (IOException e)
        {
            ErrorReporter.report(e);
            statusLabel.setText("The report could not be saved: " + e.getMessage());
        }
    }
}
