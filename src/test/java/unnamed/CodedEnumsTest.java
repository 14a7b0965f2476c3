package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The coded enums: code to constant through their EnumKey and static lookups, the overridden
 * lookups, the unknown-code paths, CapacityMapper, and the capacity arithmetic of ModemCapacity.
 */
public class CodedEnumsTest
{
    /** Both ring types count as rings, and as a dual or ring, as the dual protected link does. */
    @Test
    public void bothRingTypesAreDualOrRing()
    {
        assertTrue(CardType.RING.isDualOrRing());
        assertTrue(CardType.RING_ALT.isDualOrRing());
        assertTrue(CardType.DUAL_PROTECTED_LINK.isDualOrRing());
        assertFalse(CardType.PROTECTED_LINK.isDualOrRing());
    }

    // ---- EnumKey family ------------------------------------------------------------------

    /**
     * Codes find their constants: each key those of its own class only, the static lookups theirs;
     * a code with no constant makes the key throw InvalidCodeException, a static lookup
     * IllegalArgumentException.
     */
    @Test
    public void codesFindTheirConstantsAndUnknownCodesThrow() throws Exception
    {
        // Code 1 exists in both classes; each key finds its own constant.
        assertSame(KB.AMI, KB.descriptor.lookup(1));
        assertSame(Jt.DS3, Jt.descriptor.lookup(1));
        assertSame(ProtectionType.RING_PROTECTION_SECONDARY, ProtectionType.fromCode(14));
        try
        {
            ImpedanceType.IMPEDANCE_TYPE.lookup(99);
            fail("code 99");
        }
        catch (InvalidCodeException expected)
        {
        }
        try
        {
            ProtectionType.fromCode(3);
            fail("code 3");
        }
        catch (IllegalArgumentException expected)
        {
        }
    }

    /** An overriding key maps code 0 to UNKNOWN/disabled, while the static lookup keeps AUTO. */
    @Test
    public void overriddenLookupTakesPrecedence() throws Exception
    {
        assertSame(EthernetSpeed.UNKNOWN, EthernetSpeed.TYPE.lookup(0));
        assertSame(EthernetSpeed.AUTO, EthernetSpeed.forValue(0));
    }

    // ---- CapacityMapper ------------------------------------------------------------------

    /** decode goes through the key (and its override), encode gives the code back. */
    @Test
    public void capacityMapperRoundTrip() throws Exception
    {
        CapacityMapper impedance = new CapacityMapper(ImpedanceType.IMPEDANCE_TYPE);
        Object constant = impedance.decode(new ExactNumber(2));
        assertSame(ImpedanceType.OHM_75, constant);
        assertEquals(2, ((Number) impedance.encode(constant)).intValue());

        CapacityMapper speed = new CapacityMapper(EthernetSpeed.TYPE);
        assertSame(EthernetSpeed.UNKNOWN, speed.decode(new ExactNumber(0)));
        try
        {
            speed.decode(new ExactNumber(7));
            fail("code 7");
        }
        catch (InvalidCodeException expected)
        {
        }
    }

    // ---- ModemCapacity and its traffic types ---------------------------------------------

    /** Capacity, bit rate and unit counts follow the family's unit rate, or the custom rate. */
    @Test
    public void modemCapacityRates()
    {
        // 16 x 2.048 Mbps = 32.768 Mbps, shown as 32.
        assertEquals(32, ModemCapacity.SIXTEEN_E1.getCapacity());
        assertEquals(32768000L, ModemCapacity.SIXTEEN_E1.getBitRate());
        assertEquals("32Mbps (16xE1)", ModemCapacity.SIXTEEN_E1.getLabel());
        // 10 Mbps need 5 E1 units (4.88 rounded up); 10 units carry 20 Mbps.
        assertEquals(5, ModemCapacity.SIXTEEN_E1.getUnitsFor(10));
        assertEquals(20, ModemCapacity.SIXTEEN_E1.getRemainder(10));
        assertEquals(9953, ModemCapacity.OC192.getCapacity());
        // Custom rate 2080000 x 150.
        ModemCapacity custom = ModemCapacity.forValue(55);
        assertEquals(312, custom.getCapacity());
        assertEquals("312Mbps (E1 Capable)", custom.getLabel());
        assertEquals(5, custom.getUnitsFor(10));
        // E1_106 resets to 100 units, its capacity stays that of 106.
        ModemCapacity.E1_106.resetCount();
        assertEquals(100, ModemCapacity.E1_106.currentCount);
        assertEquals(217, ModemCapacity.E1_106.getCapacity());
    }

}
