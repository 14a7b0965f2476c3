/*
 * Shows detected events from a range of timeline periods as one sorted list in a single-selection
 * view. setPosition gathers each period's EVENT_DETECTED item list at the default scale, sorts the
 * combined items with a comparator on "sorter", and replaces the model's items. If the range is
 * absent, the list is emptied.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/** Displays the items of a range of periods in a sorted list */

public final class SortedListPanel
	implements ViewComponent
{

	private final SortableTableModel list;
	private final TimelineSource dataSource;
	private final JPanel panel;
	private final ColumnComparator comparator = new ColumnComparator( "sorter");

	public SortedListPanel( TimelineSource cfg)
	{
		super();
		list = new SortableTableModel();
		dataSource = cfg;
		panel = new JPanel( new BorderLayout());
		ListView view = new ListView();
		DefaultListSelectionModel smodel = new DefaultListSelectionModel();
		smodel.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
		view.bind( list, smodel);
		panel.add( view, BorderLayout.CENTER);
	}

	public final void setPosition( SampleRange vi)
	{
		List items = new ArrayList();
		if (vi.hasRange())
		{
			// End is exclusive: start 3 and end 6 read periods 3, 4 and 5.
			for ( int i = vi.start; i < vi.end; ++i)
			{
				PeriodDataKey key;
				ItemList4 itemList;
				TimelinePeriod period = (TimelinePeriod)dataSource.getItem( i);
				key = new PeriodDataKey( EventCategory.EVENT_DETECTED, Scale.DEFAULT);
				itemList =
					(ItemList4)period.getProperty( key);
				// Periods with no item list for the key add nothing.
				if (itemList != null)
				{
					items.addAll( itemList.getItems());
				}
			}

			// Sorting happens once over the combined items, so the order across periods comes from
			// the comparator, not from the period order.
			Collections.sort( items, comparator);
		}

		// Runs even without a range, replacing the contents with an empty list.
		list.setItems( items);

	}

	public final JComponent getComponent()
	{
		return panel;
	}
}
