/*
 * Lays out labeled form rows. Each distinct row key gets one EntryBinding with a label and a row
 * index, and every FormRow added under that key puts its component on the panel through that
 * binding. Rows arrive in numbered generations, one per addEntries call. Components added through
 * add(Component, Object) reserve their gridy, and new bindings skip reserved indices. A label is
 * shown when any of its components is visible, and enabled when a visible one is enabled.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class IndexedPanel extends BasePanel {
	/**
	 * Bindings keyed by FormRow.key; a key seen again reuses its binding and index.
	 */
	private Map	 entriesByKey = new HashMap();
	/**
	 * Rows claimed through add(Component, Object), stored as Integer values.
	 */
	private List usedIndices = new ArrayList();

	private final FormMnemonics layout;
	private int generation;
	/**
	 * Next candidate index for a new binding; it only increases.
	 */
	private int nextIndex;

	public IndexedPanel() {
		this(new FormMnemonics());
	}
	
	public IndexedPanel(FormMnemonics layout) {
		super(new FormLayout());
		this.layout = layout;
	}
	
	/**
	 * Adds the given entries as a new generation.
	 * 
	 * @param list entries to add
	 */
	public final void addEntries(List list) {
		// Incremented before use, so generations start at 1, which addEntry asserts.
		++generation;

		for(Iterator i = list.iterator(); i.hasNext();) {
			FormRow row = (FormRow)i.next();
			addEntry(generation, row);
		}//for
	}//addEntries
	
	/**
	 * Adds an entry, creating its binding with a unique index on first use.
	 * 
	 * @param i which generation?
	 * @param row which entry?
	 */
	public final void addEntry(int i, FormRow row) {
		assert i != 0;

		EntryBinding binding;

		if((binding = (EntryBinding)entriesByKey.get(row.key)) == null) {
			binding = createEntry(row);
		}

		binding.bindEntry(row, i);
	}

	private EntryBinding createEntry(FormRow row) {
		// Skips reserved rows. Example: with 0 and 1 reserved and nextIndex 0, the binding gets 2
		// and nextIndex becomes 3.
		for(; usedIndices.contains(new Integer(nextIndex)); ++nextIndex) {
			;
		}//for

		EntryBinding binding = new EntryBinding(this, row, nextIndex++);
		entriesByKey.put(row.key, binding);
		return binding;
	}

	public void add(Component component, Object o) {
		// The constraints must be GridConstraints, or the cast throws.
		reserveIndex(((GridConstraints)o).gridy);
		super.add(component, o);
	}

	private void reserveIndex(int i) {
		usedIndices.add(new Integer(i));
	}
	
	public final class EntryBinding implements RefreshTarget {
		private final JLabel label;
		private final FormRow entry;
		private final int index;
		private final List components;
		private final ComponentAdapter resizeListener;
		private PropertyChangeListener enabledListener;
		private final IndexedPanel owner;

		public EntryBinding(IndexedPanel owner, FormRow entry, int index) {
			this.owner = owner;
			components = new ArrayList();
			resizeListener = new VisibilityRefreshListener(this);
			enabledListener = new PropertyChangeListener() {
				@Override
				public final void propertyChange(PropertyChangeEvent event) {
					refreshState();
				}
			};

			this.entry = entry;
			this.index = index;

			label = new JLabel(this.entry.text);
			label.setIcon(this.entry.icon);
			// For NumericComboBox and Slider, the label points at the inner editor or slider
			// rather than the wrapper.
			label.setLabelFor(unwrapComponent(this.entry.component));

			owner.layout.addComponent(label, this.entry.labelConstraints);
			// bypasses the index reservation of IndexedPanel.add
			IndexedPanel.super.add(label, this.entry.createConstraints(this.index));
		}//EntryBinding()


		/**
		 * A hidden component counts toward neither flag; with no components, the label is hidden
		 * and disabled.
		 */
		public void refreshState() {
			boolean anyVisible = false;
			boolean anyEnabled = false;

			for(Iterator i =  components.iterator(); i.hasNext();) {
				Component component;
				
				if((component = (Component)i.next()).isVisible()) {
					anyVisible = true;
					
					if(component.isEnabled()) {
						anyEnabled = true;
					}//if
				}//if
			}//for

			label.setVisible(anyVisible);
			label.setEnabled(anyEnabled);
		}//refreshState()


		private JComponent unwrapComponent(JComponent component) {
			if(component instanceof NumericComboBox) {
				return ((NumericComboBox)component).getNumericEditor();
			}

			if(component instanceof Slider) {
				return ((Slider)component).getSliderComponent();
			}
			
			return component;
		}

		/**
		 * Each call adds one more component to this binding, placed by constraints built from its
		 * generation and the binding's index, and registers the listeners that keep the label in
		 * step.
		 */
		public final void bindEntry(FormRow row, int i) {
			JComponent component = row.component;
			IndexedPanel.super.add(component, row.createConstraints(i, index));
			component.addComponentListener(resizeListener);
			component.addPropertyChangeListener("enabled", enabledListener);
			components.add(component);
			refreshState();
		}
	}//EntryBinding
}//IndexedPanel
