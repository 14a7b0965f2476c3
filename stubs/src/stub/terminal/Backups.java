/*
 * Stand-in for a microwave radio terminal, for tests and for trying the program by hand.
 *
 * Backup and restore of the stand-in's configuration. The image is the stand-in's own: one line
 * per writable entry of its store ("context id instance value-in-hex", tab-separated, UTF-8),
 * leaving out the licence, log-on, reset-key and backup objects. A walk of CONFIGURATION_IMAGE
 * (at terminal) gets the image as it is now, cut into parts of 1024 bytes (instance = the part,
 * from 1). A restore writes the parts to RESTORE_IMAGE (instance = the part; the row is made by
 * the write) and then their number to RESTORE_COMMAND: the image is applied to the store when
 * every part is there and every line names a writable entry whose value fits it; otherwise
 * nothing is applied and the command is refused (wrong value). The parts written are dropped
 * either way.
 */
package stub.terminal;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Backups {

    static final int IMAGE = 1565;
    static final int RESTORE_IMAGE = 1566;
    static final int RESTORE_COMMAND = 1567;
    static final int PART = 1024;

    /** Objects not in the image. */
    private static final Set<Integer> LEFT_OUT = new HashSet<Integer>(Arrays.asList(
            Access.LICENSE_FILE, Access.LOGIN_USER, Access.LOGIN_PASSWORD, Access.LOGIN_STATE, Access.LOGIN_KIND,
            Access.RESET_KEY, IMAGE, RESTORE_IMAGE, RESTORE_COMMAND));

    private Backups() {
    }

    /** Before a walk of a table: a walk of CONFIGURATION_IMAGE gets the image as it is now. */
    static void prepare(ObjectStore store, int context, int objectId) {
        if (objectId != IMAGE || context != Contexts.TERMINAL) {
            return;
        }
        synchronized (store) {
            for (ObjectStore.Entry row : store.rowsFrom(context, IMAGE, Instance.EMPTY)) {
                store.remove(context, IMAGE, row.instance);
            }
            byte[] image = image(store);
            for (int part = 0; part * PART < image.length; part++) {
                ObjectStore.Entry row = new ObjectStore.Entry(context, IMAGE, "CONFIGURATION_IMAGE",
                        Instance.ofInt(part + 1), "octets", PART, false);
                row.value = Arrays.copyOfRange(image, part * PART, Math.min(image.length, (part + 1) * PART));
                store.add(row);
            }
        }
    }

    /**
     * Applies a write of a restore part or of the restore command.
     *
     * @return the reply status, or -1 when the request writes neither (a plain set)
     */
    static int write(ObjectStore store, Frame req) {
        if (req.items.size() != 1) {
            return -1;
        }
        Frame.Item item = req.items.get(0);
        if (item.objectId != RESTORE_IMAGE && item.objectId != RESTORE_COMMAND) {
            return -1;
        }
        synchronized (store) {
            if (item.objectId == RESTORE_IMAGE) {
                return putPart(store, item);
            }
            if (item.valueType != Wire.T_INTEGER || item.value == null || item.value.length != 4) {
                return Wire.WRONG_TYPE;
            }
            int parts = (int) Wire.toLong(item.value);
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            boolean complete = parts > 0;
            for (int part = 1; part <= parts && complete; part++) {
                ObjectStore.Entry row = store.get(item.context, RESTORE_IMAGE, Instance.ofInt(part));
                complete = row != null;
                if (complete) {
                    image.write(row.value, 0, row.value.length);
                }
            }
            for (ObjectStore.Entry row : store.rowsFrom(item.context, RESTORE_IMAGE, Instance.EMPTY)) {
                store.remove(item.context, RESTORE_IMAGE, row.instance);
            }
            return complete && apply(store, image.toByteArray()) ? Wire.OK : Wire.WRONG_VALUE;
        }
    }

    private static int putPart(ObjectStore store, Frame.Item item) {
        if (item.valueType != Wire.T_OCTETS || item.value == null || item.value.length > PART) {
            return Wire.WRONG_LENGTH;
        }
        if (item.instance.count != 1) {
            return Wire.NO_SUCH_INSTANCE;
        }
        int part;
        try {
            part = Integer.parseInt(item.instance.toString());
        } catch (NumberFormatException e) {
            return Wire.NO_SUCH_INSTANCE;
        }
        if (part < 1) {
            return Wire.NO_SUCH_INSTANCE;
        }
        store.remove(item.context, RESTORE_IMAGE, item.instance);
        ObjectStore.Entry row = new ObjectStore.Entry(item.context, RESTORE_IMAGE, "RESTORE_IMAGE", item.instance,
                "octets", PART, true);
        row.value = item.value.clone();
        store.add(row);
        return Wire.OK;
    }

    private static byte[] image(ObjectStore store) {
        StringBuilder text = new StringBuilder();
        for (ObjectStore.Entry e : store.entries()) {
            if (!e.writable || LEFT_OUT.contains(e.objectId) || e.value == null) {
                continue;
            }
            text.append(Contexts.text(e.context)).append('\t').append(e.objectId).append('\t')
                    .append(e.instance).append('\t').append(hex(e.value)).append('\n');
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Applies every line of the image, or none when one does not fit the store. */
    private static boolean apply(ObjectStore store, byte[] image) {
        List<ObjectStore.Entry> targets = new ArrayList<ObjectStore.Entry>();
        List<byte[]> values = new ArrayList<byte[]>();
        for (String line : new String(image, StandardCharsets.UTF_8).split("\n")) {
            if (line.isEmpty()) {
                continue;
            }
            String[] f = line.split("\t", -1);
            try {
                if (f.length != 4) {
                    return false;
                }
                int id = Integer.parseInt(f[1]);
                ObjectStore.Entry e = store.get(Contexts.parse(f[0]), id, Instance.parse(f[2]));
                byte[] value = unhex(f[3]);
                if (e == null || !e.writable || LEFT_OUT.contains(id) || e.check(e.valueType, value) != Wire.OK) {
                    return false;
                }
                targets.add(e);
                values.add(value);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        for (int i = 0; i < targets.size(); i++) {
            store.setValue(targets.get(i), values.get(i));
        }
        return true;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private static byte[] unhex(String text) {
        if (text.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits");
        }
        byte[] out = new byte[text.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(text.charAt(2 * i), 16);
            int lo = Character.digit(text.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex");
            }
            out[i] = (byte) (hi << 4 | lo);
        }
        return out;
    }
}
