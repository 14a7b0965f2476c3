package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Extends the BZip2 input stream class, prepending a check of the 'BZ'
 * header.
 */
public final class BZipInputStream extends Bzip2InputStream {
    /**
     * Reads and checks the 'BZ' header of the stream to be decompressed.
     * 
     * @param inputStream the stream to be decompressed.
     * 
     * @return the InputStream to be decompressed.
     */
    private static InputStream setSource(final InputStream inputStream)
            throws IOException {
        
        final byte[] headerMarker = new byte[2];

        // Reads until both marker bytes have arrived or the stream ends. Either way the
        // two marker bytes are consumed.
        int count = 0;
        int n;
        while ((count < 2) && ((n = inputStream.read(headerMarker, count, 2 - count)) > 0)) {
            count += n;
        }
        if (count == 2) {
            if ((headerMarker[0] == 'B') && (headerMarker[1] == 'Z')) {
                return inputStream;
            }
        }

        throw new IOException("unexpected header in BZip file should be 'BZ'");
    }

    /** Creates a new BZip decompressing stream for the specified InputStream. */
    public BZipInputStream(final InputStream inputStream) throws IOException {
        // The header is checked before the superclass constructor, so decompression starts just
        // after "BZ".
        super(setSource(inputStream));
    }
}
