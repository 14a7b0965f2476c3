/*
 * Lets the user pick one module node, showing the current choice in an embedded selector and
 * offering all modules in a popup list opened by the button or toggled by F9. Choices from either
 * selector go through select, which stores the node, redraws the embedded view as the tree rooted
 * above that node and runs every registered callback. setModules replaces the popup's contents and
 * carries the previous selection over by equality, moving it to the nearest node the layout
 * options allow selecting. When the panel is disabled a card layout swaps the embedded view for a
 * blank placeholder.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class ModuleSelectorPanel extends BasePanel {

    private final Options metrics = new Options(true);
    private final JPopupMenu popup;
    private final JButton selectButton;
    private final PartnerSelector selectedView;
    private final PartnerSelector moduleList;
    private final List listeners = new ArrayList();
    private final LayoutOptions hierarchy;
    private final JScrollPane scrollPane;

    /**
     * Current selection; select compares it by identity, so a node equal to it but a different
     * object still counts as a change.
     */
    public Badge selected;
    /**
     * Set by setPendingSelection and by setModules after it notifies; while it is null, the next
     * setModules that finds the selection always notifies listeners.
     */
    private Badge lastSelected;

    private JPanel cards = new JPanel();
    private CardLayout cardLayout = new CardLayout();
    private JComponent blankPanel = new JPanel();

    private Decorator decorator;

    public ModuleSelectorPanel(final LayoutOptions hier) {
        super(new FormLayout());
        this.hierarchy = hier;

        this.decorator = new Decorator();
        // Starts inactive; setSettings later gives it a popup menu handler.
        this.decorator.active = false;

        // View of the current selection; choosing a node in it selects that node.
        this.selectedView = new PartnerSelector(false, true, false, this.metrics);
        this.selectedView.hintText = "Right click for menu";
        this.selectedView.setBorder(null);
        this.selectedView.addCallback(new Callback() {
            public final void run() {
                ModuleSelectorPanel.selectNode(ModuleSelectorPanel.this, ModuleSelectorPanel.getSelectedView(ModuleSelectorPanel.this).getSelection());
            }
        });
        this.selectedView.setDecorator(this.decorator);

        // Module list shown in the popup: a chosen module is selected and the popup closed.
        this.moduleList = new PartnerSelector(false, true, false, this.metrics);
        this.moduleList.addCallback(new Callback() {
            public final void run() {
                final Badge sel = ModuleSelectorPanel.getModuleList(ModuleSelectorPanel.this).getSelection();
                // A callback with no selection is ignored, so the popup stays open.
                if (sel == null) {
                    ;
                } else {
                    ModuleSelectorPanel.selectNode(ModuleSelectorPanel.this, sel);
                    ModuleSelectorPanel.hidePopupOf(ModuleSelectorPanel.this);
                }
            }
        });

        this.scrollPane = new JScrollPane(ModuleSelectorPanel.this.moduleList);
        this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Vertical scrolling moves 30 pixels per unit; with horizontal scrolling off, the list's
        // preferred width decides the viewport width set in showPopup.
        this.scrollPane.getVerticalScrollBar().setUnitIncrement(30);
        this.scrollPane.setBorder(null);

        this.popup = new JPopupMenu();
        this.popup.add(this.scrollPane);

        this.selectButton = new JButton("Select new module (F9)");
        this.selectButton.setIcon(IconLoader.selectModuleIcon.getIcon(this));
        this.selectButton.setHorizontalTextPosition(SwingConstants.LEFT);
        this.selectButton.addActionListener(new ActionListener() {
            public final void actionPerformed(final ActionEvent e) {
                ModuleSelectorPanel.this.showPopup();
            }
        });

        this.blankPanel.setBackground(ColorPalette.getColor("SecondaryTwo"));
        final EdgeBorder eb = new EdgeBorder(3);
        eb.lineColor = Color.GRAY;
        this.blankPanel.setBorder(eb);

        this.blankPanel.setEnabled(false);
        this.blankPanel.setPreferredSize(Options.SMALL_SIZE);

        // The card names here must match those shown by setEnabled.
        this.cards.setLayout(this.cardLayout);
        this.cards.add(this.selectedView, "TopContainer");
        this.cards.add(this.blankPanel, "BlankComponent");
        this.add(this.cards, new GridBagSpec(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.selectButton, new GridBagSpec(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 12, 0, 0), 0, 0));

        // Toggles the popup rather than only opening it.
        WindowUtils.bindKey(this, 120 /* F9 */, new ActionListener() {
            public final void actionPerformed(final ActionEvent e) {
                if (!isPopupShowing(ModuleSelectorPanel.this)) {
                    ModuleSelectorPanel.this.showPopup();
                } else {
                    hidePopupOf(ModuleSelectorPanel.this);
                }
            }
        });
    }

    private boolean isPopupVisible() {
        return this.popup.isVisible();
    }

    public final void showPopup() {
        this.requestFocusInWindow();

        // Sizes are read before moduleList.refresh() runs; the height is capped at 500 pixels and
        // the rest scrolls.
        final int width = (int) this.moduleList.getPreferredSize().getWidth();
        final int height = Math.min(500, (int) this.moduleList.getPreferredSize().getHeight());

        this.moduleList.refresh();

        this.scrollPane.getViewport().setPreferredSize(new Dimension(width, height));

        final int px = ((int) this.popup.getPreferredSize().getWidth());
        // Opens just below the button with its right edge aligned to the button's: a 200-pixel
        // button and a 320-pixel popup give x = -120.
        this.popup.show(this.selectButton, this.selectButton.getWidth() - px, this.selectButton.getHeight());
    }

    private void hidePopup() {
        this.popup.setVisible(false);
    }

    /**
     * Replaces the popup's list with the given roots; the old selection is looked up by equality
     * in the new trees and replaced by the found instance, or dropped to null when absent.
     */
    public final void setModules(final Badge[] modules) {
        this.moduleList.setItems(Arrays.asList(modules), new SelectionModel2(), this.hierarchy);
        if (this.selected != null) {
            this.selected = findInList(this.selected, modules);
            if (null != this.selected) {
                final Badge resolved = this.resolveVisible(this.selected);
                assert resolved != null;

                // Listeners run when the selectable node differs from the found one or when
                // lastSelected is null; otherwise the new instance is kept without notifying.
                if (this.selected != resolved || this.lastSelected == null) {
                    this.selected = resolved;
                    this.lastSelected = this.selected;
                    this.updateSelectionPath();
                    this.notifyListeners();
                }
            }
        }
        // With nothing selected and at least one module, the list is asked to select its first
        // item.
        if (this.selected == null && modules.length > 0) {
            this.moduleList.selectFirst();
        }
        // Runs in every case; it does nothing while there is no selection.
        this.updateSelectionPath();
    }

    /**
     * Searches the roots in array order and returns the first match, so among equal nodes the
     * earliest found depth first wins.
     */
    private static Badge findInList(final Badge item, final Badge[] modules) {
        for (int i = 0; i < modules.length; i++) {
            Badge found = findNode(item, modules[i]);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Checks prt before its children, recursing into each child in order; returns null when no
     * node in the subtree equals item.
     */
    private static Badge findNode(final Badge item, final Badge prt) {
        if (item.equals(prt)) {
            return prt;
        }
        for (int i = 0; i < prt.getChildren().length; i++) {
            Badge found = findNode(item, prt.getChildren()[i]);
            if (found != null) return found;
        }
        return null;
    }

    private boolean hasSelection() {
        return this.selected == null ? false : rootOf(this.selected) != null;
    }

    /**
     * Follows getParent() from node up to the node that has no parent; node must not be null.
     */
    private static Badge rootOf(final Badge node) {
        Badge root;
        for (root = node; root.getParent() != null; root = root.getParent()) {
            ;
        }
        return root;
    }

    /**
     * Rebuilds the embedded view from a one-element list holding the selection's root and a fresh
     * SelectionModel2, then marks the node; without a selection the view keeps what it showed.
     */
    private void updateSelectionPath() {
        if (this.hasSelection()) {
            final SelectionModel2 model = new SelectionModel2();
            final Badge root = rootOf(this.selected);

            final List path = new ArrayList();
            path.add(root);

            this.selectedView.setItems(path, model, this.hierarchy);
            this.selectedView.setSelection(this.selected);
        }
    }

    /**
     * Duplicates, judged by equals, are skipped, so a callback added twice runs once per
     * notification.
     */
    public final void addListener(final Callback cb) {
        if (!this.listeners.contains(cb)) this.listeners.add(cb);
    }

    public final void removeListener(final Callback cb) {
        this.listeners.remove(cb);
    }

    /**
     * A null pending clears lastSelected but keeps the current selection, so the next setModules
     * that finds the selection notifies listeners even if it did not move.
     */
    public final void setPendingSelection(final Badge pending) {
        this.lastSelected = pending;
        if (pending != null) {
            this.selected = pending;
        }
    }

    /**
     * A null newLeaf clears the selection and still notifies listeners, while the embedded view
     * stays as it was.
     */
    private void select(final Badge newLeaf) {
        if (this.selected != newLeaf) {
            this.selected = newLeaf;
            this.updateSelectionPath();
            this.notifyListeners();
        }
    }

    /**
     * Returns item when the layout options allow selecting it, otherwise their nearest selectable
     * node; setModules asserts the result is not null.
     */
    private Badge resolveVisible(final Badge item) {
        if (this.hierarchy.isSelectable(item)) {
            return item;
        }
        return this.hierarchy.nearestSelectable(item);
    }

    /**
     * Runs callbacks in registration order; a callback that adds or removes a listener during this
     * loop makes the iterator throw ConcurrentModificationException.
     */
    private void notifyListeners() {
        for (Iterator it = this.listeners.iterator(); it.hasNext();) {
            ((Callback) it.next()).run();
        }
    }

    /**
     * Disabling shows the blank card in place of the selection view; enabling shows the view
     * again.
     */
    public void setEnabled(final boolean enable) {
        super.setEnabled(enable);
        this.cardLayout.show(this.cards, enable ? "TopContainer" : "BlankComponent");
    }

    /**
     * Each selector gets its own BindingSet built from the same three sources.
     */
    public final void setBindings(final Model src, final PortStatusModel pm, final Handler ao) {
        this.selectedView.bindings = new BindingSet(src, pm, ao);
        this.moduleList.bindings = new BindingSet(src, pm, ao);
    }

    /**
     * A new handler with the default items replaces any earlier one on the embedded view's
     * decorator.
     */
    public final void setSettings(final Settings settings) {
        final PopupMenuHandler menu = new PopupMenuHandler(PopupMenuHandler.defaultItems, false);
        menu.setSettings(settings);
        this.decorator.menuHandler = menu;
    }

    /**
     * Static accessors through which the constructor's anonymous callbacks reach the panel's
     * private members and methods.
     */
    public static PartnerSelector getSelectedView(final ModuleSelectorPanel inst) {
        return inst.selectedView;
    }

    public static void selectNode(final ModuleSelectorPanel inst, final Badge newLeaf) {
        inst.select(newLeaf);
    }

    public static PartnerSelector getModuleList(final ModuleSelectorPanel inst) {
        return inst.moduleList;
    }

    public static void hidePopupOf(final ModuleSelectorPanel inst) {
        inst.hidePopup();
    }

    public static boolean isPopupShowing(final ModuleSelectorPanel inst) {
        return inst.isPopupVisible();
    }
}
