/*
 * Builds arrays of text lines describing a failed transaction from a MessageSink. One method gives
 * a fixed software-failure summary with the radio address, the model and the sink's debug values.
 * The other writes one line per problem item, using the text of the sink's status code, and falls
 * back to an unknown-problem line when no item line was added. errorText turns status codes into
 * text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ErrorMessages
{
    private ErrorMessages() {}

    public static String[] describeSoftwareFailure(MessageSink failedSink, String radio, String radioModel)
    {
        // The "\n" strings are array elements of their own, placed between the groups of lines;
        // the order of elements is fixed.
        return new String[]
            {
                "Software failure:",
                "Transaction problems occurred.",
                "\n",
                "Radio address: " + radio,
                "Debug Values: ",
                "\n",
                "Model - " + radioModel,
                failedSink.getDebugValues(),
                "\n"
            };
    }

    public static String[] describeTransactionProblems(MessageSink failedSink)
    {
        // The first element is the heading, so a size below 2 later means no item line was added.
        // That also happens when isError() is true but the item array is empty.
        final List failedItems = new ArrayList();

        failedItems.add("Unexpected problems occurred during the terminal transaction:");

        if (failedSink.isError())
        {
            // The sink carries a single status, so the same error text appears on every item line.
            String errorText = errorText(failedSink.status);
            Object[] array = failedSink.getProblemItems();

            for (int i = 0; i < array.length; ++i)
            {
                // Each problem item must be a DataItem, or the cast throws ClassCastException.
                // Example: status 0x03 and an item labelled X give " - 'Bad value' was reported
                // for object 'X'.".
                String name = ((DataItem)array[i]).getLabel();
                failedItems.add(" - '" + errorText + "' was reported for object '" + name + "'.");
            }
        }

        if (failedItems.size() < 2)
        {
            // no problem was reported for any data item
            failedItems.add(" - Unknown problem reported.");
        }

        // The typed toArray is what lets the raw List come back as a String[].
        return (String[])failedItems.toArray(new String[failedItems.size()]);
    }

    /**
     * Maps a status code to its text. Codes not listed fall through to a generic line.
     */
    private static String errorText(int errorStatus)
    {
        // Return error text from SNMP error code
        switch (errorStatus)
        {
        case 0x00:
            return "No error";
        case 0x01:
            return "Too big";
        case 0x02:
            return "No such name";
        case 0x03:
            return "Bad value";
        case 0x04:
            return "Read only";
        case 0x05:
            return "General Error";
        case 0x06:
            return "No access";
        case 0x07:
            return "Wrong Type";
        case 0x08:
            return "Wrong length";
        case 0x09:
            return "Wrong encoding";
        case 0x0a:
            return "Wrong value";
        case 0x0b:
            return "No creation";
        case 0x0c:
            return "Inconsistent value";
        case 0x0d:
            return "Resource unavailable";
        case 0x0e:
            return "Commit failed";
        case 0x0f:
            return "Undo failed";
        case 0x10:
            return "Authorisation error";
        case 0x11:
            return "Not writable";
        case 0x12:
            return "Inconsistent name";
        case 0x20:
            return "No such object";
        case 0x21:
            return "No such instance";
        case 0x22:
            return "End of MIB view";
        case 0x40:
            return "File access error";
        case 0x41:
            return "Handler table error";
        case 0x42:
            return "Time out";
        case 0x43:
            return "Bad message";
        case 0x44:
            return "Unknown context";
        case 0x45:
            return "Busy";
        case 0x46:
            return "Internal error";
        case 0x47:
            return "Session terminated";
        case 0x48:
            return "Module missing";
        }

        // The number is printed in decimal, so code 0x13 gives "Unknown error (#19)".
        return "Unknown error (#" + errorStatus + ")";
    }
}
