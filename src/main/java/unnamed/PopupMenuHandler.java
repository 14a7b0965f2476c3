/*
 * Builds context menus on demand. A TrackMenuBuilder supplies the base items for the clicked node,
 * and each registered contributor may then append its own items after a separator. Selection
 * events go straight to the builder's action dispatch.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Builds and shows context menus for nodes, adding items from registered
 * contributors.
 */
public final class PopupMenuHandler
{

   public static final String[] defaultItems = {
    "DiagProblemsActiveAlarms", "ConfEditPlugins",
    "DiagSystemControls", "DiagParts", "DiagPerformanceMonitor",
    "DiagHistory"};

   public static final String[] terminalItems = {
    "DiagTerminalSummary", "DiagProblemsActiveAlarms",
    "DiagProblemsEventBrowser"};

   private final TrackMenuBuilder itemProvider;
   /**
    * Because this is a HashSet, a contributor added twice appears once, and contributor groups
    * follow no fixed order.
    */
   private final Set contributors = new HashSet();

   public PopupMenuHandler(String[] menuItems)
   {
      // Passes hasRename as true.
      this(menuItems, true);
   }

   public PopupMenuHandler(String[] menuItems, 
      boolean hasRename)
   {
      itemProvider = new TrackMenuBuilder(menuItems, hasRename);
   }

   public final void addContributor(ComponentFactory2 gen)
   {
      contributors.add(gen);
   }

   /** The terminal's own items join the menu as a contributor; null adds none. */
   public final void setSettings(Settings settings)
   {
      if (settings != null)
         addContributor(settings);
   }

   public final void showPopup(MouseEvent event, Selectable dn,
      BiMap dt)
   {
      event.consume();
      JPopupMenu menu = new JPopupMenu();
      JComponent[] items = itemProvider.createView(dn, dt);
      addComponents(menu, items);
      for (Iterator i = contributors.iterator(); i.hasNext();)
      {
         ComponentFactory2 cm = (ComponentFactory2) i.next();
         JComponent[] xitems = cm.createView(dn, dt);
         // Adds a separator only before a contributor that returns items, so empty contributions
         // leave no stray lines.
         if (xitems.length > 0)
         {
            menu.addSeparator();
         }
         addComponents(menu, xitems);
      }
      // Opens the menu at the click point, relative to the component that received the event.
      menu.show(event.getComponent(), event.getX(),
         event.getY());
   }

   private static void addComponents(JPopupMenu menu,
      JComponent[] items)
   {
      for (int i = 0; i < items.length; i++)
         menu.add(items[i]);
   }

   public final void handleSelect(MouseEvent event, Selectable dn)
   {
      event.consume();
      // Runs the builder's action for the node without opening a menu.
      itemProvider.dispatchAction(dn);
   }
}
