package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Lists every circuit from the registry, narrows them with the search panel, and writes the chosen
 * circuit's name into the bound text field. The name is written only when the status checks pass.
 * It also clears that name when it no longer fits the registry.
 */
public final class LoopbackPanel3 extends ViewLifecycleAdapter implements
        CompositeHandler {

    /** Holds the name of the circuit chosen for the loopback. */
    private final BoundTextField model;
    /** Source of all circuits and their names. */
    private final ConnectionRegistry circuitModel;

    /**
     * All circuits from the circuit model. <code>List</code> of
     * <code>Segment</code> objects.
     */
    private List circuits = new ArrayList();
    /**
     * Circuits that pass the search filter, sorted by name ignoring case. Table row indexes are
     * indexes into this list, so it must be replaced together with the table data.
     */
    private List rows = new ArrayList();
    /**
     * Table showing {@link #rows} on-screen.
     */
    private SelectionState table = ListenerRegistry
            .create(new TableDelegate(this));
    /**
     * One empty string for each of the four columns added in initColumns.
     */
    public static final Object[] EMPTY_ROW = { "", "", "", "" };

    /**
     * A search-text change rebuilds the rows, UP and DOWN move the selection, and SELECT applies
     * the selected row.
     */
    private final ComponentSearchPanel searchField = new ComponentSearchPanel(
                new CommandListener(this));
    /**
     * Actions from the apply panel clear the chosen circuit name.
     */
    private final LoopbackPanel applyPanel = new LoopbackPanel(new ClearSearchListener(this));
    private final JLabel statusLabel = new JLabel();
    /**
     * Held in a field so onPause removes the same instance that onStart added.
     */
    private final SelectionListener selectionListener = new SelectionListener(this);
    /** Are we ok to activate loopback now?  Set by setStatus() */
    private boolean loopbackEnabled = false;

    /** Most recently selected from point. */
    private String selectedPointA;
    /** Its port */
    private int selectedPortA;

    /** Most recently selected to point. */
    private String selectedPointB;
    /**
     * Reset to "" and 0 when nothing is remembered. Until rememberSelection first runs, both point
     * fields are null and both ports are 0.
     */
    private int selectedPortB;

    /**
     * @param model
     *            Holds the name of the chosen circuit.
     * @param circuitModel
     *            Source of our circuit names.
     * @param context
     *            Our controller context container.
     */
    public LoopbackPanel3(final BoundTextField model,
            final ConnectionRegistry circuitModel, final Context context) {
        super(context);
        
        // Checks on my parameters.
        Checks.requireNonNull(model, circuitModel);
        
        // Setup my primary values.
        this.model = model;
        this.circuitModel = circuitModel;
        
        //Build the UI.
        table.getSelectionModel().setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);

        //Tie up listeners to model change sources.
        bind(this.model);
        bind(this.circuitModel);
        // The model and the circuit registry are both watched; onSourceChanged tells them apart by
        // source.
        addListener(this.model);
        addListener(this.circuitModel);

        // Column order here fixes the column indexes that cellValue switches on.
        this.initColumns();
    }

    /**
     * @return the panel that shows the circuit chosen for the loopback.
     */
    public final JComponent getPanel() {
        return this.applyPanel;
    }

    /**
     * User wants to apply the current selection as a loopback test.
     */
    public final void applySelection() {
        // A value below 0 means no row is selected.
        int selectedRow = this.table.getSelectedIndex();
        
        //Don't apply if there is nothing to apply.
        if (selectedRow < 0)
            return;
        
        // Index into the filtered, sorted rows, not into circuits.
        Segment circuit = (Segment) this.rows.get(selectedRow);
        // A selection that failed the last status check is ignored without any message.
        if (this.loopbackEnabled) {
            // fromNode is also the field findCircuit matches, so the written text resolves back to
            // this circuit.
            this.model.setText(circuit.fromNode);
            this.model.getModel().setShown(true);
            this.notifyChanged();
        }

    }

    /**
     * Change our appearance to reflect whether we are able to apply a 
     * loopback with the current selection.
     * 
     * @param valid  Can we activate a loopback now?
     * @param reason  Why not?  No meaning if valid is true.
     */
    private void setStatus(final boolean valid, final String reason) {
        // Update our controls to reflect non-validity with the current selection.
        this.loopbackEnabled = valid;
        // The red foreground is not reset on the valid branch, but the text is emptied there, so
        // nothing shows in red.
        if (!this.loopbackEnabled) {
            this.statusLabel.setForeground(Color.RED);
            this.statusLabel.setText(reason);
            this.statusLabel.setIcon(IconLoader.ERROR.getIcon(this));
        } else {
            this.statusLabel.setText("");
            this.statusLabel.setIcon(null);
        }
    }

    /** @return the status component to show whether the current selection is valid. */
    public final JComponent getStatusComponent() {
        return this.statusLabel;
    }

    /**
     * Clear the chosen circuit name from our other component.
     */
    private void clearSearch() {
        this.model.setText("");
        this.model.getModel().setShown(false);
    }

    /**
     * @return the panel that allows a user to search for a circuit name using a partial name.
     */
    public final JComponent getSearchComponent() {
        return this.searchField;
    }

    /**
     * @return the model of the circuit table.
     */
    public final TableModel getTableModel() {
        return this.table.getTableModel();
    }

    /** @return our table's selection model. */
    public final ListSelectionModel getSelectionModel() {
        return this.table.getSelectionModel();
    }

    /** @return is the current cell editable? */
    public final boolean isPortEnabled(final int pos_) {
        return this.table.isPortEnabled(pos_);
    }

    public final CellInfo getPort(final int pos_) {
        return this.table.getPort(pos_);
    }

    /**
     * Called when the model or the circuit model changes.
     */
    public final void onSourceChanged(final ChangeEvent3 e) {
        // A model change only re-reads circuits and updates the apply panel. A registry change
        // also checks the chosen name and the status line.
        if (e.getSource() == this.model) {
            this.refreshCircuits();
            this.refreshSelectionNow();
        } else
            if (e.getSource() == this.circuitModel) {
                this.refreshAll();
            }
    }

    /**
     * Refresh all aspects of the screen (so components update at least
     * a little when something changes).
     */
    private void refreshAll() {

        //Refresh our main state data.
        this.refreshCircuits();

        //Drop the chosen circuit name if it is no longer valid.
        this.refreshSelection();

        //Update the loopback status line.
        this.updateLoopbackStatus();
    }

    /** Throw exception.  Table cells cannot be edited. */
    private static void throwNotEditable() {
        throw new IllegalArgumentException("Table not editable!!");
    }

    /**
     * Table cell value for the table in the screen.
     * 
     * @param pos_
     *            In the currently visible rows.
     * @return the value (data row attribute).
     */
    private Object cellValue(final int pos_, final int col_) {
        // pos_ indexes the visible rows. Column 0 is the name, 1 and 2 are the end points, and 3
        // is the kind.
        Object result;
        Segment circuit = (Segment) this.rows.get(pos_);
        switch (col_) {
        case 0:
            result = circuit.fromNode;
            break;
        case 1:
            result = describePoint(true, circuit);
            break;
        case 2:
            result = describePoint(false, circuit);
            break;
        case 3:
            result = circuit.kind;
            break;

        default:
            throw new IndexOutOfBoundsException("Column " + col_
                    + " is not valid for this table");
        }
        return result;
    }

    /**
     * Joins the pole name and port with two spaces. For example, a pole named "A" on port 2 gives
     * "A  port 2".
     */
    private static String describePoint(boolean fromFirst, Segment circuit)
    {
        if (fromFirst) {
            return circuit.getFromPole().getName() + "  port " + circuit.fromPort;
        }
        return circuit.getToPole().getName() + "  port " + circuit.toPort;
    }

    /**
     * Refresh the input data (circuit names) for the current model. Update
     * dependent and visual state.
     */
    private void refreshCircuits() {
        // List.equals compares element by element, so an unchanged circuit array returns early.
        // That keeps the current rows and table selection.
        List allCircuits = Arrays.asList(this.circuitModel.getCircuits());
        //Is there anything new to show?
        if (allCircuits.equals(this.circuits)) {
            return;
        }

        // Arrays.asList gives a fixed-size view backed by the array that getCircuits returned.
        this.circuits = allCircuits;

        this.updateFilterChoices();

        this.rebuildRows();
    }

    /**
     * Clear the chosen circuit name if it no longer fits the current
     * circuits.
     */
    private void refreshSelection() {
        // Nothing to check until the model is loaded.
        if (!this.model.getModel().isLoaded()) {
            return;
        }

        //Clear the name if it is unknown, not unique, or its end points changed.
        if (!this.circuitModel.contains(this.model.getText())
                || this.circuitModel.isDuplicate(this.model.getText())
                || this.matchesSelection(this
                        .findCircuit(this.model.getText())))
        {
            // Clears when the name is unknown or duplicated, or when matchesSelection returns
            // true. That happens when no circuit has the name or its end points differ from the
            // remembered ones.
            clearSearch();
        }
    }

    /**
     * Compares the end points (point and port) of the given circuit with the
     * remembered selection, in either direction.
     * 
     * @param circuit_
     *            Some circuit.
     * @return false if the circuit shares the remembered end points; true
     *         otherwise, and also when the circuit is null.
     */
    private boolean matchesSelection(final Segment circuit_) {
        //If there is no circuit then true.
        if (null == circuit_) {
            // Null yields true, so a name with no circuit also makes refreshSelection clear it.
            return true;
        }

        //Get the end point data.
        String pointA = circuit_.toNode;
        // Point A pairs toNode with fromPort, and point B pairs toNode2 with toPort.
        // rememberSelection uses the same pairing, so the two must change together.
        int portA = circuit_.fromPort;
        String pointB = circuit_.toNode2;
        int portB = circuit_.toPort;
        
        //Are my end points the same as, or mirrored from, the circuit in question?
        boolean result = (Checks.equal(pointA, this.selectedPointA)
                && Checks.equal(pointB, this.selectedPointB) 
                && (portA == this.selectedPortA) 
                && (portB == this.selectedPortB))
          || (Checks.equal(pointB, this.selectedPointA)
                && Checks.equal(pointA, this.selectedPointB) 
                && (portB == this.selectedPortA) && (portA == this.selectedPortB));
        
        //Was that a yes?
        if (result) {
            // Either the same order or the A/B-swapped order counts as a match.
            return false;  //Yes: the selection can stay.
        }
        
        //End points differ.
        return true;
    }

    /**
     * Remember the current selection state: the end points and ports. We use
     * this to tell which circuits in the main list are similar to the current
     * selection, and so ok, and which are dissimilar, so not ok.
     * @param circuit_ some selection.  If null then no selection.
     */
    private void rememberSelection(final Segment circuit_) {
        // Null clears the memory to "" and 0 rather than leaving the previous end points.
        if (null != circuit_) {
            this.selectedPointA = circuit_.toNode;
            this.selectedPortA = circuit_.fromPort;
            this.selectedPointB = circuit_.toNode2;
            this.selectedPortB = circuit_.toPort;
        } else {
            this.selectedPointA = "";
            this.selectedPortA = 0;
            this.selectedPointB = "";
            this.selectedPortB = 0;
        }
    }

    /**
     * Update our user filter selection list based on the current circuits.
     */
    private void updateFilterChoices() {
        //Use a set so we cannot have a duplicate.
        Set types = new HashSet();
        // Every pole name enters the set once. For example, circuits A→B and B→C give the choices
        // A, B and C, in no fixed order.
        for (int i = 0; i < this.circuits.size(); i++) {
            //Get the next one.
            Segment circuit = (Segment) this.circuits.get(i);
            //Add its two node names to the filter choices.
            types.add(circuit.getFromPole().getName());
            types.add(circuit.getToPole().getName());
        }
        String[] users = (String[]) types.toArray(new String[types.size()]);
        this.searchField.setComponents(users);
    }

    /**
     * Rebuild our visible rows from the circuits and the current filter.
     */
    private void rebuildRows() {
        // Order matters: filter, sort, reset the table to the new row count, select row 0, then
        // report counts. The table reads cells from rows, so rows must be replaced first.
        this.rows = this.filterRows();

        // Sort the rows.
        Collections.sort(this.rows, new CircuitNameComparator(this));

        this.table.clear();
        for (int row = 0; row < this.rows.size(); row++) this.table.addRow(EMPTY_ROW);

        //Select the top row and show that to the world.
        this.table.setSelectedIndex(0);

        this.updateCounts();
    }

    /**
     * Update our user to reflect the number of data rows that pass through the
     * current filter.
     */
    private void updateCounts() {
        // For example, 12 circuits of which 3 pass the filter gives updateStatus(3, 12).
        int total = this.circuits.size();
        int found = this.rows.size();
        this.searchField.updateStatus(found, total);
    }

    /**
     * Get the fully updated row content. It is everything in #circuits that
     * passes the search filter.
     * 
     * @return new list of the visible data rows.
     */
    private List filterRows() {
        List result = new ArrayList();
        for (int i = 0; i < this.circuits.size(); i++) {
            //Get the next one.
            Segment circuit = (Segment) this.circuits.get(i);
            // The search field is given the circuit name and both pole names. A circuit it rejects
            // is left out.
            if (!(this.searchField.matches(
                    circuit.fromNode,
                    new String[] { circuit.getFromPole().getName(),
                            circuit.getToPole().getName() })))
            {
                continue;
            }
            //Add it.
            result.add(circuit);
        }
        return result;
    }

    /**
     * Refresh the selection based on our current content.
     */
    private void refreshSelectionNow() {
        //Find the current selection, at least in the data.
        Segment newCurrent = this.findCircuit(this.model.getText());

        // The apply panel shows a loopback only when the model is loaded and its text names a
        // known circuit.
        boolean haveLoopback = (this.model.getModel().isLoaded() && newCurrent != null);
        if (haveLoopback)
        {
            this.applyPanel.showLoopback(newCurrent);
            // End points are remembered only here. On the inactive branch the previous ones stay.
            this.rememberSelection(newCurrent);
        } else {
            this.applyPanel.showInactive();
        }
        
        // Listeners are notified whether or not a loopback was found.
        this.notifyChanged();
    }

    /**
     * Find the given circuit in the current data.
     * 
     * @param name
     *            Name of a circuit.
     * @return the circuit with the matching name or <code>null</code> if there
     *         isn't one.
     */
    private Segment findCircuit(final String name) {
        Segment result = null;
        for (int i = 0; i < this.circuits.size(); i++) {
            //Get the next one.
            Segment circuit = (Segment) this.circuits.get(i);
            // Matches ignoring case and takes the first hit in circuit order. It searches all
            // circuits, not only the filtered rows. A null name matches nothing and returns null.
            if (circuit.fromNode.equalsIgnoreCase(name)) {
                result = circuit;
                break;
            }
        }
        return result;
    }

    /** Setup our visible columns. */
    private void initColumns() {
        this.table.addColumn("Circuit Name", false, null);
        this.table.addColumn("Point A", false, null);
        this.table.addColumn("Point B", false, null);
        this.table.addColumn("Circuit Type", false, null);
    }

    /**
     * The listener goes back on before refreshing, so selection changes from the refresh reach
     * updateLoopbackStatus.
     */
    public final void onStart() {
        super.onStart();
        
        //Add our listener back.
        this.table.getSelectionModel().addListSelectionListener(this.selectionListener);
        this.refreshCircuits();
        this.refreshSelectionNow();
    }

    /**
     * While paused, selection changes do not update the status line.
     */
    public final void onPause() {
        super.onPause();
        
        //Stop hearing about selections while paused.
        this.table.getSelectionModel().removeListSelectionListener(this.selectionListener);
    }

    /**
     * Update the status line to tell whether the selected circuit can be used
     * for a loopback.
     */
    private void updateLoopbackStatus() {
        // With nothing selected, the status is set valid. applySelection still does nothing
        // because it checks for a row first.
        int selectedRow_ = this.table.getSelectedIndex();
        if (selectedRow_ == -1) {
            //No selection.
            this.setStatus(true, null);
        } else {
            //An empty or duplicate name blocks the loopback.
            Segment circuit_ = (Segment) this.rows.get(selectedRow_);
            boolean status;
            String reason;
            // An empty name is checked before uniqueness, so it reports the missing name first.
            if (circuit_.fromNode.length() == 0) {
                status = false;
                reason = "Cannot apply loopback.  Circuit must have a name.";
            } else {
                //Is the name unique?
                if (this.circuitModel.isDuplicate(circuit_.fromNode)) {
                    status = false;
                    reason = "Cannot apply loopback.  Circuit name \""
                            + circuit_.fromNode + "\" is not unique.";
                } else {
                    //All checks passed, we are ok.
                    status = true;
                    reason = null;
                }
            }
            //update our status line to reflect this value.
            this.setStatus(status, reason);
        }
    }

    /**
     * Glue for table model.
     */
    private static final class TableDelegate implements CellGrid {
        /**
         * Read-only table glue. Cells come from cellValue, hasCell is always false, and setCell
         * always throws.
         */
        TableDelegate(final LoopbackPanel3 table_) {
            this.__Owner = table_;
        }
        public final Object getCell(final int pos_, final int col_) {
            return this.__Owner.cellValue(pos_, col_);
        }
        public final void setCell(final Object object_, final int pos_,
                final int col_)
        {
            throwNotEditable();
        }
        public final boolean hasCell(final int pos_, final int col_) {
            return false;
        }
        private final LoopbackPanel3 __Owner;
    }

    /**
     * Glue for the filter panel.
     */
    private static final class CommandListener implements ActionListener {
        CommandListener(final LoopbackPanel3 owner)
        {
            this.__Owner = owner;
        }
        public final void actionPerformed(final ActionEvent event) {
            if (event.getActionCommand() == "Search field updated") {
                this.__Owner.rebuildRows();
                
            } else if (event.getActionCommand() == "UP"){
                // UP stops at row 0. From row 2 it goes to row 1, and with no selection (-1) it
                // goes to row 0.
                this.__Owner.table.setSelectedIndex(Math.max(0, this.__Owner.table.getSelectedIndex() - 1));
                
            } else if (event.getActionCommand() == "DOWN"){
                // DOWN stops at the last row. With 5 rows, row 4 stays at 4. With no selection it
                // goes to row 0, and with 0 rows it gives -1.
                this.__Owner.table.setSelectedIndex(Math.min(this.__Owner.table.getTableModel().getRowCount() - 1, this.__Owner.table.getSelectedIndex() + 1));
                
            } else if (event.getActionCommand() == "SELECT"){
                this.__Owner.applySelection();
            }
        }
        private final LoopbackPanel3 __Owner;
    }

    /**
     * Glue for apply panel.
     */
    private static final class ClearSearchListener implements ActionListener {
        ClearSearchListener(final LoopbackPanel3 owner)
        {
            this.__Owner = owner;
        }
        public final void actionPerformed(final ActionEvent event) {
            this.__Owner.clearSearch();
        }
        private final LoopbackPanel3 __Owner;
    }

    /**
     * Respond to the user selecting a row.
     */
    private static final class SelectionListener implements
            ListSelectionListener
    {
        SelectionListener(final LoopbackPanel3 owner)
        {
            this.__Owner = owner;
        }
        
        /**
         * Deselection leaves the status line as it was.
         */
        public final void valueChanged(final ListSelectionEvent arg0) {
            if (this.__Owner.table.getSelectedIndex() >= 0) {
                this.__Owner.updateLoopbackStatus();
            }
        }
        private final LoopbackPanel3 __Owner;
    }

    /**
     * Alphabetical comparer. Compares the circuit names.
     */
    private static final class CircuitNameComparator implements Comparator
    {
        CircuitNameComparator(final LoopbackPanel3 owner_)
        {
        }
        
        /**
         * Segments order by fromNode ignoring case, so "alpha" sorts before "Beta".
         */
        public final int compare(final Object a_, final Object b_) {

            //Only segments are ordered.
            if ((a_ instanceof Segment) || (a_ instanceof Segment)) {
                if (!(a_ instanceof Segment)) {
                    return -1;
                }
                if (!(b_ instanceof Segment)) {
                    return 1;
                }
                Segment aa_ = (Segment) a_;
                Segment bb_ = (Segment) b_;
                return aa_.fromNode.compareToIgnoreCase(bb_.fromNode);
            }

            //Not a segment: treat as equal.
            return 0;
        }
    }
}
