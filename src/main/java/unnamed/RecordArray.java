/*
 * Decodes a byte array into fixed 13-byte node records, each read in order as a two-byte unsigned
 * priority, six address bytes, four flag bytes and one operating-mode byte. Only the last flag
 * byte is decoded, its bits mapped to ports and channels. The results are kept in the public
 * records array, and isEmpty reports whether there are none.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RecordArray
{
    /**
     * Public and reassignable; it holds one entry for each complete 13-byte block of the input.
     */
    public NodeRecord[] records;


    public RecordArray( final byte[] raw )
    {
        // 2 bytes for the priority + 6 bytes for the address + 4 bytes for the flags + 1 operating mode
        final int RVP_REC_LENGTH = 13;

        // Integer division drops a trailing partial record: 30 bytes give 2 records and the last 4
        // bytes are ignored. Fewer than 13 bytes give an empty array.
        final int numberOfRecords = raw.length / RVP_REC_LENGTH;

        records = new NodeRecord[ numberOfRecords ];

        // b walks through raw; after record i it points at byte 13*(i+1), where the next record
        // starts.
        int b = 0;

        for( int i = 0; i < numberOfRecords; i++ )
        {

            final byte priorityByte1 = raw[ b++ ];
            final byte priorityByte2 = raw[ b++ ];

            // Read big-endian: bytes 0x01 and 0x2C give 1*256 + 44 = 300.
            final long priority = parseUnsignedShort( new byte[]{
                                                                  priorityByte1,
                                                                  priorityByte2} );

            final byte[] addressData = {
                                         raw[ b++ ],
                                         raw[ b++ ],
                                         raw[ b++ ],
                                         raw[ b++ ],
                                         raw[ b++ ],
                                         raw[ b++ ]};

            final byte[] flagsData = {
                                       raw[ b++ ],
                                       raw[ b++ ],
                                       raw[ b++ ],
                                       raw[ b++ ]};

            final ChannelPort[] interfaces = parseFlags( flagsData );

            final Byte modeOfOperation = new Byte( raw[ b++ ] );

            records[ i ] = new NodeRecord( priority,
                                           addressData,
                                           interfaces,
                                           OperatingMode.fromIndex( modeOfOperation.intValue() ) );
        }
    }


    /**
     * Only flagsData[3] is tested. Bits 0 to 3 map to port1 to port4, bits 5 and 6 map to channel1
     * and channel2, and bits 4 and 7 are ignored. For example, flags 35 (32+2+1) give port1, port2
     * and channel1, in that order.
     */
    private static ChannelPort[] parseFlags( final byte[] flagsData )
    {
        final byte flags = flagsData[ 3 ];

        final List interfaces = new ArrayList();

        if( (flags & 1) == 1 )
            interfaces.add(ChannelPort.port1);
        if( (flags & 2) == 2 )
            interfaces.add(ChannelPort.port2);
        if( (flags & 4) == 4 )
            interfaces.add(ChannelPort.port3);
        if( (flags & 8) == 8 )
            interfaces.add(ChannelPort.port4);
        if( (flags & 32) == 32 )
            interfaces.add(ChannelPort.channel1);
        if( (flags & 64) == 64 )
            interfaces.add(ChannelPort.channel2);

        return (ChannelPort[])interfaces.toArray( new ChannelPort[ 0 ] );
    }


    private static long parseUnsignedShort( final byte[] data )
    {
        final Byte msb = new Byte( data[ 0 ] );
        final Byte lsb = new Byte( data[ 1 ] );
        // Masking with 0xFF stops a negative byte from sign-extending, so 0xFF 0xFF gives 65535
        // instead of a negative value.
        return (msb.byteValue() & 0xFF) * 256 + (lsb.byteValue() & 0xFF);
    }


    public final boolean isEmpty()
    {
        if( records.length == 0 )
            return true;
        else
            return false;
    }

}
