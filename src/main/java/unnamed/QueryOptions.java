/*
 * Describes how a request is sent: its protocol, a result limit, a starting offset and an ordering
 * flag. Instances come only from static factories, each of which fixes these values for one use. A
 * separate static method maps numeric codes back to Protocol constants.
 */
package unnamed;

/**
 * Holds options for a data request.
 */
public final class QueryOptions
{

   private final Protocol type;
   public final int limit;
   public final int offset;

   public final boolean ordered;

   private QueryOptions(Protocol type, int limit, int offset,
      boolean ordered)
   {
      this.type = type;
      this.limit = limit;
      this.offset = offset;
      this.ordered = ordered;
   }

   public static QueryOptions of(Protocol type)
   {
      // Limit 1, offset 0, ordered.
      return new QueryOptions(type, 1, 0, true);
   }

   public static QueryOptions ofCount(Protocol type,
      int count)
   {
      return new QueryOptions(type, count, 0, true);
   }

   public static QueryOptions unlimited(Protocol type)
   {
      // Integer.MAX_VALUE serves as the no-limit value, and results need not be ordered.
      return new QueryOptions(type, Integer.MAX_VALUE, 0,
         false);
   }

   public static QueryOptions unlimitedOrdered(
      Protocol type)
   {
      return new QueryOptions(type, Integer.MAX_VALUE, 0, true);
   }

   public static QueryOptions fromOffset(Protocol type,
      int offset)
   {
      // Starts at the given offset, with no limit and no ordering.
      return new QueryOptions(type, Integer.MAX_VALUE, offset,
         false);
   }

   public final int getType()
   {
      return type.code;
   }

   public final String toString()
   {
      // Shows the protocol name only, so two options with different limits print alike.
      return type.name;
   }

   /** Options for a single ordered result of the given kind, as of(type). */
   public static QueryOptions fromCode(Protocol type)
   {
      return of(type);
   }

   /**
    * Maps 1, 2, 4, 5, 6, 8, 9 and 15 to constants; code 3, for example, reaches the throw.
    */
   public static Protocol fromCode(int code)
   {
      // Every Protocol code is accepted. Any other code throws IllegalArgumentException.
      switch (code)
      {
         case 1:
            return Protocol.SESSION_CONTROL;

         case 9:
            return Protocol.RADIO_DATA;

         case 15:
            return Protocol.CANCEL;

         case 2:
            return Protocol.QUERY;

         case 4:
            return Protocol.UPDATE;

         case 8:
            return Protocol.DATA;

         case 5:
            return Protocol.REPORT;

         case 6:
            return Protocol.EVENT;

      }
      throw new IllegalArgumentException(
         "We shouldn't be using type: " + code);
   }
}
