package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Model of VLAN membership items, which are looked up by name.
 */
public final class ComponentGroup extends ModelController implements DataSource,Identifiable2 {
  
  /**
   * Every item event is passed on to this model with the same flag.
   */
  private ItemFactory itemFactory = new ItemFactory(new ChangeListener2() {
    public final void onChange(final FlagEvent ec) {
      ComponentGroup.this.fireWithFlag(ec.flag);
    }
  });

  private List items = new ArrayList();
  
  /** Non-empty items by name. */
  private Map itemsByName = new HashMap();
  
  /** Local cache value for {@link #isReady()}. */
  private boolean ready2;
  
  /** Main object reference. */
  private StateNode primary = null;
  
  private ValueHolder secondary;
  
  /**
   * Create the model.
   *
   * @param id Identifier provider.
   * @param primary Main element to link against.
   */
  public ComponentGroup(
      final Described id,
      final StateNode primary,
      final ValueHolder secondary) {
      
    super(id);
    Checks.requireNonNull(primary, secondary);
    this.secondary = secondary;
    this.primary = primary;
    bind((Bindable)this.primary);
    bind((Bindable)this.secondary);
    // Secondary is bound twice: once as a Bindable and once as a change listener.
    addListener((ChangeListener4)this.secondary);
  }
  
  public final void onSourceChanged(final ChangeEvent3 vk) {
    // Only changes coming from secondary rebuild the membership. Changes from primary are ignored
    // here.
    if (vk.getSource() == this.secondary) {
      this.fireChanged();
    }
  }
  
  private void fireChanged() {
    EthernetVlanPortSet[] vlans = this.secondary.getValue().rules;
    for (int i = 0; i < vlans.length; i++) {
      EthernetVlanPortSet vlan = vlans[i];
      /* Assume unique port number -> item mapping. */      
      for (int j = 5; j < vlan.getPortCount(); j++) {
        String port = vlan.getPortLabel(j);
        if (port != null) {
          // Port slots below 5 are skipped. Slot j feeds item "C(j-4)", so slot 5 goes to "C1" and
          // slot 7 to "C3". The name is looked up in itemsByName first, then in the full items
          // list; a name in neither (the items not read yet) is skipped.
          VlanMembershipHolder item = this.findItem("C" + String.valueOf((j + 1) - 5));
          if (item != null) {
            item.membership.add(port);
          }
        }
      }
    }
  }

  private VlanMembershipHolder findItem(final String name) {
    VlanMembershipHolder found = this.getItem(name);
    for (int i = 0; found == null && i < items.size(); i++) {
      VlanMembershipHolder item = (VlanMembershipHolder)items.get(i);
      if (name.equals(item.name)) {
        found = item;
      }
    }
    return found;
  }

  /**
   * Cache the ready state of the primary node.
   */
  private void startRun() {
    // Ready means the first READY_STATE element is 1. It is read once per start and then cached.
    this.ready2 = this.primary.read(Attributes.READY_STATE)[0] == 1;
  }

  /**
   * The memberships have been read with the models they depend on: the model starts and tells its
   * listeners.
   */
  public final void onConnect() {
    start();
    fireStop();
  }

  /** Start lifecycle. */
  public final void start() {
    // The superclass start runs before the ready state is read.
    super.start();
    // read in the own state.
    this.startRun();
  }
  
  /** Get the factory for the item views. */
  public final ViewFactory getPrimary() {
    return itemFactory;
  }
  
  /** Get the table entries. */
  public final List getEntries() {
    return items;
  }
  
  /** Collapse the table, leaving only entries which are not empty. */ 
  public final void onBeforeStart() {
    // Rebuilt from scratch, so items that became empty drop out while the items list stays
    // unchanged.
    itemsByName = new HashMap();
    for(int i = 0; i < items.size(); i++) {
        VlanMembershipHolder item = (VlanMembershipHolder)items.get(i);
      if(!item.isEmpty()) {
        itemsByName.put(item.name, item);
      }
    }
  }
  
  /** Get the item count. */
  public final int getItemCount() {
    // Counts only the non-empty items kept by onBeforeStart, not items.size().
    return itemsByName.size();
  }

  /** {@inheritDoc} */
  public final boolean isReady() {
    return ready2;
  }

  /** Returns {@link #isReady()}. */
  public final boolean requiresSetup() { 
    return ready2;
  }

  public final VlanMembershipHolder getItem(final String name) {
    return (VlanMembershipHolder)this.itemsByName.get(name);
  }
}
