/*
 * Parses dotted version text into up to four integer parts, leaving missing parts at zero, and
 * compares versions. Text that contains "radio", such as a file name, is first cut down to what
 * follows that word. Null or blank text falls back to the shared default 0.0.0.0. equals and
 * hashCode use all four parts, while toString and isGreaterThan use only as many parts as were
 * parsed.
 */
package unnamed;

import java.util.StringTokenizer;

public final class VersionNumber
{
    /**
     * Always has four slots; unparsed slots stay 0, so "2.1" holds 2, 1, 0, 0.
     */
    private int[] parts;
    /**
     * Built during class initialisation while this field is still null. createDefault must
     * therefore pass non-blank text, or the constructor would dereference the null field.
     */
    private static final VersionNumber DEFAULT_VERSION = createDefault();

    /**
     * The number of tokens actually parsed, at most four; it limits toString and isGreaterThan.
     */
    private int partCount = 0;


    public VersionNumber( String versionText )
    {
        parts = new int[ 4 ];
        if( versionText == null || versionText.trim().length() == 0 )
            versionText = DEFAULT_VERSION.toString();

        if( containsRadio( versionText ) )
            versionText = extractVersion( versionText );

        parseParts( versionText );
    }


    /**
     * Takes the text after "radio" up to " (", or else up to ".jar", or else to the end:
     * "radio2.1.3.jar" gives "2.1.3".
     */
    private static String extractVersion( final String fileName )
    {
        final String radioText = "radio";
        int delimiter = fileName.indexOf( radioText ) + radioText.length();
        int end = fileName.indexOf( " (" );
        if( end < 0 )
            end = fileName.indexOf( ".jar" );
        if( end < 0 )
            end = fileName.length();
        return fileName.substring( delimiter, end );
    }


    private static boolean containsRadio( final String fileName )
        {return fileName.indexOf( "radio" ) >= 0;}


    private void parseParts( final String versionText )
    {
        // StringTokenizer skips empty tokens, so "1..2" parses as 1.2. Tokens after the fourth are
        // ignored, and a token that is not numeric throws NumberFormatException.
        final StringTokenizer tokens = new StringTokenizer( versionText, "." );

        for( int i = 0; i < parts.length; i++ )
        {
            if( tokens.hasMoreTokens() )
            {
                parts[ i ] = Integer.parseInt( tokens.nextToken() );
                partCount++;
            }
        }
    }


    /**
     * Prints only the parsed parts, so "2.1" stays "2.1". Text with no tokens, such as "...",
     * prints "0".
     */
    public final String toString()
    {
        final StringBuffer result = new StringBuffer();
        result.append( parts[ 0 ] );

        for( int i = 1; i < partCount; i++ )
        {
            result.append( "." );
            result.append( parts[ i ] );
        }

        return result.toString();
    }


    public final boolean equals( final Object obj )
    {
        if( obj == this )
            return true;
        if( obj == null )
            return false;
        if( !( obj instanceof VersionNumber ) )
            return false;

        final VersionNumber otherNumber = (VersionNumber) obj;

        final int minLength = parts.length;

        for( int i = 0; i < minLength; i++ )
        {
            if( parts[ i ] != otherNumber.parts[ i ] )
                return false;
        }

        return true;
    }


    public final int hashCode()
    {
        int result = 0;
        for( int i = 0; i < parts.length; i++ )
            result = 31 * result + parts[ i ];
        return result;
    }


    public static VersionNumber getDefault()
        {return DEFAULT_VERSION;}


    public final boolean isGreaterThan( final Object obj )
    {
        if( obj == this )
            return false;
        if( obj == null )
            return false;
        if( !( obj instanceof VersionNumber ) )
            return false;

        final VersionNumber otherNumber = (VersionNumber) obj;

        final int minLength = partCount;

        for( int i = 0; i < minLength; i++ )
        {
            // this number is smaller
            if( parts[ i ] < otherNumber.parts[ i ] )
                return false;
            // this number is greater
            else if( parts[ i ] > otherNumber.parts[ i ] )
                return true;
        }

        return false;
    }


    private static VersionNumber createDefault()
    {
        final StringBuffer resultText = new StringBuffer( "0" );

        for( int i = 1; i < 4; i++ )
        {
            resultText.append( "." );
            resultText.append( "0" );
        }

        return new VersionNumber( resultText.toString() );
    }


    public final boolean isNextPatchOf( final VersionNumber other )
    {
        if( !matchesMajorMinor( other ) )
            return false;

        if( other.getPatch() < this.getPatch() )
            return true;

        return false;
    }


    private int getPatch()
    {
        // parts always has four slots, so this returns parts[3].
        if( parts.length < 4 )
            return 0;
        else
            return parts[ 3 ];
    }


    private boolean matchesMajorMinor( final VersionNumber other )
    {
        for( int i = 0; i < parts.length && i < 3; i++ )
        {
            if( parts[ i ] != other.parts[ i ] )
                return false;
        }

        return true;
    }
}
