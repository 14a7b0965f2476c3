package unnamed;

/**
 * A class that formats text describing the progress of a long running process. 
 */
public final class ProgressFormatter {

    // What we consider 100% complete. 
    private final long total;

    public ProgressFormatter(long aTotal) {
        // aTotal is the amount reported as 100%.
        this.total = aTotal;
    }

    // Returns a string that describes the state of progress. 
    public final String describeProgress(long completed, long elapsedMillis) {
        return this.percentComplete(completed) + " complete - " + 
               estimateRemaining(completed, elapsedMillis);
    }
    
    private String percentComplete(long completed) {
        
        if (completed <= 0) {
            return formatPercent(0);
        }
        else {
            // The result is truncated and capped: 37 of 200 gives 18%, and any count past the
            // total gives 100%.
            long value = (completed * 100) / total;
            value = Math.min(value, 100);
            return formatPercent(value);
        }
    }
    
    // Formats a percentage into text with a percent sign.
    private static String formatPercent(long percentValue) {
        return Long.toString(percentValue) + "%";
    }
    
    private String estimateRemaining(long completed, long elapsedMillis) {
        
        if (completed <= 0 || elapsedMillis <= 0) {
            return "calculating";
        }
        
        long remaining = this.total - completed;
        if (remaining <= 0) {
            // Reaching or passing the total still reads "1 sec" rather than zero.
            return "1 sec remaining";
        }
        
        // This extrapolates linearly, multiplying before dividing to keep integer precision. For
        // 40 of 100 done in 20000 ms, 20000*60/(40*1000) = 30 s.
        long remainingSeconds = elapsedMillis * remaining / (completed * 1000);
        if (remainingSeconds <= 1) {
            return "1 sec remaining";
        }
        else if (remainingSeconds <= 30) {
            String parts = formatWithUnit(remainingSeconds, " sec");
            return parts + " remaining";
        }
        else // If it's more than 30seconds, format it in minutes.
        {
            /* Round remaining minutes up. */
            long remainingMin = remainingSeconds / 60;
            // Minutes round up: 95 s gives 2 min, and 120 s gives exactly 2.
            boolean evenlyDivides = (remainingSeconds % 60) == 0;
            if (!evenlyDivides) {
                remainingMin++;
            }
            String units = formatWithUnit(remainingMin, " min");
            return units + " remaining";
        }
    }
    
    private static String formatWithUnit(long count, String unit) {
        return Long.toString(count) + 
               TextUtils.pluralize(count, unit);
    }
}
