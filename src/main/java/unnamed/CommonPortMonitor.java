/*
 * Assembles a settings panel of performance rows for one port or channel of an Ethernet card. The
 * constructor picks three counter sets and a cached table by card type, and remembers the last set
 * as the sampling strategy. buildPanel then fills the panel, all rows reading the same row
 * monitor: first an elapsed-time row sliced from the sampling strategy's start, then one row per
 * packed entry of the counter sets.
 */
package unnamed;

/**
 * Builds the performance view for one port or channel of an Ethernet card.
 */
public class CommonPortMonitor implements SettingsProvider
{

   /**
    * Shared by every instance; each elapsed-time row receives it as its source argument.
    */
   public static final Object lock = new Object();

   private ChildGroup panel;
   private final ChannelSet[] strategies;
   private final IndexedStore dataSource;
   private int portNumber;
   /**
    * Assigned in the constructor before buildPanel runs, because createElapsedSource reads its
    * start offset.
    */
   private ChannelSet samplingStrategy;

   public CommonPortMonitor(ModuleNode px, CardType type, TableRegistry cache, int port, int ethernetIndex)
   {
      this.portNumber = port;

      IndexedStore cs;
      if (CardType.ETHERNET_DATA_ACCESS_CARD.equals(type))
      {
         samplingStrategy = new PortStatistics();
         strategies = new ChannelSet[] {
            new CommonCounters(),
            new ModeCounters(true),
            samplingStrategy,
         };
         SelectionSpec et = SelectionSpec.ofIndex(px.type,
          Attributes.PORT_STATISTICS, ethernetIndex);
         cs = cache.getTable(et);
      } else if (CardType.ETHERNET_DATA_ACCESS_CARD_12.equals(type))
      {
         samplingStrategy = new SwitchCounters();
         strategies = new ChannelSet[] {
            new CommonCounters(),
            new ModeCounters(false),
            samplingStrategy,
         };
         SelectionSpec et = SelectionSpec.ofIndex(px.type,
          Attributes.SWITCH_COUNTERS, ethernetIndex);
         cs = cache.getTable(et);
      } else
      {
         // Any other card type fails the assertion; with assertions disabled the counter sets and
         // data source stay null.
         assert false : type;
         strategies = null;
         cs = null;
      }
      dataSource = cs;

      ListenerChain ds = new ListenerChain();
      // Ports count from 1 while rows count from 0, so port 3 reads row 2.
      RowMonitor ctd = new RowMonitor(dataSource, port - 1);
      ds.add(ctd);

      // Ports 1 to 4 get a port title plus a status filter. Higher numbers are channels counted
      // from 0, so port 5 becomes channel 0 and port 7 channel 2.
      if (port <= 4)
      {

         ValueFilter status = PortStatusFactory.create(cache, px, port);
         panel = new ChildGroup(Messages.get("COMMON_PORT")
            + " " + port, ds, status);
      } else
      {
         panel = new ChildGroup(Messages.get("COMMON_CHANNEL")
            + " " + (port - 5), ds);
      }

      buildPanel();
   }

   private ValueFilter buildPanel()
   {
      panel.clear();

      RowMonitor ctd = new RowMonitor(dataSource, portNumber - 1);

      PerfRow ptt = new PerfRow(Messages.get("COMMON_ELAPSED_TIME"),
       new ScaledFormat(1000.0d, NumberFormats.getInstance().countFormat),
       Messages.get("PERF_ELAPSED_TIP"), false, lock, 0);
      ValueFilter cte = createElapsedSource(ctd);
      panel.setChild(ptt, cte);

      // Rows follow the order of the packed entries; each entry's index and object id select its
      // slice of the monitored row.
      PackedRmonEntry[] pres = PackedRmonEntry.pack(strategies);
      for (int i = 0; i < pres.length; i++)
      {
         PackedRmonEntry pre = pres[i];
         String name = pres[i].getName();
         PerfRow pt = new PerfRow(name, NumberFormats.getInstance().countFormat,
          pre.getDescription(), pre.isEnabled(), pre.source, 0);
         SlicedValue ret = new SlicedValue(ctd, pre.index, pre.getOid());
         ObservedValue ds = observe(ret);
         panel.setChild(pt, ds);
      }
      // Sends one change notification after all rows are set, not one per row.
      panel.fireChanged();
      return ctd;
   }

   private static ObservedValue observe(ValueFilter source)
   {
      ObservedValue ds = new ObservedValue();
      ds.setSource(source);
      return ds;
   }

   private ValueFilter createElapsedSource(ValueFilter ctd)
   {
      ObservedValue ds = new ObservedValue();
      // Takes 8 units from the sampling strategy's start offset and combines them with the
      // constant 1000 through a BinaryFunction.
      SlicedValue rs = new SlicedValue(ctd,
         samplingStrategy.getStart(), 8);
      CompositeCondition cc = new CompositeCondition(rs,
         new BinaryFunction(), new ConstantValue(new ExactNumber(1000)));
      ds.setSource(cc);
      return ds;
   }

   public final ChildGroup getSettings()
   {
      return panel;
   }
}
