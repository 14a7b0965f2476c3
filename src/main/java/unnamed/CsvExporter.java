/*
 * Exports a table of rows as CSV, choosing one of two fixed seventeen-column sets. start registers
 * a listener on the row source and finishes at once if the source is already enabled, otherwise
 * when the listener fires. Finishing clears running and runs the completion callback. writeTo then
 * writes a quoted header line, a column-name line and one line per row.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class CsvExporter
{
    private static final NamedItem2[] primaryColumns = {
        Attributes.primaryFirstColumn, Attributes.primarySecondColumn, Attributes.primaryThirdColumn, Attributes.primaryFourthColumn, Attributes.primaryFifthColumn, Attributes.primarySixthColumn, Attributes.primarySeventhColumn, Attributes.primaryEighthColumn, Attributes.primaryNinthColumn, Attributes.primaryTenthColumn, 
        Attributes.primaryEleventhColumn, Attributes.primaryTwelfthColumn, Attributes.primaryThirteenthColumn, Attributes.primaryFourteenthColumn, Attributes.primaryFifteenthColumn, Attributes.primarySixteenthColumn, Attributes.primarySeventeenthColumn
    };
    private static final NamedItem2[] secondaryColumns = {
        Attributes.secondaryFirstColumn, Attributes.secondarySecondColumn, Attributes.secondaryThirdColumn, Attributes.secondaryFourthColumn, Attributes.secondaryFifthColumn, Attributes.secondarySixthColumn, Attributes.secondarySeventhColumn, Attributes.secondaryEighthColumn, Attributes.secondaryNinthColumn, Attributes.secondaryTenthColumn, 
        Attributes.secondaryEleventhColumn, Attributes.secondaryTwelfthColumn, Attributes.secondaryThirteenthColumn, Attributes.secondaryFourteenthColumn, Attributes.secondaryFifteenthColumn, Attributes.secondarySixteenthColumn, Attributes.secondarySeventeenthColumn
    };
    private final RowSource table;
    private final Callback listener;
    private final NamedItem2[] columns;
    private final ProtectionContext header;
    private final Callback completion;
    public boolean running;

    public CsvExporter(TableRegistry tableregistry, ProtectionContext protectioncontext, boolean flag, Callback callback)
    {
        header = protectioncontext;
        completion = callback;
        // flag true selects the primary columns and false the secondary ones; the same array
        // drives both the query and the output order.
        columns = flag ? primaryColumns : secondaryColumns;
        table = tableregistry.getList(Source.create(protectioncontext, columns));
        listener = (new Callback() {
            public final void run() {
                CsvExporter.notifyFinished(CsvExporter.this);
            }
        });
    }

    private void finishIfComplete()
    {
        if (table.isEnabled())
        {
            running = false;
            completion.run();
        }
    }

    public final void start()
    {
        running = true;
        table.itemAdded(listener);
        // Checks immediately, since the source may already be enabled before any notification
        // arrives.
        finishIfComplete();
    }

    public final void stop()
    {
        running = false;
        table.itemChanged(listener);
    }

    public final void writeTo(OutputStream outputstream)
        throws IOException
    {
        outputstream.write(quote(header));
        outputstream.write(10);
        // The column-name line is written inside the loop on the first row, so an empty table gets
        // only the header line.
        for (int i = 0; i < table.getRowCount(); i++)
        {
            if (i == 0)
            {
                writeHeader(outputstream);
            }
            for (int j = 0; j < columns.length; j++)
            {
                Object obj;
                // Dates are written as text in their own zone; every other value goes through
                // toString.
                if ((obj = table.getValueAt(i, columns[j])) instanceof ZonedDate)
                {
                    ZonedDate zd;
                    obj = DateFormats.format((zd = (ZonedDate)obj).date, "EE dd-MMM-yyyy  HH:mm:ss.SSS (z)", zd.zone, false);
                }
                outputstream.write(quote(obj));
                // 44 is a comma, written after every value including the last, so each line ends
                // with a trailing comma; 10 is a newline.
                outputstream.write(44);
            }

            outputstream.write(10);
        }

    }

    private void writeHeader(OutputStream outputstream)
        throws IOException
    {
        for (int i = 0; i < columns.length; i++)
        {
            outputstream.write(quote(columns[i].name));
            outputstream.write(44);
        }

        outputstream.write(10);
    }

    private static byte[] quote(Object obj)
    {
        // Wraps the text in double quotes and doubles any inner quote, so ab"c becomes "ab""c".
        // Values must be non-null, and the bytes use the platform default charset.
        return (new StringBuffer()).append('"').append(obj.toString().replace("\"", "\"\"")).append('"').toString().getBytes();
    }

    public static void notifyFinished(CsvExporter wp)
    {
        wp.finishIfComplete();
    }

}
