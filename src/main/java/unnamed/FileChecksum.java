/*
 * Computes a CRC-32 checksum over a file's whole contents and returns -1 when the file cannot be
 * opened or read.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public final class FileChecksum {
    private FileChecksum() {
    }

    public static long computeCrc(File file) {
        try (FileInputStream stream = new FileInputStream(file)) {
            CheckedInputStream checkedStream = new CheckedInputStream(stream, new CRC32());
            byte[] buffer = new byte[128];
            // The loop body is empty because each read already feeds the CheckedInputStream, which
            // updates the CRC as the 128-byte chunks pass through.
            while (checkedStream.read(buffer) >= 0) {
            }
            stream.close();
            return checkedStream.getChecksum().getValue();
        } catch (FileNotFoundException e) {
            // -1 cannot clash with a real result, because CRC32 values are unsigned 32-bit numbers
            // and are never negative.
            return -1L;
        } catch (IOException e) {
            return -1L;
        }
    }
}
