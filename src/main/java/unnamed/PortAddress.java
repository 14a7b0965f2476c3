/*
 * Holds an address and port as six octets: four for the address and two for the port, high byte
 * first. It also keeps a Direction and an int port derived from the same octets. Each constructor
 * fills both forms, from raw bytes read as unsigned values, from a six-field dotted decimal
 * string, or from a Direction and a port split into two bytes. toBytes writes the six octet fields
 * back out, and toString shows the address and the combined port.
 */
package unnamed;

public final class PortAddress
{
    /**
     * The six octet fields are the source for toBytes, while address and port serve toString and
     * isZeroAddress; every constructor sets both forms so they agree.
     */
    private int octetA;
    private int octetB;
    private int octetC;
    private int octetD;
    private int octetE;
    private int octetF;

    /**
     * Public and not final: assigning address or port directly leaves the octet fields, and
     * therefore toBytes, unchanged.
     */
    public Direction address;
    public int port;


    /**
     * Needs at least six bytes in bytes.data, or an ArrayIndexOutOfBoundsException is thrown.
     * Bytes after the sixth are unpacked but not used.
     */
    public PortAddress( final OctetStringValue bytes )
    {
        final int[] octets = unpackOctets( bytes.data );
        address = new Direction( new int[]{
                octets[ 0 ],
                octets[ 1 ],
                octets[ 2 ],
                octets[ 3 ] } );
        port = combinePort( octets[ 4 ], octets[ 5 ] );
    }


    public PortAddress( final String dotString )
    {
        final int[] octets = parseDotString( dotString );
        address = new Direction( new int[] {
                octets[ 0 ],
                octets[ 1 ],
                octets[ 2 ],
                octets[ 3 ] } );
        port = combinePort( octets[ 4 ], octets[ 5 ] );
    }


    public PortAddress( final Direction addressIn, final int portIn )
    {
        address = copyAddress( addressIn );
        port = splitPort( portIn );
    }


    /**
     * Splits the port into high and low bytes and returns the port unchanged. For example, 8080
     * gives octetE 31 and octetF 8080 - 31*256 = 144. A port above 65535 gives an octetE above
     * 255, and toBytes keeps only its low eight bits.
     */
    private int splitPort( final int portIn )
    {
        if( portIn < 256 )
        {
            this.octetF = portIn;
            this.octetE = 0;
        }
        else
        {
            final int hi = portIn / 256;
            final int lowy = portIn - ( hi * 256 );
            this.octetE = hi;
            this.octetF = lowy;
        }

        return portIn;
    }


    private Direction copyAddress( final Direction addressIn )
    {
        final Direction address = new Direction( addressIn.getOctets() );
        final int[] copiedOctets = address.getOctets();
        octetA = copiedOctets[ 0 ];
        octetB = copiedOctets[ 1 ];
        octetC = copiedOctets[ 2 ];
        octetD = copiedOctets[ 3 ];
        return address;
    }


    /**
     * Inverse of splitPort: 31 and 144 give 31*256 + 144 = 8080.
     */
    private static int combinePort( final int h, final int l )
    {
        return h * 256 + l;
    }


    private int[] unpackOctets( final byte[] bytes )
    {
        final int[] _unpackedOctets = new int[ bytes.length ];

        for( int i = 0; i < _unpackedOctets.length; i++ )
        {
            final byte byt = bytes[ i ];

            _unpackedOctets[ i ] = toUnsigned( byt );
        }

        this.octetA = _unpackedOctets[ 0 ];
        this.octetB = _unpackedOctets[ 1 ];
        this.octetC = _unpackedOctets[ 2 ];
        this.octetD = _unpackedOctets[ 3 ];
        this.octetE = _unpackedOctets[ 4 ];
        this.octetF = _unpackedOctets[ 5 ];
        return _unpackedOctets;
    }


    /**
     * Convert a byte value to an unsigned int.
     *
     * @param byt
     *            The byte value to convert.
     * @return    The unsigned int representation of the byte value.
     */
    private static int toUnsigned( final byte byt )
    {
        // The cast sign-extends and the mask undoes it: byte 0x90 widens to -112, and & 0xff turns
        // it into 144.
        int result = (int)byt;
        result &= 0xff;
        return result;
    }


    /**
     * Accepts exactly six dot-separated decimal fields. For example, "10.0.0.1.31.144" gives port
     * 31*256 + 144 = 8080. Fields are not range-checked, so 300 is accepted here and later cut to
     * eight bits by toBytes.
     */
    private int[] parseDotString( final String dotString )
    {
        if( dotString == null )
            throw new NullPointerException( "Dot string cannot be null!" );

        final int[] tempOctets = {0, 0, 0, 0, 0, 0};
        int index = 0;
        int start = 0;

        // An empty field, as in "1..2", or a field that is not numeric makes parseInt fail, and
        // the failure is rethrown as IllegalArgumentException.
        try
        {
            do
            {
                final int pos = dotString.indexOf( '.', start );

                if( pos == -1 )
                {
                    tempOctets[ index ] = Integer.parseInt( dotString.substring( start, dotString.length() ) );
                    break;
                }

                tempOctets[ index ] = Integer.parseInt( dotString.substring( start, pos ) );
                index++;
                start = pos + 1;
            }
            while( index < 6 );
        }
        catch( final NumberFormatException nfe )
            {throw new IllegalArgumentException( "Bad format found in dot string. " + dotString );}

        // index ends at 5 only for six fields. Five fields stop the loop at index 4, and seven
        // fields leave index at 6 after the sixth dot; both are rejected.
        if( index != 5 )
            throw new IllegalArgumentException( "There must be six octets!" );

        octetA = tempOctets[ 0 ];
        octetB = tempOctets[ 1 ];
        octetC = tempOctets[ 2 ];
        octetD = tempOctets[ 3 ];
        octetE = tempOctets[ 4 ];
        octetF = tempOctets[ 5 ];
        return tempOctets;
    }


    public final String toString()
        {return address.toString() + " " + String.valueOf( port );}


    /**
     * Compares only the address; the port is ignored.
     */
    public final boolean isZeroAddress()
        {return address.equals( new Direction( "0.0.0.0" ) );}


    /**
     * Always returns six bytes in octet order A to F, and each cast keeps the low eight bits of
     * its octet.
     */
    public final byte[] toBytes()
    {
        int[] source = getOctets();
        byte[] bytes = new byte[ source.length ];

        for( int i = 0; i < source.length; i++ )
            bytes[ i ] = toByte( source[ i ] );

        return bytes;
    }


    private int[] getOctets()
        {return new int[] {octetA, octetB, octetC, octetD, octetE, octetF};}


    private static byte toByte( final int i )
        {return (byte)i;}
}
