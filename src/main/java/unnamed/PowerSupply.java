package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * This computer's power supply, as the operating system reports it under
 * /sys/class/power_supply: whether mains power is present, and the battery if there is one.
 * Where the system reports no supply (desktops, other systems), mains power is assumed and there
 * is no battery. PowerMonitor polls it; the terminal connection manager is PowerSource.
 */
public final class PowerSupply
{
    private static final PowerSupply INSTANCE = new PowerSupply(new File("/sys/class/power_supply"));

    private final File root;

    PowerSupply(File root)
    {
        this.root = root;
    }

    public static PowerSupply getInstance()
    {
        return INSTANCE;
    }

    /**
     * True when the computer runs on mains power: a mains supply is online, or no battery is
     * discharging.
     */
    public boolean hasPower()
    {
        File[] supplies = root.listFiles();
        if (supplies == null)
            return true;
        boolean discharging = false;
        for (int i = 0; i < supplies.length; i++)
        {
            String type = read(supplies[i], "type");
            if ("Mains".equals(type) && "1".equals(read(supplies[i], "online")))
                return true;
            if ("Battery".equals(type) && "Discharging".equals(read(supplies[i], "status")))
                discharging = true;
        }
        return !discharging;
    }

    /** The first battery, or null when the computer has none. */
    public Battery getBattery()
    {
        File[] supplies = root.listFiles();
        if (supplies == null)
            return null;
        for (int i = 0; i < supplies.length; i++)
        {
            if (!"Battery".equals(read(supplies[i], "type")))
                continue;
            int charge = readInt(supplies[i], "capacity");
            // Time left = energy (or charge) left / present draw, in minutes.
            long left = readInt(supplies[i], "energy_now");
            long draw = readInt(supplies[i], "power_now");
            if (left <= 0 || draw <= 0)
            {
                left = readInt(supplies[i], "charge_now");
                draw = readInt(supplies[i], "current_now");
            }
            int minutes = draw > 0 ? (int) (left * 60 / draw) : 0;
            return new Battery(Math.max(0, Math.min(100, charge)), minutes);
        }
        return null;
    }

    private static int readInt(File supply, String name)
    {
        String text = read(supply, name);
        try
        {
            return text == null ? 0 : Integer.parseInt(text);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    private static String read(File supply, String name)
    {
        File file = new File(supply, name);
        if (!file.canRead())
            return null;
        BufferedReader in = null;
        try
        {
            in = new BufferedReader(new FileReader(file));
            String line = in.readLine();
            return line == null ? null : line.trim();
        }
        catch (IOException e)
        {
            return null;
        }
        finally
        {
            if (in != null)
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                }
        }
    }
}
