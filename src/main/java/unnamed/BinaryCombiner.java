/*
 * Turns two input values into one published ratio: how much the first changed, divided by how much
 * the second changed, between successive updates. The result lives in a ChangeNotifier that
 * watches both inputs, and getValue, isEnabled and isActive all read from it. Each update compares
 * the current inputs with the pair kept from the last accepted update. When either input is
 * disabled, that pair and the published value are cleared, so the next ratio needs a fresh
 * baseline. Listener registrations are passed to the notifier, and the controller's hook is
 * detached once the notifier stops being active.
 */
package unnamed;

public class BinaryCombiner implements ValueFilter {
   private final ChangeNotifier combined;
   private final ValueFilter first;
   private final ValueFilter second;
   private final ValueFilter controller;
   /**
    * The same instance is passed to the controller's listener methods, so it must stay one stable
    * object for removal to match.
    */
   private final Callback changeListener = new Callback() {
      public final void run() {
         runUpdate(BinaryCombiner.this);
      }
   };
   /**
    * Null means there is no baseline yet; the first update with both inputs enabled only records
    * values and publishes nothing.
    */
   private ExactNumber lastFirst;
   private ExactNumber lastSecond;

   public BinaryCombiner(ValueFilter first, ValueFilter second, ValueFilter controller) {
      this.first = first;
      this.second = second;
      this.controller = controller;
      // The notifier's own callback does nothing; recomputation happens only through
      // changeListener.
      this.combined = new ChangeNotifier(new ItemListener2[]{first, second}, new NoOpCallback());
   }

   private void update() {
      if (first.isEnabled() && second.isEnabled()) {
         assert controller.isEnabled();
         ExactNumber secondValue;
         // An unchanged second value returns before lastFirst is updated, so later changes in the
         // first value are measured against the old baseline until the second value moves.
         if ((secondValue = (ExactNumber)second.getValue()).equals(lastSecond)) {
            return;
         }

         ExactNumber firstValue = (ExactNumber)first.getValue();
         // Example: last pair (10, 2) and current pair (16, 5) give (16 - 10) / (5 - 2) = 2.
         if (lastFirst != null && lastSecond != null) {
            // ratio of the change in the first value to the change in the second
            ExactNumber secondDiff = secondValue.subtract(lastSecond);
            ExactNumber firstDiff = firstValue.subtract(lastFirst);
            this.combined.setValue(firstDiff.divide(secondDiff));
         }

         lastFirst = firstValue;
         lastSecond = secondValue;
      } else {
         // Either input being disabled drops the history, so values from before the gap never feed
         // a ratio.
         this.reset();
      }
   }

   private void reset() {
      lastFirst = null;
      lastSecond = null;
      this.combined.reset();
   }

   public final Object getValue() {
      return this.combined.getValue();
   }

   public final boolean isEnabled() {
      return this.combined.isEnabled();
   }

   /**
    * The combined value is only computed, never set from outside.
    */
   public final boolean accepts(Object value) {
      throw new UnsupportedOperationException();
   }

   public final void itemAdded(Callback listener) {
      if (!this.isActive()) {
         this.controller.itemRemoved(this.changeListener);
         this.combined.itemRemoved(listener);
      } else {
         this.combined.itemAdded(listener);
      }
   }

   public final void itemRemoved(Callback listener) {
      if (!this.isActive()) {
         this.controller.itemRemoved(this.changeListener);
      }

      this.combined.itemRemoved(listener);
   }

   public final void itemChanged(Callback listener) {
      this.combined.itemChanged(listener);
      // When the notifier is no longer active, the controller hook is notified and the baseline is
      // cleared, so a stale pair cannot produce a ratio later.
      if (!this.isActive()) {
         this.controller.itemChanged(this.changeListener);
         this.reset();
      }

   }

   public final boolean isActive() {
      return this.combined.isActive();
   }

   public final boolean isVisible() {
      return false;
   }

   /**
    * Static bridge used by the anonymous callback to reach the private update.
    */
   public static void runUpdate(BinaryCombiner combiner) {
      combiner.update();
   }

}
