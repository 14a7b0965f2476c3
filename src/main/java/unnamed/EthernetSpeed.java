/*
 * Defines coded Ethernet port speeds, each carrying its rate in Mbps, registered under one shared
 * enum key.
 */
package unnamed;

public class EthernetSpeed extends CodedEnum
{

   static
   {
      new EnumKey("ethernet port speed", EthernetSpeed.class);
   }

   public static final EnumKey TYPE = new EnumKey(
      "ethernet port speed", EthernetSpeed.class)
   {
      // A raw value of 0 resolves to UNKNOWN here; every other value goes through the normal
      // lookup.
      public final CodedEnum lookup(int value)
         throws InvalidCodeException
      {
         if (value == 0)
            return UNKNOWN;
         return super.lookup(value);
      }
   };
   /**
    * UNKNOWN (code -1) and AUTO (code 0) carry 1 Mbps; the fixed speeds map codes 1, 2 and 3 to
    * 10, 100 and 1000 Mbps.
    */
   public static final EthernetSpeed UNKNOWN = new EthernetSpeed(
      "Unknown", -1, 1);
   public static final EthernetSpeed AUTO = new EthernetSpeed(
      "Auto", 0, 1);

   // The fixed speeds register themselves on construction.
   static
   {
      new EthernetSpeed("10 Mbps", 1, 10);
      new EthernetSpeed("100 Mbps", 2, 100);
      new EthernetSpeed("1000 Mbps", 3, 1000);
   }

   public final int mbps;

   private EthernetSpeed(String s, int value, int mbps)
   {
      super(s, value);
      this.mbps = mbps;
   }

   public static EthernetSpeed forValue(int enumValue)
   {
      return (EthernetSpeed) forCode(EthernetSpeed.class,
         enumValue);
   }
}
