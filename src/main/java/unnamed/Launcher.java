/*
 * Starts a separate process by trying each configured executable in turn, optionally leaving a
 * target text first in a file named temp.data in the working directory. launchCommand writes that
 * file before any process starts. loadPendingTarget reads the first line back as a Direction and
 * deletes the file, so a saved target is returned at most once. Launch failures are shown in an
 * error dialog over the application frame.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.swing.JOptionPane;

public final class Launcher
{
    /**
     * Set by setPendingTarget and read only by launch(). Nothing here clears it, so a later
     * launch() reuses the same target.
     */
    private static Direction pendingTarget = null;


    private Launcher() {
    }


    public static void launch()
    {
        if( pendingTarget != null )
            launch( pendingTarget );
        else
        {
            // With assertions enabled, calling launch() with no pending target fails here. With
            // assertions disabled, it launches without saving any target.
            assert false;
            launchDefault();
        }
    }


    public static void launch( final Direction target )
    {
        launchCommand( target.toString() );
    }


    public static void launchCommand( final String command )
    {
        try
        {
            // The target is written before any process starts. A failed write is only printed, and
            // the launch still goes ahead.
            savePending( command );
            tryExecutables();
        }
        catch( final IOException e )
        {
            e.printStackTrace();
            showLaunchError( command + " - " + e.getMessage() );
        }
    }


    public static void launchDefault()
    {
        try
        {
            tryExecutables();
        }
        catch( final IOException e )
        {
            e.printStackTrace();
            showLaunchError( e.getMessage() );
        }
    }


    private static void showLaunchError( final String errorMessage )
    {
        JOptionPane.showMessageDialog( AppContext.getFrame(),
                                       "An error occurred while trying to launch "
                                       + BrandingConfig.getApplicationShortName() + ":\n" + errorMessage,
                                       "Launch Error",
                                       JOptionPane.ERROR_MESSAGE );
    }


    /**
     * Returns as soon as Runtime.exec starts an entry without an IOException. Failures for single
     * entries are ignored. Only when every entry fails, or the list is empty, are the names
     * printed and an error dialog shown.
     */
    private static void tryExecutables()
            throws IOException
    {
        final Runtime rt = Runtime.getRuntime();
        final String executables[] = BrandingConfig.getExecutables();

        for( int i = 0; i < executables.length; i++ )
        {
            try
            {
                final String exe = executables[ i ];
                rt.exec( new String[] {exe} );
                return;
            }
            catch( final IOException e )
            {
            }
        }

        System.out.println( "Unable to find an executable to launch - " + Arrays.asList( executables ) );
        showLaunchError( "Unable to find an executable." );
    }


    public static Direction loadPendingTarget()
    {
        // A relative name, so it resolves against the working directory; it is the same file that
        // savePending writes.
        final File fileHandle = new File( "temp.data" );

        BufferedReader reader = null;

        try
        {
            reader = new BufferedReader( new FileReader( fileHandle ) );
            final String destinationAddressText = reader.readLine();
            reader.close();
            final Direction address = Direction.parse( destinationAddressText );

            final boolean result = fileHandle.delete();

            // If the file cannot be deleted, the parsed target is dropped. A target is returned
            // only once its file is gone, so it cannot be read a second time.
            if( !result )
            {
                return null;
            }

            return address;
        }
        catch( final Exception e )
        {
            // Any failure, such as a missing file or an exception from Direction.parse, closes the
            // reader if it was opened, tries to remove the file, and returns null.
            if( reader != null )
            {
                try
                {
                    reader.close();
                }
                catch( final IOException e2 )
                {
                }
            }

            fileHandle.delete();

            return null;
        }
    }


    private static void savePending( final String data )
    {
        final File fileHandle = new File( "temp.data" );
        PrintWriter writer = null;
        try
        {
            writer = new PrintWriter( new FileOutputStream( fileHandle ) );
            writer.println( data );
        }
        catch( final Exception e )
        {
            System.out.println( "Unable to save information while launching "
                                + BrandingConfig.getApplicationShortName() + ": " + e.getMessage() );
        }
        // Closing flushes the PrintWriter's buffered line to the file; without the close, the line
        // may never reach the disk.
        if( writer != null )
            writer.close();
    }


    public static void setPendingTarget( final Direction pendingTarget )
    {
        Launcher.pendingTarget = pendingTarget;
    }
}
