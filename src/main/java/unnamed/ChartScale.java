package unnamed;

/**
 * The time axis of a chart: maps sample indexes to pixels and back. A window of count samples,
 * starting at index start, is spread over the width of the chart, so each sample gets a block of
 * width / count pixels. Indexes are absolute; index start is at pixel 0.
 */
public final class ChartScale
{
    private int start;
    private int count;
    private int width;

    /**
     * Sets the window of samples shown.
     */
    public final void setRange(int start, int count)
    {
        this.start = start;
        this.count = count;
    }

    /**
     * Sets the width in pixels the window is spread over.
     */
    public final void setWidth(int width)
    {
        this.width = width;
    }

    /**
     * @return the number of samples in the window.
     */
    public final int getCount()
    {
        return count;
    }

    /**
     * Whether the scale can map: it has samples and a width.
     */
    public final boolean isReady()
    {
        return count > 0 && width > 0;
    }

    /**
     * @return the width of one sample in pixels.
     */
    public final float getBlockSize()
    {
        return count > 0 ? (float) width / count : 0.0F;
    }

    /**
     * @return the pixel at which the given (possibly fractional) index lies; 0.5 past an index is
     *         the middle of its block.
     */
    public final int toPixel(float index)
    {
        return Math.round((index - start) * getBlockSize());
    }

    /**
     * @return the index of the sample whose block holds the given pixel; pixels left of the
     *         window give indexes below start.
     */
    public final int toIndex(int pixel)
    {
        float block = getBlockSize();
        if (block <= 0.0F) {
            return start;
        }
        return start + (int) Math.floor(pixel / block);
    }
}
