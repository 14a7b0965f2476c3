package unnamed;

/**
 * Builds the terminal-wide models of licensing, security and configuration backup, for the
 * handler of the terminal's root scope:
 * <ul>
 * <li>LICENSE: the terminal's licence (License, read by its Reader);</li>
 * <li>LICENSE_FILE: the licence files for the terminal's licence (FileSelectionModel) over the
 * pair of the terminal's licence and the file chosen to replace it (StatusController: the
 * licence's name from an InterfaceChooser, its licensed paths from a DataTablePanel); the file
 * chosen is sent unchanged by a HardwareAddressField when the changes are sent;</li>
 * <li>INTERFACES: whether Ethernet is licensed (Ethernet);</li>
 * <li>SECURITY_KEY: whether security is on, and the verification code (KeyHolder, read by a
 * SettingsCommand, switched over a RadioConnection);</li>
 * <li>ACTIVATION_KEY: who is logged on, the log on and the password reset (ResetCallback);</li>
 * <li>USER_PASSWORDS: the accounts' passwords (PasswordModel);</li>
 * <li>CONFIGURATION_BACKUP: backup and restore of the configuration (ConfigurationBackup);</li>
 * <li>PARTS: the parts of the terminal's modules (PartsList).</li>
 * </ul>
 */
public final class TerminalAccessModels
{
    private TerminalAccessModels()
    {
    }

    /** The model of the key, or null when the key names none of these. */
    public static ChangeListener4 build(ProtocolHandler handler, Keys key, Described data)
    {
        if (key == Keys.LICENSE)
        {
            License license = new License(data);
            license.setReader(new License.Reader(data.describe(), handler.context, handler.config, license));
            return license;
        }
        if (key == Keys.LICENSE_FILE)
            return licenceFiles(handler, data);
        if (key == Keys.INTERFACES)
        {
            Ethernet ethernet = new Ethernet(data);
            ethernet.addListener(new Ethernet.Reader(data.describe(), handler.context, handler.config, ethernet));
            return ethernet;
        }
        if (key == Keys.SECURITY_KEY)
        {
            KeyHolder security = new KeyHolder(new RadioConnection(handler.context, handler.config), data);
            security.addListener(new SettingsCommand(data.describe(), handler.context, handler.config, security));
            return security;
        }
        if (key == Keys.ACTIVATION_KEY)
            return new ResetCallback(data, handler.context, handler.config);
        if (key == Keys.USER_PASSWORDS)
            return new PasswordModel(data, handler.context, handler.config);
        if (key == Keys.CONFIGURATION_BACKUP)
            return new ConfigurationBackup(data, handler.context, handler.config);
        if (key == Keys.PARTS)
        {
            PartsList parts = new PartsList(data);
            parts.addListener(new PartsList.Reader(data.describe(), handler.context, handler.config, parts));
            return parts;
        }
        return null;
    }

    private static ChangeListener4 licenceFiles(ProtocolHandler handler, Described data)
    {
        InterfaceChooser name = new InterfaceChooser(new NamedContext(data.describe()), handler.config,
            handler.getStatus());
        DataTablePanel paths = new DataTablePanel(data, handler.getStatus(), handler.config);
        PackedEntryTable monitor = new PackedEntryTable(data, new HistoryStore(data, handler.context, handler.config));
        StatusController pair = new StatusController(data, name, paths, monitor);
        pair.addListener(new HardwareAddressField(data.describe(), handler.context, handler.config, pair));
        FileSelectionModel files = new FileSelectionModel(data, pair);
        paths.start();
        name.start();
        return files;
    }
}
