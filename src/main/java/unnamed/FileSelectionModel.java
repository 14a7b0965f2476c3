package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;

/**
 * Table of the licence files in one directory. Only files the current filter accepts are listed,
 * and at most one row can be selected.
 */
public class FileSelectionModel extends ObservableTableModel implements SelectableHandle {
    private LicenceFileFilter filter = null;
    private FileSnapshot[] entries = new FileSnapshot[0];
    private File directory;
    private final ChannelPair model;

    /**
     * model must not be null. The starting directory is resolved before the columns are added and
     * before any entries are loaded.
     */
    public FileSelectionModel(final Described context, final ChannelPair model) {
        super(context);
        Checks.requireNonNull(model);

        this.model = model;

        bind(this.model);
        listen(this.model);

        resolveInitialDirectory();
        addColumns();
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public final FileFilter getFilter() {
        return filter;
    }

    public final File getDirectory() {
        return directory;
    }

    /**
     * Throws IllegalArgumentException when the file is missing or is not a regular file.
     * Afterwards the file's parent is the listed directory.
     */
    public final void selectFile(final File initialFile) {
        Checks.requireNonNull(initialFile);

        if (!(initialFile.exists() && initialFile.isFile())) {
            throw new IllegalArgumentException("File " + initialFile + " does not exist or is not a file!");
        }

        final File parent = initialFile.getParentFile();

        assert parent.isDirectory();

        directory = parent;
        // Stored so that resolveInitialDirectory starts in this directory next time.
        AppPreferences.putSetting(PreferenceKey.licenseDirectoryPath, directory.getAbsolutePath());
        reloadEntries();
        selectByName(initialFile.getName());

        fireDataChanged();
    }

    public final boolean hasValidSelection() {
        return (getSelectionCount() >= 0) && (getSelectionCount() < getTableModel().getRowCount());
    }

    /**
     * Throws IllegalStateException without a valid selection. The selected snapshot becomes the
     * left side of the channel pair.
     */
    public final void removeSelected() {
        if (!hasValidSelection()) {
            throw new IllegalStateException();
        }

        final FileSnapshot selectedItem = entries[getSelectionCount()];
        model.setLeft(selectedItem);
    }

    /**
     * A licence exists exactly when the right side of the channel pair is non-null.
     */
    public final boolean hasLicence() {
        return model.getRight() != null;
    }

    public final String getLicenceName() {
        if (!hasLicence()) {
            throw new IllegalStateException();
        }

        return model.getRight().getName();
    }

    public final String getSelectedFileName() {
        if (!hasValidSelection()) {
            throw new IllegalStateException();
        }
        final FileSnapshot selectedItem = entries[getSelectionCount()];
        return selectedItem.name;
    }

    /**
     * The filter is rebuilt before reloading because loadEntries lists the directory through it.
     * Reloading first would apply the previous licence name.
     */
    public final void onSelectionChanged(final ChangeEvent3 e) {
        createFilter();
        reloadEntries();
        fireDataChanged();
    }

    @Override
    public final Object getCell(final int rowIndex, final int columnIndex) {
        return valueAt(rowIndex, columnIndex);
    }

    @Override
    public final void onRowsChanged() {
        // Not expected to be called
        assert false;
    }

    /**
     * A left entry named null, "Unknown" or "No licence!" makes the filter accept every licence
     * file.
     */
    private void createFilter() {
        filter = new LicenceFileFilter(model.getLeft().name);
    }

    private void addColumns() {
        addColumn("Filename", false, null);
        addColumn("Creation Date", false, null);
    }

    private void reloadEntries() {
        fireInserted();
        final FileSnapshot[] loadedEntries = loadEntries();
        for (int i = 0; i < loadedEntries.length; i++) {
            setRows(new Object[]{loadedEntries[i].getName(), loadedEntries[i].modified});
        }

        if (getTableModel().getRowCount() > 0) {
            setSortColumn(0);
        }
    }

    /**
     * Replaces entries on every load. The result is empty when listFiles returns null, which
     * happens for a missing or unreadable directory.
     */
    private FileSnapshot[] loadEntries() {
        // Show files matching filter
        final List allEntries = new ArrayList();
        // Before the first selection change the filter is still null, and listFiles then returns
        // every entry in the directory.
        final File[] files = directory.listFiles(filter);
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                allEntries.add(new FileSnapshot(files[i]));
            }
        }

        entries = new FileSnapshot[allEntries.size()];
        allEntries.toArray(entries);
        return entries;
    }

    /**
     * Tries the saved path first, but only if it still exists. Next comes the licenses folder
     * under the application's install folder, and last the install folder itself, which is used
     * without checking that it exists.
     */
    private void resolveInitialDirectory() {
        File result = null;
        String localFilePath;

        // Try to use last directory
        if (((localFilePath = AppPreferences.getSetting(PreferenceKey.licenseDirectoryPath)) != null)
                && !(result = new File(localFilePath)).exists()) {
            result = null;
        }

        if (result == null) {
            // Use default directory
            result = new File("C:\\Program Files\\" + BrandingConfig.getApplicationShortName() + "\\licenses\\");

            // check if it exist, if it does not setup the default directory
            if (!result.exists()) {
                result = new File("C:\\Program Files\\" + BrandingConfig.getApplicationShortName() + "\\");
            }
        }

        directory = result;
    }

    /**
     * The pair is edited through this model: the file chosen makes it editable, and sending the
     * changes sends the file.
     */
    private void bind(final ChannelPair pair) {
        if (pair instanceof DataBinder) {
            bind((DataBinder) pair, true);
        }
    }

    /** The pair's changes reach {@link #onSourceChanged}. */
    private void listen(final ChannelPair pair) {
        if (pair instanceof ItemChangeListener) {
            addListener((ItemChangeListener) pair);
        }
    }

    /**
     * The pair changed: once the terminal's licence is known the files are listed again through
     * a filter for its name.
     */
    public final void onSourceChanged(final ChangeEvent3 e) {
        if (isLoaded()) {
            onSelectionChanged(e);
        } else {
            fireDataChanged();
        }
    }

    /** True once the terminal's licence is known, so the licence files can be filtered. */
    public final boolean isLoaded() {
        return model.getLeft() != null;
    }

    /** True when licence files can be listed and chosen: the terminal's licence is known. */
    public final boolean hasLicenses() {
        return isLoaded() && filter != null;
    }

    /** True when a licence file was chosen to be sent. */
    public final boolean isFileSelected() {
        return hasLicence();
    }

    /** The name of the licence file chosen to be sent. */
    public final String getFileName() {
        return getLicenceName();
    }

    private void selectByName(final String selectedFileName) {
        for (int row = 0; row < getTableModel().getRowCount(); row++) {
            if (getCell(row, 0).equals(selectedFileName)) {
                setSortColumn(row);
                break;
            }
        }
    }
}
