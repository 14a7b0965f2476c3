package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * InstanceIpV4 holds an IPv4 address as four bytes, streamed with the type code 3.
 */

public class InstanceIpV4 extends StreamableValue {

    /**
     * Once set, this always holds four bytes, whether from the no-arg constructor, the checked
     * constructor or read.
     */
    public byte address[] = null; // The byte array holding the IPv4 address


    public InstanceIpV4() {
        this.address = new byte[4]; // Address takes up 4 bytes
    }

    /**
     * Creates new InstanceIpV4; an array of the wrong length is reported and not stored.
     */
    public InstanceIpV4(byte[] theAddr) {
        // A wrong length only prints a message, and address stays null.
        if (theAddr.length == 4) {
            // The caller's array is stored as is, not copied, so later changes to it show up here.
            address = theAddr;
        } else {
            System.out.println((new StringBuffer()).append("Error: InstanceIpV4 constructed with length of ").append(theAddr.length).append(", length should be ").append(4).toString());
        }
    }

    public final boolean isEmpty() {
        return false;
    }

    public final void write(DataOutputStream stream) throws IOException {
        // The type code goes first, then the four bytes, five bytes in all. read expects exactly
        // this order.
        writeTypeCode(stream);
        for (int i = 0; i < 4; i++) {
            stream.writeByte(address[i]);
        }

    }

    /**
     * Reads the type code, failing with an IOException if it is not 3,
     * then reads the four address bytes.
     * @param givenStream
     */
    public void read(DataInputStream givenStream) throws IOException {
        DataInputStream oStream = givenStream;
        byte typeCode;
        // read consumes the type byte itself. Any other code stops the read before any address
        // byte is taken.
        if ((typeCode = oStream.readByte()) != 3) {
            throw new IOException((new StringBuffer()).append(" Wrong Instance TYPE ").append(typeCode).append(" received by InstanceIpV4 ").toString());
        }
        address = new byte[4];
        for (int i = 0; i < 4; i++) {
            address[i] = oStream.readByte();
        }
    }

    /**
     * Returns the address in dotted form, ending at the first zero byte.
     */
    public String toString() {
        String output = "";
        // Output stops at the first zero byte, so bytes {10, 1, 0, 5} give "10.1".
        for (int i = 0; i < 4 && address[i] != 0; i++) {
            if (i > 0) {
                output = (new StringBuffer()).append(output).append(".").toString();
            }
            output = (new StringBuffer()).append(output).append(address[i] & 0xff).toString();
        }

        return output;
    }

    /**
     * Method returning true if two InstanceIpV4 hold equal addresses.
     * Returns false otherwise
     * @param obj
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstanceIpV4)) {
            return false;
        } else {
            InstanceIpV4 other;
            (other = (InstanceIpV4) obj).getClass();
            // Compares contents, not array identity.
            if (!Arrays.equals(address, other.address)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Writes the type code 3 to the given stream.
     * @param stream
     */
    public static void writeTypeCode(DataOutputStream stream) throws IOException {
        stream.writeByte(3);
    }

    /**
     * Returns a constant hash code.
     */
    public int hashCode() {
        // Equal addresses always share this hash as equals requires. Every instance lands in the
        // same hash bucket.
        return 4;
    }



}
