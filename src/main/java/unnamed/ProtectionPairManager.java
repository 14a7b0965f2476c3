/*
 * Manages an ordered list of protection pairs for one route set, plus a unit protection type that
 * may not coexist with any pair and a map of names for protection contexts. Each new pair gets the
 * lowest free ring or prot context. Existing pairs that reference either of its contexts are
 * re-pointed to that new context with a partner level, and the new pair is inserted just after
 * them; removal reverses the re-pointing. Most mutators call fireWithFlag(true), and visit exposes
 * one context's data to a visitor by key. Pairs are cleared when the route set stops supporting
 * protection.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProtectionPairManager extends ModelController
      implements Composite2, Tagged2, ServiceMarker {

   /**
    * Package-visible so that ProtectionPairIterator can iterate and remove directly;
    * insertionIndex keeps the list order meaningful.
    */
   final List pairs = new ArrayList();
   private final RouteSet subnetworkConnection;
   /**
    * NON_PROTECTED means no unit protection. addPair refuses while it holds anything else, and
    * setUnitProtection refuses while any pair exists.
    */
   public ProtectionType protectionType = ProtectionType.NON_PROTECTED;
   // maps from context id to context name.
   private Map contextNames = new HashMap();


   /**
    * The owner is null-checked but not stored; the route set is attached, and its support flags
    * later gate adding and keeping pairs.
    */
   public ProtectionPairManager(Described big, Owner owner, RouteSet subnetworkConnection) {
      super(big);
      Checks.requireNonNull(owner, subnetworkConnection);
      this.subnetworkConnection = subnetworkConnection;
      this.attach((Attachable) this.subnetworkConnection);
   }

   public final Iterator iterator() {
      return new ProtectionPairIterator(this);
   }

   /**
    * Looks the pair up with matchesContext and falls back to NON_PROTECTED when none matches.
    */
   public final ProtectionType getProtectionType(Context3 context) {
      Checks.requireNonNull(context);
      ProtectionPair result;
      if ((result = this.locatePairing(context)) == null)
         return ProtectionType.NON_PROTECTED;
      else
         return result.level;
   }

   /**
    * Fails with IllegalStateException before any context is allocated when the route set lacks
    * protection support.
    */
   public final void addPairing(Context3 primaryContext, Context3 secondaryContext, ProtectionType level) {
      this.checkSupported();
      ProtectionContext id = this.nextFreeContext(level);
      this.addPair(new ProtectionPair(id, primaryContext, secondaryContext, level));
   }

   /**
    * Once the match is found, any pair that references the removed pair's own context is pointed
    * back at its primary context and given the opposite level, unless ring or protection contexts
    * are involved. Only then is the pair dropped.
    */
   public final void removePairing(Context3 context) {
      Checks.requireNonNull(context);
      ProtectionPair protectionPair;
      if ((protectionPair = this.locatePairing(context)) == null)
         throw new IllegalArgumentException("Attempting to remove non-existent pairing " + context);
      if (this.hasPairing(protectionPair.context)) {
         rewire(findPairing(protectionPair.context), protectionPair.context, protectionPair.primaryContext);
      }
      pairs.remove(protectionPair);
      fireWithFlag(true);
   }

   /**
    * A primary context maps to minValue and a secondary one to maxValue; the first pair in list
    * order that holds the context wins.
    */
   public final BigDecimal getPairAmount(Context3 context) {
      for (Iterator i = pairs.iterator(); i.hasNext();) {
         ProtectionPair protectionPair;
         if ((protectionPair = (ProtectionPair) i.next()).primaryContext.equals(context)) {
            return protectionPair.minValue;
         }
         if (protectionPair.secondaryContext.equals(context)) {
            return protectionPair.maxValue;
         }
      }
      throw new IllegalArgumentException("Can't find protection pair for: " + context);
   }

   /**
    * Uses the same primary-to-min, secondary-to-max mapping as getPairAmount, and fires only when
    * a pair is found.
    */
   public final void setPairAmount(Context3 context, BigDecimal value) {
      for (Iterator iterator = pairs.iterator(); iterator.hasNext();) {
         ProtectionPair protectionPair;
         if ((protectionPair = (ProtectionPair) iterator.next()).primaryContext.equals(context)) {
            protectionPair.setMinValue(value);
            fireWithFlag(true);
            return;
         }
         if (protectionPair.secondaryContext.equals(context)) {
            protectionPair.setMaxValue(value);
            fireWithFlag(true);
            return;
         }
      }
      throw new IllegalArgumentException("Can't find protection pair for: " + context);
   }

   /**
    * Matches with involvesContext, unlike locatePairing's matchesContext, and returns null rather
    * than throwing when nothing matches.
    */
   public final ProtectionPair findPairing(Context3 context) {
      Iterator iterator = pairs.iterator();
      while (iterator.hasNext()) {
         ProtectionPair pair;
         if ((pair = (ProtectionPair) iterator.next()).involvesContext(context)) {
            return pair;
         }
      }
      return null;
   }

   /**
    * Min and max follow their contexts, so getPairAmount returns the same amount for each context
    * before and after. For example, primary A at 5 with secondary B at 9 becomes primary B at 9
    * with secondary A at 5.
    */
   public final void swapPairingContexts(Context3 context) {
      Checks.requireNonNull(context);
      ProtectionPair pair;
      if ((pair = this.locatePairing(context)) == null)
         throw new IllegalArgumentException("Can only modify pairings that already exist.");
      ProtectionContext primaryContext = pair.primaryContext;
      ProtectionContext secondaryContext = pair.secondaryContext;
      BigDecimal minValue = pair.minValue;
      BigDecimal maxValue = pair.maxValue;
      pair.setPrimaryContext(secondaryContext);
      pair.setSecondaryContext(primaryContext);  // swap min & max values appropriately.
      pair.setMinValue(maxValue);
      pair.setMaxValue(minValue);
      this.fireWithFlag(true);
   }

   /**
    * Clears the pairs and the unit protection without firing a change event, unlike the other
    * mutators.
    */
   public final void reset() {
      pairs.clear();
      CardType.applyProtection(this.protectionType = ProtectionType.NON_PROTECTED);
   }

   /**
    * The asserts run only with assertions enabled; setUnitProtection still enforces the allowed
    * types and the no-pairs rule.
    */
   public final void assignUnitProtection(ProtectionContext context, ProtectionType level) {
      assert (level.isHotStandbyTributary());
      assert (ProtectionContext.PROT_0.equals(context)) : "Unit protection should be in the prot0 context";
      setUnitProtection(level);
   }

   /**
    * Order matters: both rules are checked before any pair is re-pointed, and the insertion index
    * is computed after re-pointing, from the updated list.
    */
   public final void addPair(ProtectionPair protectionPair) {
      Checks.checkState(this.protectionType == ProtectionType.NON_PROTECTED, "Plug-in protection cannot co-exist with unit protection");
      validatePair(protectionPair);
      // If existing protection settings involve either the primary or secondary context,
      // then re-wire them to the context of the newly created protection pair.
      if (this.hasPairing(protectionPair.primaryContext)) {
         this.rewireRefresh(this.findPairing(protectionPair.primaryContext), protectionPair.primaryContext, protectionPair.context);
      }
      if (this.hasPairing(protectionPair.secondaryContext)) {
         this.rewireRefresh(this.findPairing(protectionPair.secondaryContext), protectionPair.secondaryContext, protectionPair.context);
      }
      // The index is one past the last pair whose own context equals either new context, and 0
      // when there is no such pair; for example, max(2, -1) + 1 gives 3.
      pairs.add(this.insertionIndex(protectionPair), protectionPair);
      this.fireWithFlag(true);
   }

   /**
    * Used by removal: re-points one reference and applies the opposite level unless ring or
    * protection contexts are involved.
    */
   private void rewire(ProtectionPair pair, ProtectionContext originalContext, ProtectionContext newContext) {
      this.retarget(pair, originalContext, newContext);
      this.refreshPair(pair, false);
   }

   /**
    * Used by addition: re-points one reference and always applies the partner level.
    */
   private void rewireRefresh(ProtectionPair pair, ProtectionContext originalContext, ProtectionContext newContext) {
      this.retarget(pair, originalContext, newContext);
      this.refreshPair(pair, true);
   }

   /**
    * Primary is tested first, so a pair that holds the old context in both slots has only its
    * primary changed; a pair that holds it in neither slot throws.
    */
   private static void retarget(ProtectionPair pair, ProtectionContext originalContext, ProtectionContext newContext) {
      if (pair.primaryContext.equals(originalContext)) {
         pair.setPrimaryContext(newContext);
         return;
      }
      if (pair.secondaryContext.equals(originalContext)) {
         pair.setSecondaryContext(newContext);
         return;
      }
      throw new IllegalArgumentException("Context ID " + originalContext + " is not in " + pair);
   }

   /**
    * protPair is always the given pair; the two branches differ only in which level they choose.
    */
   private void refreshPair(ProtectionPair pair, boolean rewireProtection) {
      ProtectionPair protPair;
      ProtectionType tp;
      if (rewireProtection) {
         protPair = pair;
         tp = pair.level.getPartner();
      }
      else {
         if (involvesRingOrProtection(pair)) {
            return;
         }
         protPair = pair;
         tp = pair.level.getOpposite();
      }
      // apply the adjusted level to the re-wired pair.
      protPair.setLevel(tp);
   }

   private static boolean involvesRingOrProtection(ProtectionPair pair) {
      return (pair.primaryContext.isRingOrProtection()) || (pair.secondaryContext.isRingOrProtection());
   }

   private int insertionIndex(ProtectionPair pair) {
      // the index must be above the position of any potential pairings which are shown in the list
      // before this one...
      return Math.max(this.indexOfContext(pair.primaryContext), this.indexOfContext(pair.secondaryContext)) + 1;
   }

   /**
    * Compares against each pair's own context, not its primary or secondary, and returns -1 when
    * none matches.
    */
   private int indexOfContext(Context3 context) {
      ProtectionContext protectionContext = ProtectionContext.fromIdentifiable(context);
      for (int i = 0; i < this.pairs.size(); i++) {
         if (protectionContext.equals(((ProtectionPair) this.pairs.get(i)).context)) {
            return i;
         }
      }
      return -1;
   }

   public final int pairingCount() {
      return this.pairs.size();
   }

   public final ProtectionPair getPairing(int index) {
      return (ProtectionPair) this.pairs.get(index);
   }

   /**
    * After the superclass update, drops all pairs if the route set no longer supports protection,
    * without firing an event.
    */
   public final void update() {
      super.update();
      this.refreshSupport();
   }

   /**
    * True when either plug-in or unit protection is supported.
    */
   public final boolean requiresSetup() {
      if(!subnetworkConnection.isProtectionSupported() && !subnetworkConnection.isUnitProtectionSupported()) {
         return false;
      }
      return true;
   }

   /**
    * Rejects NON_PROTECTED, and rejects the case where both contexts are already paired; a single
    * already-paired context is allowed and is later re-pointed by addPair.
    */
   private void validatePair(ProtectionPair pair) {
      if (pair.level == ProtectionType.NON_PROTECTED) {
         throw new IllegalArgumentException("Protection type " + pair.level + " is not allowed!");
      }
      boolean isInPair1 = this.hasPairing(pair.primaryContext);
      boolean isInPair2 = this.hasPairing(pair.secondaryContext);
      if (isInPair1 && isInPair2) {
         throw new IllegalArgumentException("Protection pair already exists for either " + pair.primaryContext + " (" + isInPair1 + ") or " + pair.secondaryContext + " (" + isInPair2 + ")!");
      }
   }

   public final boolean hasPairing(Context3 context) {
      for (Iterator itor = this.pairs.iterator(); itor.hasNext();) {
         ProtectionPair candidate;
         if ((candidate = (ProtectionPair) itor.next()).involvesContext(context))
            return true;
      }
      return false;
   }

   private void refreshSupport() {
      this.clearIfUnsupported();
   }

   /**
    * Checks only plug-in protection support; unit protection support plays no part in adding
    * pairs.
    */
   private void checkSupported() {
      if (!this.subnetworkConnection.isProtectionSupported()) {
         throw new IllegalStateException("Cannot add protection pair! Protection is not supported by this terminal.");
      }
   }

   private void clearIfUnsupported() {
      if (!this.subnetworkConnection.isProtectionSupported()) {
         this.pairs.clear();
      }
   }

   /**
    * This method finds the next free protection context for the requested level of protection
    *
    * @param type required protection level
    */

   private ProtectionContext nextFreeContext(ProtectionType type) {
      // Ring-level pairs and all other pairs are numbered separately. The character at index 4 of
      // each used code is parsed as a digit, and the lowest digit from 0 to 9 unused in the
      // requested family is returned, so used 0 and 1 give prot2. If all ten are used, the result
      // is null.
      List ringList = new ArrayList();
      List protList = new ArrayList();
      String contextCode;
      boolean exitLoop;
      // first construct the list of already used contexts
      for (int i = 0; i < pairingCount(); i++) {
         if (this.getPairing(i).level.isRingProtection()) {
            ringList.add(this.getPairing(i).context.getCode());
         }
         else {
            protList.add(this.getPairing(i).context.getCode());
         }
      }
      for (int i2 = 0; i2 < 10; i2++) {
         if (type.isRingProtection()) {
            exitLoop = false;
            for (int i3 = 0; i3 < ringList.size(); i3++) {
               if (Integer.parseInt((contextCode = (String) ringList.get(i3)).substring(4, 5)) == i2) {
                  exitLoop = true;
               }
            }
            if (!exitLoop) {
               return ProtectionContext.fromString("ring" + i2);
            }
         }
         else {
            exitLoop = false;
            for (int i3 = 0; i3 < protList.size(); i3++) {
               if (Integer.parseInt((contextCode = (String) protList.get(i3)).substring(4, 5)) == i2) {
                  exitLoop = true;
               }
            }
            if (!exitLoop) {
               return ProtectionContext.fromString("prot" + i2);
            }
         }
      }
      return null;
   }

   /**
    * For a prot0 key the unit protection branch wins whenever unit protection is set; a key that
    * matches no pair is silently ignored.
    */
   public final void visit(String key, ContextVisitor visitor) {
      Checks.requireNonNull(key, visitor);
      // this is a branch to a unit protection context entry point.
      if (this.isUnitProtectionKey(key)) {
         this.visitUnitProtection(visitor);
      }
      else if (this.hasPairFor(key)) {
         this.visitPair(key, visitor);
      }
   }

   /**
    * Unit protection is expected in the prot0 context, as assignUnitProtection asserts.
    */
   private boolean isUnitProtectionKey(String key) {
      return ProtectionContext.equalContexts("prot0", key) && this.protectionType != ProtectionType.NON_PROTECTED;
   }

   private void visitUnitProtection(ContextVisitor contextVisitor) {
      contextVisitor.visitType(this.protectionType);
   }

   private boolean hasPairFor(String key) {
      return this.findPairingByName(key) != null;
   }

   public final ProtectionPair locatePairingFor(Context3 context) {
      return this.locatePairing(context);
   }

   private ProtectionPair findPairingByName(String key) {
      return this.locatePairing(ProtectionContext.fromString(key));
   }

   /**
    * Returns the first match in list order, or null.
    */
   private ProtectionPair locatePairing(Context3 context) {
      for (Iterator iterator = this.pairs.iterator(); iterator.hasNext();) {
         ProtectionPair pair;
         if ((pair = (ProtectionPair) iterator.next()).matchesContext(context))
            return pair;
      }
      return null;
   }

   /**
    * The visitor sees contexts, type, amounts and name in that order; the name is null when none
    * was stored for the pair's context.
    */
   private void visitPair(String key, ContextVisitor contextVisitor) {
      ProtectionPair pair;
      if ((pair = this.findPairingByName(key)) == null) {
         assert (false);
         return;
      }
      contextVisitor.visitContexts(pair.primaryContext, pair.secondaryContext);
      contextVisitor.visitType(pair.level);
      contextVisitor.visitAmounts(pair.minValue, pair.maxValue);
      contextVisitor.visitName(this.getValue(pair.context));
   }


   public final ProtectionType getUnitProtection() {
      return this.protectionType;
   }

   /**
    * Only a limited set of protection types is allowed for unit protection.
    */

   public final void setUnitProtection(ProtectionType type) {
      // The type is stored even when unchanged, but CardType is updated and listeners notified
      // only on an actual change.
      Checks.checkState(this.pairingCount() == 0, "Unit protection cannot co-exist with plug-in protection");
      Checks.checkArgument(type == ProtectionType.NON_PROTECTED
            || type == ProtectionType.HOT_STANDBY_TRIBUTARY_ALWAYS_ON
            || type == ProtectionType.HOT_STANDBY_TRIBUTARY_Y_CABLE
            || type == ProtectionType.HOT_STANDBY_NON_PROTECTED_TRIBUTARY,
            "Invalid unit protection type: " + type + "!");
      boolean changed = this.protectionType != type;
      this.protectionType = type;
      if (changed) {
         CardType.applyProtection(this.protectionType);
         this.fireWithFlag(true);
      }
   }

   /**
    * Returns null for a context that never received a name.
    */
   public final String getValue(ProtectionContext contextNumber) {
      return (String) contextNames.get(contextNumber);
   }

   public final void setValue(ProtectionContext context, String name) {

      this.storeContextName(context, name, true);
   }

   /**
    * A null name is stored as an empty string, and storing the name already held causes neither a
    * write nor an event.
    */
   private void storeContextName(ProtectionContext context, String name, boolean fireEvent) {
      if (name == null) name = "";
      if (!name.equals(this.contextNames.get(context))) {
         this.contextNames.put(context, name);
         if (fireEvent) {
            this.fireStateChange(true, "ContextNameChanged", context);
         }
      }
   }

}
