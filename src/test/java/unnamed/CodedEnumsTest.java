package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The coded enums of wave 1: code to constant and back through their EnumKey / OptionDescriptor,
 * the overridden lookups, the unknown-code paths, CapacityMapper, and the capacity arithmetic of
 * ModemCapacity.
 */
public class CodedEnumsTest
{
    // ---- EnumKey family ------------------------------------------------------------------

    /** Each key maps the codes written in its class to the constants of that class only. */
    @Test
    public void keyMapsCodeToConstantOfItsOwnClass() throws Exception
    {
        assertSame(ImpedanceType.OHM_75, ImpedanceType.IMPEDANCE_TYPE.lookup(2));
        assertSame(PortState.FORWARDING_TO_ROOT, PortState.portStateType.lookup(-1));
        assertSame(ProtectionMode.PRIMARY_AND_SECONDARY, ProtectionMode.lockingPath.lookup(3));
        // Code 1 exists in both classes; each key finds its own constant.
        assertSame(KB.AMI, KB.descriptor.lookup(1));
        assertSame(Jt.DS3, Jt.descriptor.lookup(1));
        assertSame(TributaryDirection.BUS_FACING, TributaryDirection.TRIBUTARY_DIRECTION.lookup(2));
        assertEquals("HDB3", KB.descriptor.lookup(4).name);
        assertEquals(4, KB.fromCode(4).code);
        assertSame(nZ.SECONDARY_UNIT, nZ.fromCode(2));
    }

    /** An overriding key maps code 0 to UNKNOWN/disabled, while the static lookup keeps AUTO. */
    @Test
    public void overriddenLookupTakesPrecedence() throws Exception
    {
        assertSame(EthernetSpeed.UNKNOWN, EthernetSpeed.TYPE.lookup(0));
        assertSame(EthernetSpeed.AUTO, EthernetSpeed.forValue(0));
        assertEquals(100, ((EthernetSpeed) EthernetSpeed.TYPE.lookup(2)).mbps);
        assertSame(PortDuplex.UNKNOWN, PortDuplex.DUPLEX_TYPE.lookup(0));
        assertSame(PortDuplex.AUTO, PortDuplex.fromValue(0));
        assertSame(ry.disabled, ry.alarmIoType.lookup(0));
        assertSame(ry.relayOutput, ry.alarmIoType.lookup(2));
    }

    /** A code with no constant: the key throws InvalidCodeException, the static lookups IllegalArgumentException. */
    @Test
    public void unknownCodePaths()
    {
        EnumKey[] keys = { ImpedanceType.IMPEDANCE_TYPE, EthernetSpeed.TYPE, PortDuplex.DUPLEX_TYPE, ry.alarmIoType };
        for (int i = 0; i < keys.length; i++)
        {
            try
            {
                keys[i].lookup(99);
                fail("code 99 of " + keys[i].name);
            }
            catch (InvalidCodeException expected)
            {
            }
        }
        try
        {
            Jt.fromCode(4);
            fail("Jt code 4");
        }
        catch (IllegalArgumentException expected)
        {
        }
        try
        {
            ModemCapacity.forValue(62);
            fail("ModemCapacity code 62");
        }
        catch (IllegalArgumentException expected)
        {
        }
    }

    // ---- Option and enum bases -----------------------------------------------------------

    /** OptionDescriptor keys and EnumBase constants map codes like any CodedEnum. */
    @Test
    public void optionDescriptorsAndEnumBases() throws Exception
    {
        assertSame(Modulation.QAM512, Modulation.MODEM_MODULATION_SETTING.lookup(11));
        assertSame(Modulation.FSK16, Modulation.fromIndex(3));
        assertSame(NV.BER_10_6, NV.RING_WRAP_MODE.lookup(1));
        assertSame(NX.DE_ENERGIZED, NX.ALARM_IO_CONDITION.lookup(2));
        assertSame(AL.TIME_OF_DAY, AL.ringWrapMode.lookup(3));
        assertSame(AlarmPriority.LOW, AlarmPriority.ALARM_IO_CONDITION.lookup(2));
        assertSame(EthernetPortType.PROTECTION, EthernetPortType.typeDescriptor.lookup(0x63));
        assertEquals("Legacy (RAC 40)", oc.profileKey.lookup(6).name);
        assertSame(NP.RS422, NP.fromCode(2));
        assertSame(Nb.INVALID_SETTINGS, Nb.fromCode(4));
        assertNotNull(Nb.OK.getIcon());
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

    /** Every capacity code 0 to 61 is registered once, under the code written for it. */
    @Test
    public void modemCapacityCodesAreUnique()
    {
        assertEquals(62, CodedEnum.sortedValues(ModemCapacity.class).length);
        for (int code = 0; code <= 61; code++)
            assertEquals(code, ModemCapacity.forValue(code).code);
        assertSame(ModemCapacity.SIXTEEN_E1, ModemCapacity.forValue(2));
        assertSame(ModemCapacity.OC192, ModemCapacity.forValue(37));
    }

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

    /** Keys built from equal parts are equal and hash alike; the default unit is UNKNOWN. */
    @Test
    public void rangeKeyEquality()
    {
        RangeKey key = new RangeKey(Modulation.QAM512, ModemCapacity.SIXTEEN_E1);
        RangeKey same = new RangeKey(Modulation.QAM512, ModemCapacity.SIXTEEN_E1);
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertEquals(new RangeKey(Modulation.QAM512, ModemCapacity.UNKNOWN), key.withDefaultUnit());
    }
}
