/*
 * Builds physical card components and works out their icons from a module's slot layout. Slot
 * numbers from 1 to the module's base count are low positions, and the next offset slots are high
 * positions. The controller and outdoor unit cards have positions of their own. reset starts the
 * result list again with a controller card, and addItems appends further cards. A radio access
 * card is always followed by its outdoor unit. Labels come from the config, and registry access
 * comes from the superclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MetricCollector extends AbstractCollector {
   private final LabelProvider config;
   /**
    * Holds only what reset and addItems produce; components created by the constructor's addEntry
    * calls are not stored here.
    */
   private List results = new ArrayList();

   public MetricCollector(LabelProvider config, TableRegistry registry) {
      super(registry);
      Checks.requireNonNull(config);
      this.config = config;
      // Nine card types are created here, one component each, with the config's default label
      // passed as the icon argument.
      this.addEntry(CardType.DATA_ACCESS_CARD);
      this.addEntry(CardType.RADIO_ACCESS_CARD);
      this.addEntry(CardType.ETHERNET_DATA_ACCESS_CARD);
      this.addEntry(CardType.ETHERNET_DATA_ACCESS_CARD_12);
      this.addEntry(CardType.SDH_MULTIPLEX_DATA_ACCESS_CARD);
      this.addEntry(CardType.NODE_PROTECTION_CARD);
      this.addEntry(CardType.PROTECTION_CARD);
      this.addEntry(CardType.PROTECTION_CARD_2);
      this.addEntry(CardType.AUXILIARY_CARD);
   }

   private void addEntry(CardType kind) {
      this.newItem(kind, this.config.getDefaultLabel(kind));
   }

   /**
    * Example: base 4 and offset 2 make slots 1 to 4 low and slots 5 and 6 high. Slot 0 or slot 7
    * gives a null type, which is passed on to createEntry.
    */
   public final ComponentIcon createItem(ModuleMode module, int slot) {
      int base;
      int total = (base = module.getBase()) + module.offset;
      PositionKind type = selectType(slot, base, total);
      return createEntry(module, type, slot);
   }

   public final int getSize(ModuleMode module) {
      return module.getBase() + module.offset;
   }

   private static PositionKind selectType(int slot, int base, int total) {
      if (slot >= 1 && slot <= base) {
         return PositionKind.LOW;
      } else {
         // Any slot below 1 or above base + offset matches no range and returns null.
         return slot > base && slot <= total ? PositionKind.HIGH : null;
      }
   }

   private static ComponentIcon createEntry(ModuleMode module, PositionKind type, int slot) {
      ComponentIcon icon;
      // If no icon resolves for the module, type and index, the call fails with
      // IllegalArgumentException.
      if ((icon = ComponentIcon.resolve(module, type, ComponentIcon.findIndex(module, type, slot))) != null) {
         return icon;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Clears everything first, so the list then holds exactly the controller card built for slot 1.
    */
   public final void reset(ModuleMode module) {
      this.results.clear();
      this.results.addAll(Arrays.asList(this.buildItems(module)));
   }

   /**
    * The count is used as the slot number for the card; it does not set how many cards are built.
    */
   public final void addItems(ModuleMode module, CardType kind, int count) {
      PhysicalComponent[] items = this.buildItemsFor(module, kind, count);
      this.results.addAll(Arrays.asList(items));
   }

   /**
    * Returns a new array on every call, so callers can change it without affecting the list.
    */
   public final PhysicalComponent[] getItems() {
      return (PhysicalComponent[])this.results.toArray(new PhysicalComponent[this.results.size()]);
   }

   private PhysicalComponent[] buildItems(ModuleMode module) {
      Checks.requireNonNull(module);
      return this.buildItemsFor(module, CardType.NODE_CONTROLLER_CARD, 1);
   }

   private PhysicalComponent[] buildItemsFor(ModuleMode module, CardType kind, int count) {
      PhysicalComponent[] items;
      int index;
      CardType lastKind;
      // a radio access card comes together with its outdoor unit
      if (kind == CardType.RADIO_ACCESS_CARD) {
         // Both the radio card and its outdoor unit are built with the same slot number, the radio
         // card first.
         items = new PhysicalComponent[2];
         items[0] = this.buildItem(module, CardType.RADIO_ACCESS_CARD, count);
         index = 1;
         lastKind = CardType.OUTDOOR_UNIT;
      } else {
         items = new PhysicalComponent[1];
         index = 0;
         lastKind = kind;
      }

      items[index] = this.buildItem(module, lastKind, count);
      return items;
   }

   private PhysicalComponent buildItem(ModuleMode module, CardType kind, int index) {
      return this.newItem(kind, createEntry(module, positionKindOf(module, kind, index), index));
   }

   /**
    * The controller card sits at the controller position and an outdoor unit at the outdoor unit of
    * its number; every other card at the slot of its number, in the low or the high range.
    */
   private static PositionKind positionKindOf(ModuleMode module, CardType kind, int slot) {
      if (kind.kind == CardViewKind.CONTROLLER) {
         return PositionKind.CONTROLLER;
      }
      if (kind.kind == CardViewKind.OUTDOOR_UNIT) {
         return PositionKind.OUTDOOR_UNIT;
      }
      int base = module.getBase();
      return selectType(slot, base, base + module.offset);
   }

   private PhysicalComponent newItem(CardType kind, ComponentIcon icon) {
      PhysicalComponent card = null;

      try {
         // The event OID range and the protectable flag come from the card type itself.
         card = new PhysicalComponent(kind, this.registry, this.config.getDefaultLabel(kind), icon, kind.getEventOidRange(), kind.protectable);
      } catch (Exception ex) {
         assert false;
      }
      return card;
   }

}
