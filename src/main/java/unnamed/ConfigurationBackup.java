package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Backs up and restores the terminal's configuration. A backup holds the image the terminal gives
 * of its configuration (CONFIGURATION_IMAGE, read in parts), with the terminal's software version
 * and IP interfaces at that time, so that a restore can warn when they differ. A restore sends the
 * image back (RESTORE_IMAGE parts, then RESTORE_COMMAND) and the terminal applies it. The
 * transactions wait for the terminal: call them off the event thread.
 * <p>
 * A backup file is a properties file: {@code version}, {@code ip.<row>} = address/mask for each
 * IP interface (by its row number), {@code image.parts} and {@code image.<n>} = part n in hex.
 */
public final class ConfigurationBackup extends ModelController
{
    /** The largest part of an image, in bytes. */
    public static final int PART = 1024;
    /** The most parts an image is read in. */
    private static final int MAX_PARTS = 4096;
    /** How long a transaction waits for the terminal. */
    private static final long TIMEOUT = 60000;
    /** The most IP interface rows. */
    private static final int MAX_INTERFACES = 18;

    private final Bus bus;
    private final NodeSource source;

    public ConfigurationBackup(Described described, Bus bus, NodeSource source)
    {
        super(described);
        Checks.requireNonNull(bus, source);
        this.bus = bus;
        this.source = source;
    }

    /** A configuration: the terminal's software version, its IP interfaces, the image (or null). */
    public static final class Snapshot
    {
        public final DottedVersion version;
        public final IpConfigSnapshot interfaces;
        public final byte[] image;

        public Snapshot(DottedVersion version, IpConfigSnapshot interfaces, byte[] image)
        {
            Checks.requireNonNull(version, interfaces);
            this.version = version;
            this.interfaces = interfaces;
            this.image = image;
        }
    }

    /**
     * Reads the terminal's software version and IP interfaces, and its configuration image when
     * asked.
     *
     * @throws IOException when the terminal did not give them
     */
    public final Snapshot read(boolean withImage) throws IOException
    {
        StateReader state = new StateReader(getDescribed().describe(), bus, source);
        run(state, false);
        byte[] image = null;
        if (withImage)
        {
            ImageReader reader = new ImageReader(getDescribed().describe(), bus, source);
            run(reader, false);
            image = reader.image.toByteArray();
            if (image.length == 0)
                throw new IOException("The terminal gave no configuration.");
        }
        return new Snapshot(state.version, state.interfaces, image);
    }

    /**
     * Sends the image to the terminal, which applies it.
     *
     * @throws IOException with the terminal's error lines when it did not take it
     */
    public final void restore(byte[] image) throws IOException
    {
        Checks.requireNonNull(image);
        run(new ImageWriter(getDescribed().describe(), bus, source, image), true);
    }

    /** Runs the binder's transaction and waits for its end. */
    private static void run(AbstractMessage binder, boolean write) throws IOException
    {
        if (!new MessageRunner(binder, PowerSource.getInstance()).runAndWait(write, TIMEOUT))
            throw new IOException("The terminal did not answer.");
        String[] problems = binder.getProblems();
        if (problems.length > 0)
            throw new IOException(join(problems));
    }

    private static String join(String[] lines)
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.length; i++)
            text.append(i == 0 ? "" : "\n").append(lines[i]);
        return text.toString();
    }

    // ------------------------------------------------------------------ the backup file

    /** Writes the snapshot (with its image) to the file. */
    public static void save(Snapshot snapshot, File file) throws IOException
    {
        Checks.requireNonNull(snapshot, file);
        if (snapshot.image == null)
            throw new IllegalArgumentException("A backup needs the configuration image");
        Properties properties = new Properties();
        properties.setProperty("version", snapshot.version.text);
        for (Iterator i = snapshot.interfaces.entriesIterator(); i.hasNext();)
        {
            IpEntry entry = (IpEntry) i.next();
            properties.setProperty("ip." + entry.key.rowNumber, entry.address + "/" + entry.mask);
        }
        int parts = (snapshot.image.length + PART - 1) / PART;
        properties.setProperty("image.parts", String.valueOf(parts));
        for (int n = 0; n < parts; n++)
            properties.setProperty("image." + (n + 1), TextUtils.bytesToHex(Arrays.copyOfRange(snapshot.image, n * PART,
                Math.min(snapshot.image.length, (n + 1) * PART))));
        OutputStream out = new FileOutputStream(file);
        try
        {
            properties.store(out, "Terminal configuration backup");
        }
        finally
        {
            out.close();
        }
    }

    /**
     * Reads a backup file.
     *
     * @throws IOException when it cannot be read or is no backup
     */
    public static Snapshot load(File file) throws IOException
    {
        Properties properties = new Properties();
        InputStream in = new FileInputStream(file);
        try
        {
            properties.load(in);
        }
        finally
        {
            in.close();
        }
        String parts = properties.getProperty("image.parts");
        if (parts == null)
            throw new IOException(file + " is no configuration backup.");
        try
        {
            IpConfigSnapshot interfaces = new IpConfigSnapshot();
            for (Iterator i = properties.stringPropertyNames().iterator(); i.hasNext();)
            {
                String key = (String) i.next();
                if (!key.startsWith("ip."))
                    continue;
                String[] value = properties.getProperty(key).split("/");
                interfaces.addEntry(new IpEntry(InterfaceType.fromRowNumber(Integer.parseInt(key.substring(3))),
                    new Direction(value[0]), new Direction(value[1])));
            }
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            int count = Integer.parseInt(parts);
            for (int n = 1; n <= count; n++)
            {
                String part = properties.getProperty("image." + n);
                if (part == null)
                    throw new IOException(file + ": part " + n + " of the configuration is missing.");
                byte[] bytes = TextUtils.hexToBytes(part);
                image.write(bytes, 0, bytes.length);
            }
            String version = properties.getProperty("version", "");
            return new Snapshot(version.length() == 0 ? DottedVersion.EMPTY : new DottedVersion(version), interfaces,
                image.toByteArray());
        }
        catch (RuntimeException e)
        {
            throw new IOException(file + " is no configuration backup: " + e.getMessage());
        }
    }

    // ------------------------------------------------------------------ binders

    /** Reads the IP interfaces (one walk) and the software version. */
    private static final class StateReader extends AbstractMessage
    {
        final IpConfigSnapshot interfaces = new IpConfigSnapshot();
        DottedVersion version = DottedVersion.EMPTY;

        StateReader(String name, Bus bus, NodeSource source)
        {
            super(name, bus, source);
        }

        public void sendCapabilities(MessageSink sink)
        {
            expectedCount = MAX_INTERFACES;
            sink.add(new OctetStringValue(getAddress(), Attributes.IP_ADDRESS, 0));
            sink.add(new OctetStringValue(getAddress(), Attributes.SUBNET_MASK, 0));
        }

        public void parseCapabilities(Object[] values)
        {
            int row = ((DataItem) values[0]).address.getNumber();
            byte[] address = ((OctetStringValue) values[0]).data;
            byte[] mask = ((OctetStringValue) values[1]).data;
            try
            {
                if (address.length == 4 && mask.length == 4)
                    interfaces.addEntry(new IpEntry(InterfaceType.fromRowNumber(row), new Direction(address),
                        new Direction(mask)));
            }
            catch (IllegalArgumentException e)
            {
                reportInfo("IP interface " + row + " is not one the program knows.");
            }
        }

        public void start(MessageSink sink)
        {
            sink.add(new DisplayString(getAddress(), Attributes.VERSION, 0));
        }

        public void applyValues(Object[] values)
        {
            String text = ((DisplayString) values[0]).text.trim();
            try
            {
                version = text.length() == 0 ? DottedVersion.EMPTY : new DottedVersion(text);
            }
            catch (IllegalArgumentException e)
            {
                reportInfo("Software version " + text + " is not one the program reads.");
            }
        }
    }

    /** Reads the configuration image, part after part. */
    private static final class ImageReader extends AbstractMessage
    {
        final ByteArrayOutputStream image = new ByteArrayOutputStream();

        ImageReader(String name, Bus bus, NodeSource source)
        {
            super(name, bus, source);
        }

        public void start(MessageSink sink)
        {
            image.reset();
            expectedCount = MAX_PARTS;
            sink.add(new OctetStringValue(getAddress(), Attributes.CONFIGURATION_IMAGE, 0));
        }

        public void applyValues(Object[] values)
        {
            byte[] part = ((OctetStringValue) values[0]).data;
            image.write(part, 0, part.length);
        }
    }

    /** Writes the image's parts, one request each, then the command that applies them. */
    private static final class ImageWriter extends AbstractMessage
    {
        private final List parts = new ArrayList();
        private int next;

        ImageWriter(String name, Bus bus, NodeSource source, byte[] image)
        {
            super(name, bus, source);
            for (int from = 0; from < image.length; from += PART)
                parts.add(Arrays.copyOfRange(image, from, Math.min(image.length, from + PART)));
        }

        public void fillDirtyParameter(MessageSink sink)
        {
            next = 0;
            next(sink);
        }

        public void next(MessageSink sink)
        {
            if (next < parts.size())
            {
                OctetStringValue part = new OctetStringValue(writeContext(), Attributes.RESTORE_IMAGE, next + 1);
                part.data = (byte[]) parts.get(next);
                sink.add(part);
            }
            else if (next == parts.size())
            {
                CircuitDetails command = new CircuitDetails(writeContext(), Attributes.RESTORE_COMMAND, 0);
                command.value = parts.size();
                sink.add(command);
            }
            next++;
        }
    }
}
