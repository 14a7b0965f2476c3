/*
 * Builds a Swing grid panel of slot rows from a SlotManager, with optional labels and check boxes,
 * and paints it through an occupancy grid and a slot renderer. The constructor creates one row per
 * slot, places it left or right by the slot's alignment, then builds the grid, selection model and
 * renderer over those rows. The shared refresh callback, registered for the configuration and each
 * slot's button and label keys, updates the selection model and repaints. update() refreshes every
 * row and chooses the renderer mode from the bridge mode.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A slot panel.
 */
public class PanelController {
	/**
	 * Both labels carry the same text and, only when labeled, head columns 0 and 6 above the check
	 * boxes.
	 */
	private final JLabel ethLabel = new JLabel(Messages.get("ETH_AGGREGATED"));
	private final JLabel ethLabelRight = new JLabel(Messages.get("ETH_AGGREGATED"));
	
	private final FormLayout model = new FormLayout();
	
	/** The controller's view. Guaranteed to not be null */
	public final BasePanel panel = new BasePanel(model) {
		// Fills the background, then draws the occupancy grid, the slot renderer and finally the
		// child components on top.
		public final void paint(Graphics g) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
			
			PanelController.getNavigator(PanelController.this).draw((Graphics2D)g, new Color(0xFEFBB9));
			PanelRenderer slotRenderer = PanelController.getRenderer(PanelController.this);
			getLocation();
			isEnabled();
			slotRenderer.paint((Graphics2D)g);
			paintChildren(g);
		}
	};
	
	private final SlotManager config;
	private final RstpBridgeModel owner;
	private final OccupancyGrid navigator;
	private final SlotSelectionModel selectionModel;
	public final PanelRenderer renderer;
	private final ComponentBinder buttonGroup = new ComponentBinder();

	private LabeledComponentWrapper[] rows;	// The rows of this panel
	
	/**
	 * Registered for the configuration and for every slot's button and label keys; it updates the
	 * selection model and repaints.
	 */
	private Callback refreshListener = new Callback() {
		public final void run() {
			refreshPanel(PanelController.this);	
		}
	};
	
	/**
	 * Creates a panel.
	 * 
	 * @param config the slot configuration
	 * @param owner the owning bridge model, may be null
	 * @param labeled whether labels and check boxes are added
	 */
	public PanelController(SlotManager config, RstpBridgeModel owner, boolean labeled) {
		// With an empty map, every row builds its own component.
		this(config, owner, labeled, new HashMap());
	}
	
	/**
	 * Creates a panel.
	 *
	 * @param config the slot configuration
	 * @param owner the owning bridge model, may be null
	 * @param labeled whether labels and check boxes are added
	 * @param components components to use for slots, keyed by slot
	 */
	public PanelController(SlotManager config, RstpBridgeModel owner, boolean labeled, Map components) {
		this.config = config;
		SelectionTracker d = new SelectionTracker();
		d.register(this.config, this.panel, this.refreshListener);
		
		this.owner = owner;
		
		Insets insets = new Insets(6, 6, 6, 6);
		if (labeled) {
			panel.add(ethLabel, new GridBagBuilder(0, 0).center().constraints);
			panel.add(ethLabelRight, new GridBagBuilder(6, 0).center().constraints);
		}

		// Create the rows, adding components to the panel
		this.rows = new LabeledComponentWrapper[this.config.getSlotCount()];
		for(int i = 0; i < this.config.getSlotCount(); i++) {
			final LevelInfo slot = this.config.getSlot(i);
			
			// A component supplied in the map for this slot is wrapped and given a MarkerBorder;
			// otherwise the wrapper creates its own.
			if(components.containsKey(slot)) {
				rows[i] = new LabeledComponentWrapper(slot, (JComponent)components.get(slot));
				rows[i].panel.setBorder(new MarkerBorder(rows[i]));
			}
			else {
				rows[i] = new LabeledComponentWrapper(slot, true);
			}
			
			// Left-aligned slots go in column 5, with their check box in column 6; others go in
			// column 1, with the check box in column 0. Grid row is slot.row plus 1 because row 0
			// holds the labels.
			if (slot.alignment.isLeft()) {
				panel.add(rows[i].panel,
					new GridBagBuilder(5, 1 + slot.row)
					.setInsets(new Insets(6, 6, 6, 6)).left()
					.constraints);
			} else {
				panel.add(rows[i].panel,
					new GridBagBuilder(1, 1 + slot.row)
					.setInsets(new Insets(6, 6, 6, 6)).right()
					.constraints);
			}
			
			boolean visible = slot.visibility.isVisible();
			rows[i].panel.setVisible(visible);
			// Visibility is set on the row and recorded with the panel, so the two agree.
			panel.setChildVisible(rows[i].panel, visible);
			
			if(labeled) {
				// Mnemonics count up from '1' by index: slot 0 gets '1', slot 2 gets '3'.
				final int mnemonic = (int)'1' + i;
				rows[i].setMnemonic(mnemonic);
				final FocusCheckBox checkBox = new FocusCheckBox();
				checkBox.setMnemonic(mnemonic);

				
				this.buttonGroup.register(checkBox, slot.buttonKey);
				if (slot.alignment.isLeft()) {
					panel.add(checkBox, new GridBagBuilder(6, 1 + slot.row)
								.setInsets(insets).center().constraints);
				} else {
					panel.add(checkBox, new GridBagBuilder(0, 1 + slot.row)
								.setInsets(insets).center().constraints);
				}
				
				// Enables the check box only while its slot is visible, each time the tracker runs
				// the callback.
				new SelectionTracker().register(slot.visibility, panel, new Callback() {
					public void run() {
						checkBox.setEnabled(slot.visibility.isVisible());
					}
				});
			}
			
			new SelectionTracker().register(new ObservableProperty[] { slot.buttonKey, slot.labelKey }, this.panel, this.refreshListener);
		}
		
		// Three spacers fill columns 2 to 4, between the right-aligned and left-aligned slot
		// columns.
		this.panel.add(new Spacer(), new GridBagSpec(2, 0, 1, 4, 0, 0, 10, 1, new Insets(0, 0, 0, 0), 35, 0));
		this.panel.add(new Spacer(), new GridBagSpec(3, 0, 1, 4, 1, 0, 10, 1, new Insets(0, 0, 0, 0), 80, 0));
		this.panel.add(new Spacer(), new GridBagSpec(4, 0, 1, 4, 0, 0, 10, 1, new Insets(0, 0, 0, 0), 31, 0));
		
		this.navigator = new OccupancyGrid(this.model, 7, 6);
		this.selectionModel = new SlotSelectionModel(this.navigator);
		this.renderer = new PanelRenderer(this.rows, this.navigator);
		
		// Runs only after selectionModel exists, since refreshPanel dereferences it.
		this.refreshPanel();

		this.panel.setOpaque(false);
		this.panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
	}

	/**
	 * Handles the refresh event fired by the callback.
	 * 
	 */
	private void refreshPanel() {
		this.selectionModel.update(this.config);
		this.panel.repaint();
	}
	
	/**
	 * Refreshes every row, then sets the renderer mode; TRANSPARENT becomes TRANSPARENT_BRIDGED
	 * only when an owner exists and reports bridged.
	 */
	public final void update() {
		BridgeMode mode = this.config.getMode();

		for(int i = 0; i < this.rows.length; i++) {
			refreshRow(this.rows[i]);
		}

		if(mode == BridgeMode.TRANSPARENT) {	// Transparent or bridged transparent
			if(this.owner != null && this.owner.isBridged()) {
				this.renderer.setMode(PanelRenderer.TRANSPARENT_BRIDGED);
			} else {
				this.renderer.setMode(PanelRenderer.TRANSPARENT);
			}
		} else if(mode == BridgeMode.MIXED) {
			this.renderer.setMode(PanelRenderer.MIXED);
		}else if(mode == BridgeMode.VLAN) {
			this.renderer.setMode(PanelRenderer.VLAN);
		} else if(mode == BridgeMode.BRIDGED_MIXED) {
			this.renderer.setMode(PanelRenderer.BRIDGED_MIXED);
		} else if(mode == BridgeMode.BRIDGED_VLAN) {
			this.renderer.setMode(PanelRenderer.BRIDGED_VLAN);
		} else {
			// Any other mode leaves the renderer mode unchanged, and fails here when assertions
			// are enabled.
			assert false;
		}
		
		this.panel.repaint();			
	}

	/**
	 * Refreshes one row, re-reading all the slot info from its configuration.
	 *
	 * @param row The row to refresh
	 */
	private static void refreshRow(LabeledComponentWrapper row) {
		row.refresh();
	}
	
	/**
	 * Static accessors let the anonymous paint override and callback reach this controller's
	 * private state.
	 */
	static OccupancyGrid getNavigator(PanelController x) {
		return x.navigator;
	}
	
	static PanelRenderer getRenderer(PanelController x) {
		return x.renderer;
	}
	
	static void refreshPanel(PanelController x) {
		x.refreshPanel();
	}

}
