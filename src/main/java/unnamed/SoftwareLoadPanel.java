/*
 * Backs the table of node components for software load operations. There is one row per component
 * from componentSource, with columns 0-6 given by the constants below, and column 0 is a selection
 * checkbox. Operations are gated by the LoadPolicy. The panel holds the chosen SoftwareBundle,
 * restored at construction from the path saved in preferences, and startLoad hands the checked
 * components to the policy on a new thread. Each component that has shown a non-idle state gets a
 * StateTimer in stateMap, so after it returns to IDLE its last state stays visible until the timer
 * fires. Between onStart and onPause a thread ticks the progress column about every 250 ms.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Panel for software load operations on the node's components.
 */
public class SoftwareLoadPanel extends ViewLifecycleAdapter 
    implements Refreshable, CellGrid {

    /**
     * Holds the table rows, the stored checkbox values, the column definitions and the selection
     * model. All other cells are computed on demand by getCell.
     */
    private final Listeners listeners = ListenerRegistry.create(this);

    // data
    private final ComponentSettingsMap componentSource;
    private final ComponentModel2 nameSource;
    private final LoadPolicy loadPolicy;
    private final FeatureGate featureGate;
    // operations
    public LoadCommand loadMode = LoadCommand.LOAD_AND_ACTIVATE;
    /**
     * null means no bundle is loaded. It is set only by loadFile, which also clears it on failure.
     */
    private SoftwareBundle loadedPackage = null;

    // states
    private boolean paused = false;
    /**
     * 2 * 60 * 1000 = 120000 ms, the StateTimer delay.
     */
    private static int defaultTimeout;
    /**
     * Maps each PhysicalComponent to its StateTimer. It is emptied on every onStart.
     */
    private Map stateMap;
    static { defaultTimeout = 2 * 60 * 1000;}
    
    /**
     * Built once when the class loads, from the branding short name.
     */
    private static final Identifier warningMessage = new Identifier(
    		BrandingConfig.getApplicationShortName() + " is loading software to the node.\n"
    		+ "Closing " + BrandingConfig.getApplicationShortName()
    		+ " may cause the load to fail.");
    
    // threads
    private Thread progressThread;

    public SoftwareLoadPanel(Context context, LoadPolicy loadPolicy, ComponentSettingsMap componentSource,
            ComponentModel2 nameSource, FeatureGate featureGate) {

        super( context );
        this.stateMap = new HashMap();
        Checks.requireNonNull( new Object[]{
                loadPolicy, componentSource, nameSource, featureGate
        } );
        this.componentSource = componentSource;
        this.nameSource = nameSource;
        this.loadPolicy = loadPolicy;
        this.featureGate = featureGate;

        // listeners is a field initialiser, so it already exists here, right after super(context)
        // returns.
        getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        // initialize the load file widget with saved settings
        loadSavedFile();

        addBinder(componentSource);
        addBinder(nameSource);
        addBinder(loadPolicy);

        addChangeListener(componentSource);
        addChangeListener(nameSource);
        addChangeListener(loadPolicy);

        // The seven columns are added in the order of the SELECTED..PROGRESS constants (0-6),
        // which getCell relies on.
        initColumns();
    }
    
    /* ======================
    * Initiate a load action
    */
    
    /**
     * @return operational state of loads/unloads
     */
    public final LoadCommand getLoadMode() {
        return loadMode;
    }

    public final void setLoadMode(LoadCommand mode) {
        loadMode = mode;
        notifyChanged();
    }


    /**
     * Checks if a Load Bundle has been loaded and can be used for load operations
     */
    public final boolean hasLoadedPackage() {
        if (loadedPackage != null) {
        	return true;
        }
        return false;
    }


    /**
     * @return the label of the loaded software bundle, or a prompt if none is loaded
     */
    public final String getSelectedLabel() {
        // Shown while no bundle is loaded.
        String s = "(Please select)";
        if(hasLoadedPackage()) {
            s = loadedPackage.bdfParser.text;
        }
        return s;
    }

    /**
     * @return  the version tag associated with the software load as
     *  a DottedVersion class object
     */
    public final DottedVersion getSelectedInfo() {
        if (loadedPackage == null) {
        	return null;
        }
        return loadedPackage.bdfParser; 
    }

    
    /**
     * @return  the File object of the selected software bundle
     */ 
    public final File getSelectedFile() {
        File file = null;
        if (loadedPackage != null ) {
        	file = loadedPackage.file;
        }
        return file;
    }   
    
    /**
     * 
     * @return true if the bound FeatureGate permits use of Software Load features
     */
    public final boolean isFeatureAvailable() {
        return featureGate.isEnabled();
    }

    /**
     * Called to load file, will also save the filepath to preference file
     */
    public final void loadFile(File file) throws LoadException {
        // A null file is rejected before anything is written to preferences.
        if (file == null) {
            throw new NullPointerException();
        }

        // store the "path" of the recent software load
        AppPreferences.putSetting(PreferenceKey.recentSoftwarePackPath, file.getAbsolutePath());
        // The path is stored before parsing, so a file that fails to load is still remembered and
        // retried on the next construction.
        try {
            loadedPackage = new SoftwareBundle(file);
        } catch (LoadException ex) {
            // A failed load drops any earlier bundle. The finally block notifies listeners on
            // success and on failure alike.
            loadedPackage = null;
            throw ex;
        } finally {
            notifyChanged();
        }
    }


    /**
     * 
     * @return validity of a load operation given a load mode
     * A load or load & activate operation depends on a loaded software bundle
     */
    public final boolean canLoad() {
        // A null mode never allows an operation. LOAD and LOAD_AND_ACTIVATE also need a bundle,
        // and every other mode is decided by the policy alone.
        if (loadMode == null) {
        	return false;
        }
        if (loadMode == LoadCommand.LOAD || loadMode == LoadCommand.LOAD_AND_ACTIVATE) {
            if(!hasLoadedPackage()) {
            	return false;
            }
        }
        return loadPolicy.allows(getSelectedComponents(), loadMode);
    }
    

    public final boolean canInstall() {
        return hasPendingInstall();
    }


    public final boolean canUninstall() {
    	return hasPendingUninstall();
    }

    private boolean hasPendingInstall() {
        // Checks only the selected components.
        if (loadPolicy.isDisabled() && !loadPolicy.allValid(getSelectedComponents())) {
        	return true;
        } else {
            return false;
        }
    }

 
    private boolean hasPendingUninstall() {
        // Unlike the install check, this looks at every component, not just the selected ones.
        if (!loadPolicy.isDisabled() && !loadPolicy.allValid(componentSource.getComponents())) {
        	return true;
        } else {
            return false;
        }
   }



    
    /**
     * Initiate a Software Load
     */
    public final void startLoad() {
        // Both loading modes need a bundle; this is checked only when assertions are enabled.
        assert !(loadMode.isLoading() && loadedPackage == null);
        
        (new Thread("Software Loading") {
            // Runs on its own thread, so the selection is read when the thread runs, not when
            // startLoad was called. The paused flag is cleared before the policy gets the bundle
            // and the components.
            public final void run() {
                Dialogs.show(warningMessage);
                setSuspended(SoftwareLoadPanel.this, false);
                if (loadMode.isLoading()) {
                    loadPolicy.setPackage(loadedPackage);
                }

                final PhysicalComponent i[] = getSelectedComponents();
                loadPolicy.load(i,  loadMode);
            }
        }).start();
    }

    
    // Selected components
    private PhysicalComponent[] getSelectedComponents() {
        // Row j stands for components[j], so the row count and the component array must stay in
        // step.
        final List list = new ArrayList();
        final PhysicalComponent i[] = componentSource.getComponents();
        for (int j = 0; j < getTableModel().getRowCount(); j++) {
            final Boolean flag;
            // getCell column 0 forces FALSE for UNAVAILABLE components and TRUE for components
            // hosted on the controller card. Only the others use the stored checkbox value.
            if (flag = (Boolean) getCell(j, 0)) {
                list.add(i[j]);
            }
        }

        return (PhysicalComponent[]) list
                .toArray(new PhysicalComponent[list.size()]);
    }


    
    /**
     * 
     * @param comp component slot
     * @return true if the component can be selected for an operation
     */
    public final boolean isSelectable(PhysicalComponent comp) {
        // Policy enabled, state not UNAVAILABLE, and not hosted on NODE_CONTROLLER_CARD. hasCell
        // uses this to decide whether a checkbox can be changed.
        if (!loadPolicy.isDisabled()
                && componentSource.getValue(comp) != InstallState.UNAVAILABLE
                && comp.getHost() != Notice.NODE_CONTROLLER_CARD) {
            return true;
        } else {
            return false;
        }
    }
    
    public final String[] getOperationNames() {
        return loadPolicy.getOperationNames();
    }

    public final boolean canSuspend() {
        // Once pauseOperation sets paused, suspending stays unavailable until startLoad's thread
        // clears it.
        if (loadPolicy.supportsSuspend() && !paused) {
            return true;
        }
        return false;
    }


    /**
     * @return true if the load policy reports an operation in progress
     */
    public final boolean isBusy() {
        return loadPolicy.isInProgress();
    }

    public final void pauseOperation() {
    	paused = true;
    }


    /**
     * Refresh the load policy
     */
    public final void refreshLoadPolicy() {
        loadPolicy.refresh();
    }

    
    /* ==========================
     * Operation threads/timer
     */
 
    public final void onStart() {
    	// Order: old timers are dropped, one row per current component is rebuilt, and the
    	// progress thread starts before the superclass handler runs.
    	stateMap.clear();
        resetRows();
        listeners.reset(0);
        startProgressThread();
        super.onStart();
    }

    public final void onPause() {
        // Stops the progress ticks while the view is paused.
        stopProgressThread();
        super.onPause();
    }

   
    /* ===========/
     * Load table
     */
    
    // Load Table cell types
    private static final int SELECTED = 0;
    private static final int POSITION = 1;
    private static final int ID = 2;
    private static final int LABEL = 3;
    private static final int STATE = 4;
    private static final int STATUS = 5;
    private static final int PROGRESS = 6;
    
    /**
     * row indexes componentSource.getComponents(); a column outside 0-6 throws
     * IndexOutOfBoundsException.
     */
    public final Object getCell(int row, int column) {
        final PhysicalComponent card = componentSource.getComponents()[row];
        switch (column) {
            case SELECTED:
            	// These forced values take precedence over whatever the user checked.
            	if (componentSource.getValue(card) == InstallState.UNAVAILABLE) {
            		return Boolean.FALSE;
            	}
                if (card.getHost() == Notice.NODE_CONTROLLER_CARD) {
                    return Boolean.TRUE;
                }
                return listeners.getCell(row, column);
                
            case POSITION:
            	// POSITION and STATE are returned as arrays (STATE with zero or one element),
            	// while the other columns return single values.
            	return new ComponentIcon[] { card.getPosition() };
            case ID:
                return card.getId();
            case LABEL:
                return getNameOf(card);
            case STATE:
                return getStateCells(card);
            case STATUS:
            	return getStatusText(card);
            case PROGRESS:
                return new Integer(componentSource.getIndex(card));
            default:
                throw new IndexOutOfBoundsException("Column " + column
                        + " unknown!");
        }
    }
    
    
    /**
     * The description comes from the left-hand items and the version text from the right-hand
     * items, each using its primary entry.
     */
    private DottedVersion getNameOf(PhysicalComponent m) {
        final ThresholdPair info = nameSource.leftItemsFor(m);
        return info.primary;
    }

    private DottedVersion getVersionName(PhysicalComponent m) {
        final ThresholdPair info = nameSource.rightItemsFor(m);
        return info.primary;
    }

    /**
     * A null effective state yields an empty array, so the cell shows nothing.
     */
    private Object getStateCells(PhysicalComponent st) {
        final InstallState effective;
        if ((effective = getEffectiveState(st)) == null) {
            return new CellData[0];
        } else {
            return new CellData[]{effective};
        }
    }

    private Object getStatusText(PhysicalComponent st) {
        // TRANSFERRED, ACTIVE, ACTIVATING and ROLLING_BACK get composed text that includes the
        // version name. ACTIVE uses HTML so the inactive version appears in italics.
        final InstallState s = getEffectiveState(st);
        String txt;
        if (s == InstallState.TRANSFERRED) {
            txt = "Software " + getVersionName(st) + " transferred, awaiting activation";
        } else if (s == InstallState.ACTIVE) {
            txt = "<html>" + ((DescribedState) s).description + "    <i>Inactive Version: " + getVersionName(st) + "</i></html>";
        } else if (s == InstallState.ACTIVATING) {
            txt = "Activating software " + getVersionName(st);
        } else if (s == InstallState.ROLLING_BACK) {
            txt = "Software Rollback to " + getVersionName(st) + " in progress.";
        } else {
            // Any other state, including null, is returned unchanged.
            return s;
        }
        return wrapStatus(txt, s);
    }
    
    private Object wrapStatus(final String txt, final InstallState s) {
    	// The table shows toString, the composed text, while describe still gives the state's own
    	// description. Every state reaching here is cast to DescribedState.
    	return new Described3() {
    		public final String describe() {
    			return ((DescribedState) s).description;
    		}
    		public final String toString() {
    			return txt;
    		}
    	};
    }
    
    // While a timer is pending, the last state stays visible after a component goes idle
    private InstallState getEffectiveState(PhysicalComponent m) {
    	// For example, if a component reads IDLE but its timer holds ACTIVATING and has not fired,
    	// ACTIVATING is shown. Once the timer fires, IDLE is shown. An IDLE component with no
    	// timer shows IDLE at once.
    	InstallState m_value;
    	if((m_value = componentSource.getValue(m)) == InstallState.IDLE) {
    		final StateTimer o;
    		if ((o = (StateTimer) stateMap.get(m)) != null
                    && !o.fired) {
    			return o.state;
    		}
    	}
    	return m_value;
        
    }
    
   

    /**
     * A component change or a fired StateTimer redoes states and rows. A name change refreshes
     * rows only. A policy change only notifies listeners.
     */
    public final void onSourceChanged(ChangeEvent3 changeEvent) {
        if (changeEvent.getSource() == componentSource) {
            refreshAll();
        } else if (changeEvent.getSource() == nameSource) {
            refreshView();
        } else if (changeEvent.getSource() == loadPolicy) {
            refreshPolicyView();
        }
        else if (changeEvent.getSource() instanceof StateTimer) {
        	refreshAll();
        }
    }

    public final void setCell(Object obj, int i, int j) {
        // Only the checkbox column stores values; other columns are computed, so writing them is
        // an error.
        if (j == 0) {
            listeners.setCell(obj, i, j);
            notifyChanged();
        } else {
                assert false;
        }
    }

    public final boolean hasCell(int i, int j) {
        // Only column 0 can be changed, and only for selectable components.
        if (j == 0) {
            return isSelectable(componentSource.getComponents()[i]);
        } else {
            return false;
        }
    }

    private void refreshAll() {
    	// The warning is shown on every full refresh while an uninstall is pending, including
    	// refreshes caused by a StateTimer firing.
    	if(hasPendingUninstall()) {
    		Dialogs.showWarning(warningMessage);
    	}
        refreshStates();
        listeners.refresh();
        notifyChanged();
    }

    private void refreshStates() {
        // A busy component records its state, which stops any countdown. An idle one starts its
        // existing timer, so the last busy state lingers for defaultTimeout. Components that were
        // never busy have no timer and show IDLE directly.
        final PhysicalComponent i[] = componentSource.getComponents();
        for (int j = 0; j < i.length; j++) {
            final PhysicalComponent st = i[j];
            final InstallState s;
            if ( (s = componentSource.getValue(st)) != InstallState.IDLE) {
                setState(st, s);
            } else {
                startStateTimer(st);
            }
        }
    }

    private void startStateTimer(PhysicalComponent m) {
        StateTimer o; 
    	// No timer exists for components never seen in a non-idle state, so nothing starts for
    	// them.
    	if ((o = (StateTimer) stateMap.get(m)) != null) {
            o.startTimer();
        }
    }

    private void setState(PhysicalComponent m, InstallState s) {
        StateTimer o;
        // The first state for a component creates a timer without starting it. Later states reuse
        // the same timer.
        if ((o = (StateTimer) stateMap.get(m)) == null)
            stateMap.put(m, new StateTimer(this, s));
        else {
            o.setState(s);
        }
    }
    
    private void refreshView() {
        listeners.refresh();
        notifyChanged();
    }

    private void refreshPolicyView() {
        notifyChanged();
    }
    
    private void initColumns() {
        // The column order fixes the indices used by getCell, so it must match SELECTED..PROGRESS.
        listeners.addColumn("Select", true, new HelpText(
                "Check to apply operation to the component",
                "Uncheck to exclude the component from the operation"));
        listeners.addColumn("Plug-in", false, null);
        listeners.addColumn("Description", false, null);
        listeners.addColumn("Active s/w", false, null);
        // The STATE column's definition is built from the ACTIVE state's label.
        listeners.addColumn("", false, new LabelColumn(
                InstallState.ACTIVE.getLabel(), 1));
        listeners.addColumn("Software State", false, null);
        listeners.addColumn("Progress", false, null);
    }

    private void resetRows() {
        // Each row starts checked (TRUE). The remaining six cells stay null because getCell
        // computes them from the component.
        listeners.clear();
        final PhysicalComponent i[] = componentSource.getComponents();
        for (int j = 0; j < i.length; j++) {
            listeners.addRow(new Object[] { Boolean.TRUE, null, null, null,
                    null, null, null });
        }

        listeners.refresh();
    }
    
    /**
     * If we have a file on record, try loading it back
     */
    private void loadSavedFile() {

            // Nothing is loaded if no path is saved or the file no longer exists.
            String s = AppPreferences.getSetting(PreferenceKey.recentSoftwarePackPath);
            if (s != null) {
                File f1 = new File(s);
                if ( f1.exists() ){
                    // A LoadException is swallowed, so construction continues with no bundle.
                    // loadFile has already stored the same path again.
                    try {
                        loadFile(f1);
                    } catch (LoadException e) { }
                }
            }

    }

    public final TableModel getTableModel() {
        return listeners.getTableModel();
    }

    public final ListSelectionModel getSelectionModel() {
        return listeners.getSelectionModel();
    }

    public final boolean isPortEnabled(int row0) {
        return listeners.isPortEnabled( row0 );
    }

    public final CellKind getPort(int row0) {
        return listeners.getPort( row0 );
    }

  
    // =====================
    // progress column updates
    private void startProgressThread() {
        // Each pass sleeps to the next 250 ms wall-clock boundary: at ...1130 ms, 1130 % 250 =
        // 130, so it sleeps 120 ms and wakes at ...1250. Then it ticks the PROGRESS column.
        progressThread = new Thread("Software Loading Progress") {
            public final void run() {
                try {
                    while (!isInterrupted()) {
                        final long l = 250L - (System.currentTimeMillis() % 250L);
                        Thread.sleep(l);
                        listeners.tick(PROGRESS);
                    }
                } catch (InterruptedException _ex) {
                    // An interrupt during sleep ends the thread. One arriving between sleeps ends
                    // it at the isInterrupted check.
                    return;
                }
            }
        };
        progressThread.start();
    }

    
    /**
     * Stops the progress thread
     */
    private void stopProgressThread() {
        // onPause may come before any onStart, or twice in a row.
        if (progressThread == null) {
        	return;
        }
        progressThread.interrupt();
        // The thread finishes on its own after the interrupt; only the reference is dropped here.
        progressThread = null;
    }

    public static Identifier getWarningMessage() {
        return warningMessage;
    }

    public static boolean setSuspended(SoftwareLoadPanel softwareloadpanel, boolean flag) {
        // Returns the value written.
        softwareloadpanel.paused = flag;
        return flag;
    }

    public static SoftwareBundle getLoadedPackage(SoftwareLoadPanel softwareloadpanel) {
        return softwareloadpanel.loadedPackage;
    }

    public static LoadPolicy getLoadPolicy(SoftwareLoadPanel softwareloadpanel) {
        return softwareloadpanel.loadPolicy;
    }

    public static PhysicalComponent[] getSelectedComponentsOf(SoftwareLoadPanel softwareloadpanel) {
        return softwareloadpanel.getSelectedComponents();
    }

    public static int getDefaultTimeout() {
        return defaultTimeout;
    }

    public static Listeners getListeners(SoftwareLoadPanel softwareloadpanel) {
        return softwareloadpanel.listeners;
    }


}
