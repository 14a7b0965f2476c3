/*
 * Holds a mutable record with public fields: a context, two directions, an active flag, a mode and
 * options, and prints them comma-separated.
 */
package unnamed;

public final class PairDescriptor {

   public Interface context;
   public Direction firstContext, secondContext;
   public boolean active;
   public RipMode mode;
   public PairOptions options;

   /**
    * Only the context must be non-null here; the other references may start out null, but each
    * setter rejects null.
    */
   public PairDescriptor(Interface context, Direction firstContext, Direction secondContext,
                         boolean active, RipMode mode, PairOptions options) {
      Checks.requireNonNull(context);
      this.context = context;
      this.firstContext = firstContext;
      this.secondContext = secondContext;
      this.active = active;
      this.mode = mode;
      this.options = options;
   }

   public final void setFirstContext(Direction firstContext) {
      Checks.requireNonNull(firstContext);
      this.firstContext = firstContext;
   }

   /**
    * Runs only the non-null check that the constructor applies to its context, without building an
    * instance.
    */
   public static void checkContext(Interface context) {
      Checks.requireNonNull(context);
   }

   public final void setSecondContext(Direction secondContext) {
      Checks.requireNonNull(secondContext);
      this.secondContext = secondContext;
   }

   public final void setMode(RipMode mode) {
      Checks.requireNonNull(mode);
      this.mode = mode;
   }

   public final void setOptions(PairOptions options) {
      Checks.requireNonNull(options);
      this.options = options;
   }

   /**
    * String concatenation prints a null field as "null", so a descriptor with no options ends in
    * ", null".
    */
   public final String toString() {
      return this.context + ", " + this.firstContext + ", " + this.secondContext + ", " + this.active + ", " + this.mode + ", " + this.options;
   }

}
