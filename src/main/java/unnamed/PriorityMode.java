/*
 * Coded enumeration of port priority modes, each with a display name and a numeric code from 1 to
 * 6. fromValue finds the mode by its code.
 */
package unnamed;

public class PriorityMode extends CodedEnum {
   public static final PriorityMode PORT_DEFAULT = new PriorityMode("Port Default", 1);
   public static final PriorityMode IEEE_802_1P = new PriorityMode("802.1p", 2);
   public static final PriorityMode DIFFSERV = new PriorityMode("DiffServ", 3);
   public static final PriorityMode NO_PRIORITY;

   static {
      // Codes 4 and 5 are constructed without a constant field to hold them. Static initializers
      // run in textual order, so construction follows the codes from 1 to 6.
      new PriorityMode("802.1p then DiffServ", 4);
      new PriorityMode("DiffServ then 802.1p", 5);
      NO_PRIORITY = new PriorityMode("No Priority", 6);
   }

   private PriorityMode(String name, int code) {
      super(name, code);
   }

   public static PriorityMode fromValue(int value) {
      return (PriorityMode)CodedEnum.forCode(PriorityMode.class, value);
   }
}
