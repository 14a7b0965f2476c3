/*
 * Tracks two version values on a left side and a right side for each component from the
 * ComponentSource, and turns them into table rows. bindComponents clears both maps and registers
 * four ItemBinding readers per component with the controller, one for each side and instance 1 or
 * 2. Each reply stores a DottedVersion through putItem and notifies listeners. buildRows then
 * makes one ComponentEntry per component, using a new empty ThresholdPair for any side not yet
 * filled.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ComponentModel2 extends BaseComponent implements Refreshable3 {
  
  /**
   * The controller owns the registered readers; setInstance, setActive, activate and deactivate
   * only forward to it.
   */
  private final Controller controller=new Controller();
  private final Bus bus;
  private final NodeSource registry;
  private final ComponentSource source;
  /**
   * leftItems and rightItems map a PhysicalComponent to its ThresholdPair, which putItem creates
   * on first use.
   */
  private final Map leftItems=new HashMap();
  private final Map rightItems=new HashMap();
  
  public ComponentModel2(Described host, Bus context, NodeSource registry, ComponentSource source) {
    super(host);
    Checks.requireNonNull(source);
    this.source=source;
    attach((DataBinder)this.source);
    this.bus=context;
    this.registry=registry;
  }
  
  public final void setInstance(int instance) {
    controller.setInstance(instance);
  }
  
  public final void setActive(boolean active) {
    controller.setActive(active);
  }
  
  public final void activate() {
    controller.start();
  }
  
  public final void deactivate() {
    controller.stop();
  }
  
  public final void bindComponents() {
    // Old versions are dropped before rebinding, so rows show empty pairs until the new readers
    // reply.
    clearMaps();
    ItemBinding binding;
    PhysicalComponent[] components=this.getComponents();
    controller.clearBindings();
    for (int i=0; i < components.length; ++i) {
      PhysicalComponent component=components[i];
      // Instances 1 and 2 are the only values putItem accepts.
      for (int j=1; j <= 2; ++j) {
        binding=new ItemBinding(component, true, j);
        controller.register(binding.binder);
        binding=new ItemBinding(component, false, j);
        controller.register(binding.binder);
      }
    }
    fireDataChanged();
  }
  
  public final PhysicalComponent[] getComponents() {
    return source.getComponents();
  }
  
  public final ThresholdPair leftItemsFor(PhysicalComponent component) {
    checkComponent(component);
    if (!leftItems.containsKey(component)) {
      // The fresh pair is returned but not stored, so changes made to it never reach the model.
      return new ThresholdPair();
    }else {
      return (ThresholdPair)leftItems.get(component);
    }
  }
  
  public final ThresholdPair rightItemsFor(PhysicalComponent component) {
    checkComponent(component);
    if (!rightItems.containsKey(component)) {
      return new ThresholdPair();
    }else {
      return (ThresholdPair)rightItems.get(component);
    }
  }
  
  public final RowList buildRows() {
    RowList rows=new RowList();
    ComponentEntry entry;
    PhysicalComponent container;
    PhysicalComponent[] components=getComponents();
    int i;
    for (i=0; i < components.length; ++i) {
      container=components[i];
      entry=new ComponentEntry(container.getPosition(), leftItemsFor(container), rightItemsFor(container));
      rows.add(entry);
    }
    return rows;
  }
  
  private void clearMaps() {
    leftItems.clear();
    rightItems.clear();
  }
  
  public final void addLeftItem(PhysicalComponent component, int instance, DottedVersion version) {
    putItem(leftItems, component, instance, version);
  }
  
  public final void addRightItem(PhysicalComponent component, int instance, DottedVersion version) {
    putItem(rightItems, component, instance, version);
  }
  
  /**
   * Instance 1 sets the primary version and instance 2 the secondary. Any other value throws, but
   * only after an empty pair may already have been put into the map.
   */
  private void putItem(Map map, PhysicalComponent component, int instance, DottedVersion version) {
    Checks.requireNonNull(map, version);
    checkComponent(component);
    ThresholdPair pair=null;
    if ((pair=(ThresholdPair)map.get(component)) == null) {
      pair=new ThresholdPair();
      map.put(component, pair);
    } 
    if (instance == 1) {
      pair.setPrimary(version);
    }else if (instance == 2) {
      pair.setSecondary(version);
    }else {
      throw new IllegalArgumentException(new StringBuffer().append("Instance ").append(instance).toString());
    } 
  }
  
  public final void dispose() {}
  
  /**
   * Checks membership against a fresh call to getComponents using equals, so a component the
   * source no longer lists is rejected even if the maps still hold it.
   */
  private void checkComponent(PhysicalComponent component) {
    List components=Arrays.asList(getComponents());
    if (!components.contains(component)) {
      throw new IllegalArgumentException(new StringBuffer().append("Invalid Component ").append(component).append(" does not exsist. ").append(components).toString());
    } 
  }
  
  /**
   * Reads one version value for one component, side and instance, and writes the outcome back into
   * the outer model.
   */
  private final class ItemBinding implements MessageHandler, Handler2 {
    private final PhysicalComponent component;
    private final boolean add;
    private final int instance;
    public RadioScanner binder;
    private final ComponentModel2 outer;
    
    public ItemBinding(PhysicalComponent component, boolean add, int instance) {
      this.outer=ComponentModel2.this;
      this.component=component;
      this.add=add;
      this.instance=instance;
      this.binder=new RadioScanner(this, this, ComponentModel2.contextOf(ComponentModel2.this), ComponentModel2.registryOf(ComponentModel2.this));
    }
    
    public final void handle(MessageSink sink) {
      // The request targets the component's slot, with add choosing the left or right side, and
      // asks for VERSION at this instance.
      ContextSpec spec=ContextSpec.of(component.getPosition().getSlot(), add);
      sink.add(new DisplayString(spec, Attributes.VERSION, instance));
    }
    
    /**
     * values[0] carries the reply text. If parsing or storing it throws IllegalArgumentException,
     * the stack trace is printed and listeners are not notified.
     */
    public final void handleValues(Object[] values) {
      try {
        DisplayString dS=(DisplayString)values[0];
        DottedVersion dV=new DottedVersion(dS.text);
        if (add) {
          outer.addLeftItem(component, instance, dV);
        }else {
          outer.addRightItem(component, instance, dV);
        } 
        ComponentModel2.repaintAfterAdd(outer);
        ComponentModel2.revalidateAfterAdd(outer);
      }catch (IllegalArgumentException ex) {
        ex.printStackTrace();
      } 
    }
    
    /**
     * On a failed read the slot is set to DottedVersion.EMPTY, and listeners are still notified
     * afterwards.
     */
    public final void handle(MessageSink sink, Context3 context) {
      if (add) {
        outer.addLeftItem(component, instance, DottedVersion.EMPTY);
      }else {
        outer.addRightItem(component, instance, DottedVersion.EMPTY);
      } 
      // A 'G' code or a carriage-return status asks the reader to retry later; any other failure
      // leaves the slot empty.
      if (sink.hasCode((int)'G') || sink.status == '\r') {
        binder.retryLater();
      } 
      ComponentModel2.repaintAfterRemove(outer);
      ComponentModel2.revalidateAfterRemove(outer);
    }
  }
  
  /** Tells the listeners that the versions changed. */
  private void repaint() {
    fireDataChanged();
  }
  
  /** The versions were read (or failed): the model holds its values from now on. */
  private void revalidate() {
    initialize();
  }
  
  /**
   * These static accessors let the inner ItemBinding reach the outer model's private fields and
   * methods.
   */
  public static Bus contextOf(ComponentModel2 hv) {
    return hv.bus;
  }
  
  public static NodeSource registryOf(ComponentModel2 hv) {
    return hv.registry;
  }
  
  public static void repaintAfterAdd(ComponentModel2 hv) {
    hv.repaint();
  }
  
  public static void revalidateAfterAdd(ComponentModel2 hv) {
    hv.revalidate();
  }
  
  public static void repaintAfterRemove(ComponentModel2 hv) {
    hv.repaint();
  }
  
  public static void revalidateAfterRemove(ComponentModel2 hv) {
    hv.revalidate();
  }
}
