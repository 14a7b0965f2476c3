package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts readable licence files of the expected length whose licence name matches the expected one.
 */
public final class LicenceFileFilter
        implements FileFilter {
    private final String expectedLicence;

    public LicenceFileFilter(final String expectedLicence) {
        this.expectedLicence = expectedLicence;
    }

    /**
     * @param fileToTest The file to test. Should not be null.
     * @return True if the file should be shown; false otherwise.
     * @see java.io.FileFilter#accept(java.io.File)
     */
    public final boolean accept(final File fileToTest) {
        boolean result = false;

        // Only readable regular files of exactly 170 bytes are considered. With no specific
        // expected name, all of them pass.
        if (fileToTest.isFile() && fileToTest.canRead() && (fileToTest.length() == 170)) {
            if ((expectedLicence == null) || expectedLicence.equals("Unknown") || expectedLicence
                    .equals("No licence!")) {
                result = true; // set to unknown, show all licences
            } else {
                // The file is readable
                try {
                    final FileSnapshot licenceEntry = new FileSnapshot(fileToTest);

                    if (licenceEntry.name.equals(expectedLicence)) { // We have a match!
                        result = true;
                    }
                } catch (final Exception ex) {
                    result = false;
                }
            }
        }

        return result;
    }
}
