package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A dialog for selecting a single item of a <code>JList</code>.
 * Note: The caller shall take care the setting of selected items.
 * 
 * @see javax.swing.JList
 */
public final class ListSelectionDialog extends BaseDialog  implements ActionListener {

  /**
   * The user selected item.
   */
   public Object  selectedValue    = null;

   public JPanel buttonPanel      = new JPanel();
   public FormLayout panelLayout  = new FormLayout();
   public JButton    selectButton = new JButton();
   public JScrollPane listScroll  = new JScrollPane();
   public JList        itemList   = new JList();
   public JButton       cancelButton = new JButton();
   public JPanel buttonRow    = new JPanel();
   public FlowLayout layout   = new FlowLayout();


   /** Standard.
    * @param owner  the owner frame.
    * @param title the dialog title.
    */
   public ListSelectionDialog(Frame owner, String title)
   {
       super(owner, title, true);
       this.setSize(300, 380);
       this.setLocationRelativeTo(owner);
       initComponents();
   }

   /**
    * This method sets the items to the internal list.
    * If the sort flag is set to true the items are sorted first.
    *
    * @param items      the items to add.
    * @param sort       the sort flag;
    *                   if set to true the items will be sorted
    *                   otherwise the items won't sorted.
    */
    public final void setItems(Object[] items, boolean sort)
    {
       // Sorting copies the items into a new list, so the caller's array keeps its order. All
       // items must be mutually Comparable, or the sort throws ClassCastException. A null array
       // throws NullPointerException in both branches.
       if (sort) {
        ArrayList al = new ArrayList();
        for (int i = 0; i < items.length; i++) {
            al.add(i, items[i]);
        }
        List l = Collections.synchronizedList(al);
        Collections.sort(l);
        itemList.setListData(l.toArray());
       }
       else {
          itemList.setListData(items);
       }
    }

   /**
    * Select a list item with the given value.
    * @param item  the list item value to select.
    */
    public final void selectItem(Object item) {
      // Matches by equals and scrolls the match into view. A null item, or one not in the list,
      // clears the selection, so call this after setItems.
      itemList.setSelectedValue(item, true);
    }

   /* (non-Javadoc)
    * @see java.awt.Component#show()
    */
    public final void show()
    {
      // The selection may have been set before the dialog was laid out, so it is scrolled into
      // view just before showing.
      if (itemList.getSelectedIndex() != -1) {
         itemList.ensureIndexIsVisible(itemList.getSelectedIndex());
         repaint();
      }
      super.show();
   }

   /**
    * This method contains all the GUI setup.
    */
    private void initComponents ()
    {
       buttonPanel.setLayout(panelLayout);
       selectButton.setMnemonic('S');
       selectButton.setText("Select");
       selectButton.addActionListener(this);
       selectButton.setName("SelectButton");
       buttonPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
       cancelButton.setMnemonic('N');
       cancelButton.setText("Cancel");
       cancelButton.addActionListener(this);
       cancelButton.setName("CancelButton");
       buttonRow.setLayout(layout);
       layout.setAlignment(FlowLayout.RIGHT);
       // With single selection, getSelectedValue is the one choice to commit.
       itemList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
       itemList.setName("list");
       itemList.addMouseListener(new MouseAdapter() {
          public final void mousePressed(MouseEvent me) {
             // A double click goes through the same path as Select, so double clicking with no
             // selection leaves the dialog open.
             if (me.getClickCount() > 1) handleDoubleClick(ListSelectionDialog.this);
          }
       });
       // Enter triggers Select.
       this.getRootPane().setDefaultButton(selectButton);
       this.getContentPane().add(buttonPanel, BorderLayout.CENTER);
       // The list spans both grid columns and takes all extra space, with a 17 pixel gap above the
       // button row.
       buttonPanel.add(listScroll, new GridBagSpec(0, 0, 2, 1, 1.0 , 1.0
          , GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 17, 0), 0, 0));
       // A weighty of 0 keeps the button row at its preferred height.
       buttonPanel.add(buttonRow, new GridBagSpec(0, 1, 1, 1, 1.0, 0.0
          , GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
       buttonRow.add(selectButton, null);
       buttonRow.add(cancelButton, null);
       listScroll.getViewport().add(itemList, null);
   }

   /**
    * Action event handler.
    * Handles the both buttons.
    */
    public final void actionPerformed(ActionEvent ae)
    {
       if (ae.getSource() == selectButton) {
          commitSelection();
       }
       else if (ae.getSource() == cancelButton) {
          // Cleared so the caller reads null after Cancel, even if an item was committed earlier.
          selectedValue = null;
          dismiss();
        }
    }

   /**
    * Takes the selected list value and closes the dialog
    * if a value is selected.
    */
    private void commitSelection ()
    {
       // Assigned even when null. The dialog stays open until a real value is committed.
       selectedValue = itemList.getSelectedValue();
       if (selectedValue != null) dismiss();
    }

   /*
    * Handles the double click.
    */
    public static void handleDoubleClick(ListSelectionDialog dialog) {
       dialog.commitSelection();
    }
}
