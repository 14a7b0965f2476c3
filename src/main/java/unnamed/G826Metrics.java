/*
 * Builds a G826 monitoring page as groups of counter rows. getEntries makes one group for the
 * source node and one for each of its children. Each group reads a statistics row for its node and
 * derives counts and ratios from fixed offsets in that row. Counter and rate expressions live in
 * two static registries keyed by node, so every instance shares them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class G826Metrics implements PortDescriptor {
   private final ModuleNode source;
   private final Connector sourceFactory;
   /**
    * Shared null constant shown for every counter of a group that is switched off.
    */
   private static final Expression noDataValue = new ConstantValue(null);
   /**
    * Static, so an entry made for a given node and key is reused across instances and calls.
    */
   private static Registry intervalCache = new Registry();
   private static Registry sumCache = new Registry();

   public G826Metrics(ModuleNode sourceNode, Connector sourceFactory) {
      this.sourceFactory = sourceFactory;
      this.source = sourceNode;
   }

   public final String getName() {
      return Strings.get("COMMON_G826");
   }

   public final String getDescription() {
      return Strings.get("COMMON_G826") + " " + Strings.get("COMMON_MONITORS");
   }

   public final boolean isEnabled() {
      return true;
   }

   public final int getSlot() {
      return 0;
   }

   /**
    * The source node always comes first, enabled and in primary style. Children follow in
    * secondary style and get live values only while the advanced diagnostics preference is on.
    */
   public final ChildGroup[] getEntries(StyleSource cs) {
      List map = new ArrayList();
      map.add(this.createItem(this.source, true, false, cs));
      ModuleNode[] tcNodes = this.source.getChildren();

      for(int i = 0; i < tcNodes.length; ++i) {
         map.add(this.createItem(tcNodes[i], AppPreferences.isOn(PreferenceKey.advancedDiagnosticsMode), true, cs));
      }

      return (ChildGroup[])map.toArray(new ChildGroup[0]);
   }

   private ChildGroup createItem(ModuleNode tcNode, boolean inOut, boolean inIn, StyleSource cs) {
      ListenerChain parent = new ListenerChain();
      parent.add(createCount(this.sourceFactory, tcNode));
      ChildGroup group = new ChildGroup(tcNode.label, parent);
      // Disabled style when inOut is false; otherwise secondary when inIn is set, else primary.
      ColoredItem style = !inOut ? cs.getDisabledStyle() : (inIn ? cs.getSecondaryStyle() : cs.getPrimaryStyle());
      Expression duration = noDataValue;
      Expression noData = noDataValue;
      Expression loss = noDataValue;
      Expression avail = noDataValue;
      Expression es = noDataValue;
      Expression esrb = noDataValue;
      Expression ses = noDataValue;
      Expression sesrb = noDataValue;
      Expression bbe = noDataValue;
      Expression bberb = noDataValue;
      Expression loss2 = noDataValue;
      // When inOut is false, every row keeps the null constant and only the group's row monitor is
      // created.
      if (inOut) {
         noData = getCached(this.sourceFactory, tcNode, 28);
         loss = getCached(this.sourceFactory, tcNode, 32);
         // avail combines offsets 28 and 32 with a SumFunction. esrb and sesrb put offsets 4 and
         // 12 in ratio to offset 28, not to avail.
         avail = new CompositeCondition(noData, new SumFunction(), loss);
         es = getCached(this.sourceFactory, tcNode, 4);
         esrb = new CompositeCondition(es, new RatioFunction(), noData);
         ses = getCached(this.sourceFactory, tcNode, 12);
         sesrb = new CompositeCondition(ses, new RatioFunction(), noData);
         bbe = getCached(this.sourceFactory, tcNode, 20);
         // The BBE ratio's divisor is counter 47 joined with the constant 100 by a
         // QuotientFunction, then joined with avail by a BinaryExpression.
         CompositeCondition cc = new CompositeCondition(createCounter(this.sourceFactory, tcNode, 47), new QuotientFunction(), new ConstantValue(100));
         cc = new CompositeCondition(cc, new BinaryExpression(), avail);
         bberb = new CompositeCondition(bbe, new RatioFunction(), cc);
         loss2 = createRate(this.sourceFactory, tcNode, Category.FRAME_LOSS);
         duration = getCached(this.sourceFactory, tcNode, 0);
      }

      group.putChild(new Key(Strings.get("COMMON_ELAPSED_SECONDS"), ValueFormats.getInstance().count), avail, style);
      group.putChild(new Key(Strings.get("G826_AS"), ValueFormats.getInstance().count), noData, style);
      group.putChild(new Key(Strings.get("G826_US"), ValueFormats.getInstance().count), loss, style);
      group.putChild(new Key(Strings.get("G826_ES"), ValueFormats.getInstance().count), es, style);
      group.putChild(new Key(Strings.get("G826_ESR"), ValueFormats.getInstance().ratio), esrb, style);
      group.putChild(new Key(Strings.get("G826_SES"), ValueFormats.getInstance().count), ses, style);
      group.putChild(new Key(Strings.get("G826_SESR"), ValueFormats.getInstance().ratio), sesrb, style);
      group.putChild(new Key(Strings.get("G826_EB"), ValueFormats.getInstance().count), duration, style);
      group.putChild(new Key(Strings.get("G826_BBE"), ValueFormats.getInstance().count), bbe, style);
      group.putChild(new Key(Strings.get("G826_BBER"), ValueFormats.getInstance().ratio), bberb, style);
      group.putChild(new Key(Strings.get("PERF_FRAME_LOSS"), ValueFormats.getInstance().count), loss2, style);
      return group;
   }

   /**
    * Frame-loss rates come from a separate row for the given category and are cached in
    * intervalCache by node and category.
    */
   private static ObservedValue createRate(Connector sourceFactory, ModuleNode tcNode, NamedItem2 oid) {
      ValueFilter oidLookup = new RowMonitor(sourceFactory.getTable(SelectionSpec.ofIndex(tcNode.type, oid, 500)), 0);
      return intervalCache.getOrCreateNode(tcNode, oid, oidLookup);
   }

   /**
    * Wraps a fresh statistics row monitor at the given offset, with 4 as its other argument.
    */
   private SlicedValue createCounter(Connector sourceFactory, ModuleNode tcNode, int offsetToDisplay) {
      return new SlicedValue(createCount(sourceFactory, tcNode), offsetToDisplay, 4);
   }

   private static ValueFilter createCount(Connector sourceFactory, ModuleNode tcNode) {
      return new RowMonitor(sourceFactory.getTable(SelectionSpec.ofIndex(tcNode.type, Category.G826_STATISTICS, 500)), 0);
   }

   /**
    * The counter is built before the lookup runs, so a new one is created even when the registry
    * already holds an entry for this node and offset.
    */
   private ObservedValue getCached(Connector sourceFactory, ModuleNode tcNode, int indexToSum) {
      return sumCache.getOrCreateNode(tcNode, new Integer(indexToSum), this.createCounter(sourceFactory, tcNode, indexToSum));
   }
}
