package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The value utilities: the update file sets (RangeSet) with their file names, hex and
 * text helpers, exact numbers with their infinities, decimal ranges, multiset counts and the small
 * value types that serve as keys and codes.
 */
public class ValueUtilitiesTest {

    // ---- RangeSet ------------------------------------------------------------------------------

    private static Element versionList(String files) throws Exception {
        String xml = "<version number=\"4.3.331\">" + files + "</version>";
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
    }

    private static String file(String from, String to, String size, String crc) {
        return "<file from=\"" + from + "\" to=\"" + to + "\" size=\"" + size + "\" crc=\"" + crc + "\"/>";
    }

    @Test
    public void rangeSetReadsFileNamesAndWritesThemBackInVersionOrder() {
        RangeSet set = new RangeSet(new String[] {
            "radio4.3.330.1 (4.3.330).jar", "notes.txt", "radio4.3.330.jar", "radio4.3.330.jar",
            "radiox.jar", "radio4.3.330 (4.3.330).jar"});
        String[] names = set.toStringArray();
        assertArrayEquals(new String[] {"radio4.3.330.jar", "radio4.3.330.1 (4.3.330).jar"}, names);
        assertEquals("radio4.3.330.jar,radio4.3.330.1 (4.3.330).jar", set.toString());
        assertEquals(set, new RangeSet(names));
        assertEquals("", new RangeSet(new String[0]).toString());
    }

    @Test
    public void rangeSetReadsTheVersionListAndDropsBadPieces() throws Exception {
        RangeSet set = new RangeSet(versionList(
            file("", "4.3.330", "1000", "3735928559")
            + file("4.3.330", "4.3.331", "50", "-1")
            + file("4.3.331", "4.3.331", "1", "1")
            + file("", "4.3.332", "x", "1")
            + file("", "", "5", "1")));
        assertArrayEquals(new String[] {"radio4.3.330.jar", "radio4.3.331 (4.3.330).jar"}, set.toStringArray());
        assertEquals(1050, set.totalSize());
        assertEquals(new RangeSet(), new RangeSet((Element) null));
    }

    @Test
    public void rangeSetMembershipGoesByVersionsAlone() throws Exception {
        RangeSet present = new RangeSet(new String[] {"radio4.3.330.jar"});
        RangeSet remote = new RangeSet(versionList(
            file("", "4.3.330", "1000", "1") + file("4.3.330", "4.3.331", "50", "2")));
        assertArrayEquals(new String[] {"radio4.3.331 (4.3.330).jar"}, remote.excluding(present).toStringArray());
        assertEquals(50, remote.sizeExcluding(present));
        // Where both hold a piece, the union keeps the first set's (a file on disk has size 0).
        assertEquals(50, new RangeSet(present, remote).totalSize());
        assertEquals(1050, new RangeSet(remote, present).totalSize());
    }

    @Test
    public void rangeSetFindsEveryChainToTheTarget() throws Exception {
        RangeSet remote = new RangeSet(versionList(
            file("", "4.3.330", "1000", "1") + file("", "4.3.331", "1100", "2")
            + file("4.3.330", "4.3.331", "50", "3")));
        List paths = remote.findPaths(VersionNumber.getDefault(), new VersionNumber("4.3.331"));
        assertEquals(2, paths.size());
        int[] sizes = {((RangeSet) paths.get(0)).totalSize(), ((RangeSet) paths.get(1)).totalSize()};
        Arrays.sort(sizes);
        assertArrayEquals(new int[] {1050, 1100}, sizes);
        assertTrue(remote.findPaths(VersionNumber.getDefault(), new VersionNumber("4.3.332")).isEmpty());
    }

    @Test
    public void rangeSetReachesTheLastPatchPresent() {
        RangeSet present = new RangeSet(new String[] {
            "radio4.3.330.jar", "radio4.3.330.1 (4.3.330).jar", "radio4.3.330.2 (4.3.330.1).jar"});
        assertEquals(new VersionNumber("4.3.330.2"), present.lastReachable(new VersionNumber("4.3.330")));
        assertEquals(new VersionNumber("4.4"), present.lastReachable(new VersionNumber("4.4")));
    }

    // ---- TextUtils -----------------------------------------------------------------------------

    @Test
    public void textUtilsConvertsHexAndByteListsPadsWrapsAndKeepsFirstBlocks() {
        byte[] bytes = {0, 10, -1, 127};
        assertEquals("00 0a ff 7f", TextUtils.bytesToHex(bytes));
        assertArrayEquals(bytes, TextUtils.hexToBytes("00 0a\tff\n7f"));
        assertArrayEquals(new byte[] {0}, TextUtils.hexToBytes("100"));
        assertArrayEquals(new byte[] {1, 2, -3}, TextUtils.parseByteList("1,2:-3"));
        assertArrayEquals(new byte[] {-56}, TextUtils.parseByteList("200"));
        try {
            TextUtils.parseByteList("1,a");
            fail();
        } catch (NumberFormatException expected) {
        }
        assertEquals("04", TextUtils.padString("4", 2, '0'));
        assertEquals("ab..", TextUtils.padString("ab", 4, '.', false));
        assertEquals("abc", TextUtils.padString("abc", 2, '0'));
        assertEquals("files", TextUtils.pluralize(0, "file"));
        assertEquals("aa bb\ncc", TextUtils.wrapText("aa bb cc", 5));
        assertEquals("abcdefgh\nx", TextUtils.wrapText("abcdefgh x", 4));
        assertEquals("<html>a<br>b</html>", TextUtils.toHtml("a\nb"));
        assertArrayEquals(new String[] {"a", "", "b", ""},
            TextUtils.uniqueBlocks(new String[] {"", "a", "", "b", "", "", "a", "", "c"}));
    }

    // ---- ExactNumber ---------------------------------------------------------------------------

    private static ExactNumber exact(String s) {
        return new ExactNumber(new BigDecimal(s));
    }

    @Test
    public void exactNumberComputesDecimalsExactly() {
        assertEquals(exact("0.3"), exact("0.1").add(exact("0.2")));
        assertEquals(exact("0.02"), exact("0.1").multiply(exact("0.2")));
        assertEquals(exact("-0.1"), exact("0.1").subtract(exact("0.2")));
        // Fractions are dropped before an exact floor division: 7.9 / 2.5 gives 7 / 2.
        assertEquals(exact("3"), exact("7.9").floorDivide(exact("2.5")));
        assertEquals(0.5, exact("1").divide(exact("2")).doubleValue(), 0.0);
    }

    @Test
    public void exactNumberCarriesInfinitiesAndNaN() {
        ExactNumber one = exact("1");
        ExactNumber inf = new ExactNumber(Double.POSITIVE_INFINITY);
        ExactNumber minusInf = new ExactNumber(Double.NEGATIVE_INFINITY);
        assertEquals(Double.POSITIVE_INFINITY, exact("7").floorDivide(ExactNumber.ZERO).doubleValue(), 0.0);
        assertEquals(Double.NEGATIVE_INFINITY, exact("-7").floorDivide(ExactNumber.ZERO).doubleValue(), 0.0);
        assertEquals(inf, one.add(inf));
        assertEquals(inf, inf.add(one));
        assertEquals(minusInf, one.subtract(inf));
        assertTrue(Double.isNaN(inf.multiply(ExactNumber.ZERO).doubleValue()));
        assertTrue(Double.isNaN(inf.add(minusInf).doubleValue()));
        assertTrue(inf.compareTo(exact("1e300")) > 0);
        assertTrue(one.compareTo(inf) < 0);
        assertTrue(minusInf.compareTo(one) < 0);
        assertTrue(one.compareTo(minusInf) > 0);
        assertEquals("Infinity", inf.toString());
    }

    // ---- DecimalTransfer, ClampedRange ---------------------------------------------------------

    private static final BigDecimal STEP = new BigDecimal(".001");

    @Test
    public void clampedRangeClampsEveryValueIntoItsBounds() {
        ClampedRange range = new ClampedRange(new BigDecimal("0.000"), new BigDecimal("999999.999"), STEP, 3, true);
        range.setValue(new BigDecimal("-5"));
        assertEquals(0, range.value.compareTo(BigDecimal.ZERO));
        range.setValue(new BigDecimal("1000000"));
        assertEquals(new BigDecimal("999999.999"), range.value);
        assertTrue(range.isValueValid());
    }

    @Test
    public void decimalTransferNarrowsItsRangeFromBothEnds() {
        DecimalTransfer range = new DecimalTransfer(new BigDecimal("100"), new BigDecimal("200"), STEP, 3, true);
        range.transfer(new BigDecimal("13"));
        assertEquals(new BigDecimal("113"), range.min);
        assertEquals(new BigDecimal("187"), range.max);
        range.setValue(new BigDecimal("150.25"));
        assertTrue(range.isValueValid());
        range.setValue(new BigDecimal("112.999"));
        assertFalse(range.isValueValid());
        range.setValue(new BigDecimal("187"));
        assertTrue(range.isValueValid());
        assertTrue(range.isRangeValid());
        range.transfer(new BigDecimal("40"));
        assertFalse(range.isRangeValid());
    }

    // ---- HashMapSet ----------------------------------------------------------------------------

    @Test
    public void multisetCountsEachCopy() {
        HashMapSet set = new HashMapSet(Arrays.asList(new String[] {"a", "a", "b"}));
        assertEquals(3, set.size());
        assertEquals(2, set.countOf("a"));
        assertEquals(0, set.countOf("c"));
        assertTrue(set.containsAll(Arrays.asList(new String[] {"a", "a"})));
        assertFalse(set.containsAll(Arrays.asList(new String[] {"b", "b"})));
        assertTrue(set.removeCopies("a", 1));
        assertEquals(1, set.countOf("a"));
        assertEquals(2, set.size());
        assertEquals(new HashMapSet(Arrays.asList(new String[] {"b", "a"})), set);
        set.removeCopies("a", 5);
        assertFalse(set.contains("a"));
        assertEquals(1, set.size());
    }

    // ---- Small value types ---------------------------------------------------------------------

    @Test
    public void countDigitsCountsEveryDigit() {
        assertEquals(1, LogMath.countDigits(7));
        assertEquals(3, LogMath.countDigits(999));
    }

    @Test
    public void limitedStringHoldsAtMost128Characters() throws Exception {
        LimitedString text = new LimitedString();
        char[] chars = new char[128];
        Arrays.fill(chars, 'x');
        text.setValue(new String(chars));
        assertEquals(128, text.value.length());
        try {
            text.setValue(new String(chars) + "x");
            fail();
        } catch (InvalidValueException expected) {
        }
    }
}
