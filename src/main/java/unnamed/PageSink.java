package unnamed;

/**
 * Receives the page number and the page title for the pages.
 */
public interface PageSink
{
    /**
     * Give the pages the current page number.
     */
    void setPageNumber(int pageNumber);
    /**
     * Give the pages the page title.
     */
    void setTitle(String title);
}
