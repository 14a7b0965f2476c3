/*
 * Lays out constrained children in two columns, the one named top at the left edge and the one
 * named bottom at the right. An optional margin bar (ConnectablePanel) stretches across the gap
 * between them. Sizing balances the columns by height. Layout moves items between the columns
 * until each fits the available height, places every item at the shared column width, then
 * registers each item's panels with the bar as vertical spans. Both paths rebuild topColumn and
 * bottomColumn through distribute, so those fields hold only the last call's split.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * A margin layout manager
 */
public final class MarginLayout implements LayoutManager2 {
	
	/**
	 * Matched by identity in addLayoutComponent, so only this object, not an equal string, marks
	 * the margin bar.
	 */
	public final static Object MARGIN_ITEM = new String("MarginItem");
	
	private int sideMargin = 0;
	private int itemGap = 0;
	
	private ConnectablePanel marginBar;
	
	private Map constraints = new HashMap();
	
	private final class Column {
		private LinkedList items;
		private int height;
		Column() {
			this.items = new LinkedList();
			this.height = 0;
		}
		public final void append( Component component) {
			this.items.add( component);
			this.height += component.getPreferredSize().height;
		}
		public final void prepend(Component component) {
			this.items.add( 0, component);
			this.height += component.getPreferredSize().height;
		}
		public final int totalHeight() {
			// Sum of cached preferred heights plus a gap between neighbours, e.g. 20 and 30 with
			// gap 5 give 55; an empty column gives -itemGap.
			return this.height + MarginLayout.this.itemGap * (this.items.size() - 1); 
		}
		public final Component removeLast() {
			Component comp = (Component)this.items.removeLast();
			this.height -= comp.getPreferredSize().height;
			return comp;
		}
		public final Component removeFirst() {
			Component comp = (Component)this.items.removeFirst();
			this.height -= comp.getPreferredSize().height;
			return comp;
		}
		public final Iterator iterator() {
			return this.items.iterator();
		}
	}
	
	private Column topColumn;
	private Column bottomColumn;
	
	public final void setMargins(int sideMargin, int itemGap) {
		this.sideMargin = sideMargin;
		this.itemGap = itemGap;
	}
	
	public final static int getGap( MarginLayout l) {
		return l.itemGap;
	}
	
	public final void addLayoutComponent(String name, Component component) {
	}
	
	public final void addLayoutComponent( Component component, Object constraint) {
		if ( constraint == MARGIN_ITEM) {
			this.marginBar = (ConnectablePanel)component;
		} else if ( constraint instanceof ItemConstraints) {
			// Components with any other constraint get no entry and are never placed by this
			// layout.
			this.constraints.put( component, constraint);
		}
	}
	
	public final void removeLayoutComponent( Component component) {
		this.constraints.remove( component);
	}
	
	public final float getLayoutAlignmentX( Container target) {
		return 0.0f;
	}
	
	public final float getLayoutAlignmentY( Container target) {
		return 0.0f;
	}
	
	public final Dimension maximumLayoutSize( Container target) {
		return this.minimumLayoutSize( target);
	}
	
	public final Dimension minimumLayoutSize( Container target) {
		Insets targetInsets = target.getInsets();
		
		Component[] components = target.getComponents();
		
		int height = this.computeHeight( components);
		// Width is two columns of the widest preferred child, which includes the margin bar, plus
		// sideMargin, e.g. widest 100 and margin 40 give 240 before insets.
		int width = 2 * MarginLayout.maxPreferredWidth( components) + this.sideMargin;
		
		return new Dimension( 
			targetInsets.left + width + targetInsets.right,
			targetInsets.top + height + targetInsets.bottom);
	}
	
	public final Dimension preferredLayoutSize( Container target) {
		return this.minimumLayoutSize( target);
	}
	
	public final void layoutContainer( Container target) {
			
		// Clears the bar's connectables before layoutColumn adds them anew, so repeated layouts do
		// not pile up entries.
		this.prepareMarginBar();
		this.distribute( target.getComponents());
		
		Dimension targetSize = target.getSize();
		
		int columnWidth = MarginLayout.maxPreferredWidth( target.getComponents());
		
		Insets insets = target.getInsets();
		
		// Half the spare width, kept between 0 and 24, e.g. width 300, margin 40, no insets and
		// columns of 100 give (300-40-200)/2 = 30, cut to 24.
		int sideGap = Math.min(24, 
			( Math.max(0, (targetSize.width 
			 - this.sideMargin 
			 - insets.left 
			 - insets.right 
			 - 2 * columnWidth) / 2)));
		
		Insets columnInsets = new Insets( insets.top, insets.left + sideGap, insets.bottom, insets.right + sideGap);
		
		int columnHeight = Math.max(0, targetSize.height - columnInsets.top - columnInsets.bottom);
		
		// Spill the top column's last items onto the front of the bottom column, then the bottom's
		// first items back, so item order reads across both columns.
		while (this.topColumn.totalHeight() > columnHeight) {
			this.bottomColumn.prepend( this.topColumn.removeLast());
		}
		
		while (this.bottomColumn.totalHeight() > columnHeight) {
			this.topColumn.append( this.bottomColumn.removeFirst());
		}
		
		this.layoutColumn( columnInsets, this.topColumn, columnWidth, true, targetSize);
		this.layoutColumn( columnInsets, this.bottomColumn, columnWidth, false, targetSize);
		
		// The bar spans from the left column's right edge to the right column's left edge, at the
		// columns' top and height.
		this.placeMarginBar( 
			columnWidth + columnInsets.left, 
			columnInsets.top, 
			targetSize.width - columnInsets.left - columnInsets.right - 2 * columnWidth, 
			columnHeight);
	}
	
	public final void invalidateLayout( Container target) {
	}
	
	private void distribute( Component[] components) {
		this.topColumn = new Column();
		this.bottomColumn = new Column(); 
		for ( int i = 0; i < components.length; i++) {
			Component comp = components[i];
			ItemConstraints itemRec;
			if ( (itemRec = (ItemConstraints)this.constraints.get( comp)) != null) {
				// Column 0 goes to topColumn, any other number to bottomColumn; order follows the
				// container's child order.
				if ( itemRec.column == 0) {
					this.topColumn.append( comp);
				} else {
					this.bottomColumn.append( comp);
				}
			}
		}
	}
	
	private void layoutColumn( Insets columnInsets, Column column, int columnWidth, boolean topColumn, Dimension targetSize) {
		int columnX, columnY;
		if ( topColumn) {
			columnX = columnInsets.left;
		} else {
			columnX = targetSize.width - columnWidth - columnInsets.right;
		}
		columnY = columnInsets.top;
		
		for (Iterator iter = column.iterator(); iter.hasNext();) {
			Component comp = (Component)iter.next();
			
			Dimension compPrefSize = comp.getPreferredSize();
			// Each item gets the full column width and its preferred height; validate lays out its
			// own children before their positions are read below.
			comp.setBounds( columnX, columnY, columnWidth, compPrefSize.height);
			comp.validate();
			
			columnY += compPrefSize.height + this.itemGap;
			
			if ( this.marginBar != null) {
				if ( this.constraints.containsKey( comp)) {
					this.layoutMarginItems( 
						comp,
						(ItemConstraints)this.constraints.get( comp),
						topColumn,
						columnInsets.top);
				}
			}
		}
	}
	
	private final static int computeOffset( CircuitInfoPanel info, Component component) {
		Component dialog = info.panel;
		int r = dialog.getBounds().y;
		// Adds y offsets from the panel up through its ancestors, stopping after component, giving
		// the panel's y in component's parent; e.g. 10 inside a child at 5 inside component at 100
		// gives 115.
		for ( Component c = dialog.getParent(); c != null; c = c.getParent()) {
			r += c.getBounds().y;
			if ( c == component) {
				break;
			}
		}
		return r;
	}
	
	private void layoutMarginItems( Component composed, ItemConstraints itemRec, boolean topColumn, int columnY) {
		itemRec.setMode( topColumn ? 4 : 3);
		CircuitInfoPanel[] unitDialogs = itemRec.getPanels();
		for ( int k = 0; k < unitDialogs.length; k++) {
			CircuitInfoPanel info = unitDialogs[k];
			int itemOffset = computeOffset( info, composed);
			int itemEnd = itemOffset + info.panel.getBounds().height;
			// Spans are made relative to columnY, the top at which placeMarginBar puts the bar.
			this.marginBar.addConnectable( info.unit, topColumn, itemOffset - columnY, itemEnd - columnY);
		}
	}
	
	private void placeMarginBar( int marginX, int marginY, int marginWidth, int marginHeight) {
		if ( this.marginBar != null) {
			this.marginBar.setBounds( marginX, marginY, marginWidth, marginHeight);
			this.marginBar.refresh();
		}
	}
	
	private void prepareMarginBar() {
		if ( this.marginBar != null) {
			this.marginBar.clearConnectables();
		}
	}
	
	private int computeHeight( Component[] components) {
		this.distribute( components);
		
		// Empty columns return early, which also keeps removeFirst below from running on an empty
		// list.
		if ( this.topColumn.items.isEmpty() && this.bottomColumn.items.isEmpty()) {
			return 0;
		}
		
		// Balances heights: pull the bottom's first items up while top is shorter, push top's last
		// items down while bottom is shorter, then put the bottom's head back on the shorter side;
		// e.g. three items of 10 with no gap end as 10 and 20, height 20.
		while ( this.topColumn.totalHeight() < this.bottomColumn.totalHeight()) {
			this.topColumn.append( this.bottomColumn.removeFirst());
		}
		while ( this.bottomColumn.totalHeight() < this.topColumn.totalHeight()) {
			this.bottomColumn.prepend( this.topColumn.removeLast());
		}
		Component comp = this.bottomColumn.removeFirst();
		if ( this.topColumn.totalHeight() < this.bottomColumn.totalHeight()) {
			this.topColumn.append( comp);
		} else {
			this.bottomColumn.prepend( comp);
		}
		
		return Math.max( this.topColumn.totalHeight(), this.bottomColumn.totalHeight());
	}
	
	private static int maxPreferredWidth( Component[] components) {
		int result = 0;
		for ( int i = 0; i < components.length; i++) {
			result = Math.max( result, components[i].getPreferredSize().width);
		}
		return result;
	}
}
