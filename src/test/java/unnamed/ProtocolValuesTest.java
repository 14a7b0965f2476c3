package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import org.junit.Test;

/**
 * The rules of the protocol's value types: IPv4 addresses and their subnet arithmetic, the text
 * form of an object instance, and the value part of each item type on the wire (length prefixes,
 * the declared size of a long integer, and the length checks that reject a malformed reply).
 */
public class ProtocolValuesTest {

    private static final NamedItem2 TEXT = new NamedItem2(20, "SITE_NAME", 32);
    private static final NamedItem2 COUNTER = new NamedItem2(21, "COUNTER", 4);

    @Test
    public void directionParsesOnlyFourDecimalOctets() {
        assertEquals("192.168.255.225", new Direction(" 192.168.255.225 ").toString());
        assertEquals(new Direction("10.0.0.1"), new Direction(new byte[] { 10, 0, 0, 1 }));
        assertTrue(Direction.isValid("0.0.0.0"));
        String[] bad = { "256.0.0.1", "1.2.3", "1.2.3.4.5", "1..3.4", "-1.0.0.0", "+1.0.0.0", "a.b.c.d", "1.2.3.4." };
        for (int i = 0; i < bad.length; i++) {
            assertFalse(bad[i], Direction.isValid(bad[i]));
            try {
                new Direction(bad[i]);
                fail(bad[i]);
            } catch (IllegalArgumentException expected) {
            }
        }
        // Octets compare unsigned: 200.x sorts after 10.x.
        assertTrue(new Direction("200.0.0.0").compareTo(new Direction("10.0.0.0")) > 0);
    }

    @Test
    public void directionSubnetAndHostRange() {
        Direction mask = new Direction("255.255.255.0");
        Direction port = new Direction("192.168.1.20");
        assertEquals(new Direction("192.168.1.0"), port.networkAddress(mask));
        assertEquals(new Direction("192.168.1.1"), port.hostMin(mask));
        assertEquals(new Direction("192.168.1.254"), port.hostMax(mask));
        assertTrue(new Direction("192.168.1.200").isInSubnet(port, mask));
        assertFalse(new Direction("192.168.2.20").isInSubnet(port, mask));
        assertTrue(port.isValidHost(mask));
        assertFalse(new Direction("192.168.1.0").isValidHost(mask));
        assertFalse(new Direction("192.168.1.255").isValidHost(mask));
        assertEquals(new Direction("192.168.1.77"), new Direction("10.0.0.77").clampTo(port, mask));
        assertTrue(new Direction("255.255.0.0").isCompatibleWith(new Direction("10.1.0.0")));
        assertFalse(new Direction("255.255.0.0").isCompatibleWith(new Direction("10.1.2.0")));
        assertFalse(new Direction("255.0.255.0").isCompatibleWith(new Direction("10.0.0.0")));
    }

    @Test
    public void instanceTextRoundTrip() {
        ObjectInstance number = InstanceParser.parse("5");
        assertEquals(5, number.getNumber());
        assertEquals("5", number.toString());
        assertEquals(new ObjectInstance(5), number);

        ObjectInstance oid = InstanceParser.parse("1.3.6");
        assertEquals("1.3.6", oid.toString());
        assertEquals(new ObjectInstance(new byte[] { 1, 3, 6, 0 }), oid);
        assertEquals(oid, InstanceParser.parse(oid.toString()));
        assertFalse(oid.equals(InstanceParser.parse("1.3.7")));
        assertEquals("10.20.255.255", new InstanceIpV4(new byte[] { 10, 20, -1, -1 }).toString());
        try {
            oid.getNumber();
            fail("an Oid instance is not a number");
        } catch (IllegalArgumentException expected) {
        }

        String[] bad = { "", "x", "1.3.", "1.300" };
        for (int i = 0; i < bad.length; i++) {
            try {
                InstanceParser.parse(bad[i]);
                fail(bad[i]);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void octetAndDisplayStringValuePartsAndLengthChecks() throws IOException {
        OctetStringValue sent = new OctetStringValue(ContextSpec.DEFAULT, TEXT, 0);
        sent.setString("1,2,255");
        byte[] wire = encode(sent, true);
        assertArrayEquals(new byte[] { 0, 5, 0, 3, 1, 2, -1 }, wire);
        OctetStringValue received = new OctetStringValue(ContextSpec.DEFAULT, TEXT, 0);
        decode(received, wire, true);
        assertEquals(sent, received);

        // Without a value only a zero length goes out, and it is read back without a value.
        assertArrayEquals(new byte[] { 0, 0 }, encode(sent, false));
        decode(received = new OctetStringValue(ContextSpec.DEFAULT, TEXT, 0), new byte[] { 0, 0 }, false);
        assertEquals(0, received.getLength());

        assertDecodeFails(new OctetStringValue(ContextSpec.DEFAULT, TEXT, 0), new byte[] { 0, 5, 0, 2, 1, 2, 3 }, IOException.class);
        assertDecodeFails(new OctetStringValue(ContextSpec.DEFAULT, TEXT, 0), new byte[] { 0, 5, 0, 3, 1 }, EOFException.class);
        assertDecodeFails(new OctetStringValue(ContextSpec.DEFAULT, TEXT, 0), new byte[] { 0, 35, 0, 33 }, DecodeException.class);

        // A display string is text on the same wire form.
        DisplayString text = new DisplayString(ContextSpec.DEFAULT, TEXT, 0);
        decode(text, new byte[] { 0, 6, 0, 4, 'H', 'i', 'l', 'l' }, true);
        assertEquals("Hill", text.text);
        // one byte a character, as it is written
        decode(text = new DisplayString(ContextSpec.DEFAULT, TEXT, 0), new byte[] { 0, 6, 0, 4, 'C', 'a', 'f', (byte) 0xE9 }, true);
        assertEquals("Caf\u00e9", text.text);
    }

    @Test
    public void longIntegerUsesTheDeclaredSize() throws IOException {
        LongIntType sent = new LongIntType(ContextSpec.DEFAULT, COUNTER, new ObjectInstance(0));
        sent.setString("-2");
        byte[] wire = encode(sent, true);
        assertArrayEquals(new byte[] { 0, 4, -1, -1, -1, -2 }, wire);
        LongIntType received = new LongIntType(ContextSpec.DEFAULT, COUNTER, new ObjectInstance(0));
        decode(received, wire, true);
        assertEquals(-2L, received.value);
        assertEquals(sent, received);

        // A reply whose length is not the declared size is refused before the value is read.
        assertDecodeFails(new LongIntType(ContextSpec.DEFAULT, COUNTER, new ObjectInstance(0)), new byte[] { 0, 2, 0, 7 }, DecodeException.class);
        // A declared size the protocol has no integer for cannot be read.
        NamedItem2 odd = new NamedItem2(22, "ODD", 3);
        assertDecodeFails(new LongIntType(ContextSpec.DEFAULT, odd, new ObjectInstance(0)), new byte[] { 0, 3, 1, 2, 3 }, DecodeException.class);
        try {
            sent.setString("12x");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    /** The value part of the encoded item: what follows its 13-byte header (id, type, context, int instance). */
    private static byte[] encode(DataItem item, boolean withValue) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        item.encode(out, withValue);
        out.flush();
        byte[] all = bytes.toByteArray();
        return java.util.Arrays.copyOfRange(all, 13, all.length);
    }

    private static void decode(DataItem item, byte[] wire, boolean withValue) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(wire));
        item.decode(in, withValue);
        assertEquals("bytes left unread", 0, in.available());
    }

    private static void assertDecodeFails(DataItem item, byte[] wire, Class expected) {
        try {
            item.decode(new DataInputStream(new ByteArrayInputStream(wire)), true);
            fail("decoded " + TextUtils.bytesToHex(wire));
        } catch (IOException e) {
            assertTrue(e.getClass().getName(), expected.isInstance(e));
        }
    }
}
