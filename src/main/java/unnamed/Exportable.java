package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Content that can be reset, saved and written to an <code>OutputStream</code>.
 */
public interface Exportable extends Base {

    /**
     * Resets the contents.
     */
    void reset();

    /**
     * Saves the settings.
     */
    void save();

    /**
     * @return <code>true</code> if there is no content.
     */
    boolean isEmpty();

    /**
     * @return <code>true</code> if the content is ready to be exported.
     */
    boolean isReady();

    /**
     * @return a human readable title.
     */
    String getTitle();

    /**
     * Writes this object to the given <code>OutputStream</code>.
     */
    void writeTo(OutputStream out) throws IOException;

    /**
     * @return the file name.
     */
    String getFileName();

}
