/*
 * Decompresses a stream of blocks and hands out the decoded bytes one per read() call. The
 * constructor checks the stream header, which sizes the block buffers. For each block,
 * readBlockHeader reads its CRC and randomised flag, then decodeMtfBlock reads the Huffman tables
 * and undoes the Huffman, run and move-to-front coding into block. initInverseBwt links positions
 * through tt, and the output methods walk those links while state tells read() how to continue.
 * Every emitted byte feeds the block CRC, which is checked and folded into a combined CRC before
 * the next header is read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that decompresses data in the "bzip2" format.
 */
public class Bzip2InputStream extends InputStream implements RandomizationTable {


    /**
     * Index of the last char in the block, so
     * the block size == last + 1.
     */
    private int lastIndex;

    /**
     * Pointer into the block to the first char
     */
    private int origPointer;


    /**
     * The current block size is 100000 * this number.
     */
    private int blockSizeMultiplier;

    /**
     * Stores whether the block is randomised or not.
     */
    private boolean randomised;


    /**
     * Bits read from the InputStream and the number of them not used yet.
     */
    private int bitBuffer;
    /**
     * Bits are kept right-aligned in bitBuffer: only its low bitCount bits are unread, and older
     * bits above them are cut off by the masks in readBits.
     */
    private int bitCount;


    /**
     * CRC of the current block.
     */
    private CRC crc = new CRC();

    /**
     * Stores whether a certain byte value is used in the block.
     */
    private boolean[] inUse = new boolean[256];
    /**
     * Count of byte values marked in inUse, set by buildSeqMaps; both alphabet sizes used in
     * decoding are derived from it.
     */
    private int numInUse;

    /**
     * Stores and is populated with the used chars in the data.
     */
    private char seqToUnseq[] = new char[256];

    /**
     * Inverse of seqToUnseq: maps a used byte value to its sequence number.
     */
    private char unseqToSeq[] = new char[256];


    /**
     * Group index for each run of 50 symbols, filled by the inverse move-to-front in
     * readHuffmanTables; sized from the largest block as 900000 / 50 + 2 = 18002 entries.
     */
    private char selectors[] = new char[((900000 / 50) + 2)];

    /**
     * Stores the indexes for the IMTF decoding.
     */
    private char selectorMtf[] = new char[((900000 / 50) + 2)];

    /* block stores the IMTF-ed data, tt the inverse BWT vector and
       unzftab the count of each byte value. */

    private int tt[] = null;
    /**
     * Both block and tt are allocated by setBlockSize with 100000 * blockSizeMultiplier entries;
     * block holds decoded byte values, so each char stays within 0..255.
     */
    private char block[] = null;

    /**
     * Reset to zero at the start of decodeMtfBlock and turned into starting positions by
     * initInverseBwt.
     */
    private int unzftab[] = new int[256];

    /**
     * store and populate the canonical Huffman code limit tables
     */
    private int limit[][] = new int[6][258];
    /**
     * Per group and indexed by code length: limit holds the largest code of that length, base the
     * offset that turns a code into a perm index, and perm the symbols sorted by code length. Six
     * groups is the most readHuffmanTables accepts.
     */
    private int base[][] = new int[6][258];
    private int perm[][] = new int[6][258];
    /**
     * Shortest code length of each group, the number of bits read first when decoding a symbol.
     */
    private int minLens[] = new int[6];


    /**
     * Byte the next read() returns, set each time an output method produces a byte.
     */
    private int currentByte = -1;
    /**
     * Compressed input; set to null once closeSource has closed it.
     */
    private InputStream source;
    /**
     * Once true, read() returns -1 without touching the decoder.
     */
    private boolean streamEnd = false;


    /**
     * Decoder state: read() continues a randomised block in states 3 and 4
     * and a plain block in states 6 and 7.
     */
    private int state = 1;

    /**
     * CRC stored in the current block's header, compared with the computed one in verifyBlockCrc.
     */
    private int storedBlockCrc;
    /**
     * Combined CRC read after the end-of-stream marker.
     */
    private int storedCombinedCrc;
    private int blockCrcRead;
    /**
     * Running combination of all block CRCs, reset in readStreamHeader.
     */
    private int combinedCrc;

    // Variables used for post processing
    public int blockPos;
    /**
     * Output state: blockPos counts block entries used, repeatCount counts equal bytes in a row,
     * prevByte and curByte are the last two bytes taken, tPos is the next tt link, rNToGo and
     * rTPos step through RandomizationTable.numbers, and runLength counts copies emitted toward
     * pendingRun.
     */
    public int repeatCount;
    public int prevByte;
    public int curByte;
    public int cumulativeIndex;
    public int tPos;
    public int rNToGo = 0;
    public int rTPos = 0;
    public int runLength;
    public char pendingRun;

    /**
     * Prints to standard output; each fail method except failFormat calls it before throwing.
     */
    private static void reportCrcError() {
        System.out.println("CRC Error");
    }


    /**
     * Thrown when the source ends or fails while bits are still needed.
     */
    private static void failCrcError() {
        reportCrcError();
        throw new IllegalStateException("Unexpected end of data or read error");
    }

    /**
     * Numbers the used byte values in ascending order. Example: if only 97 and 99 are in use,
     * seqToUnseq starts [97, 99], unseqToSeq[97] = 0, unseqToSeq[99] = 1 and numInUse = 2. Entries
     * for unused values keep their old contents.
     */
    private void buildSeqMaps() {
        // This function makes the maps between the used byte values
        // and their sequence numbers.
        numInUse = 0;

        for (int i = 0; i < 256; i++) {
            if (inUse[i]) {
                seqToUnseq[numInUse] = (char)i;
                unseqToSeq[i] = (char)numInUse;
                numInUse++;
            }//if
        }//for
    }//buildSeqMaps()



    /**
     * The order matters: the header allocates the block arrays, readBlockHeader decodes the first
     * block into them, and initInverseBwt leaves the first output byte in currentByte for the
     * first read().
     */
    public Bzip2InputStream(InputStream stream) {
        setSource(stream);
        readStreamHeader();
        readBlockHeader();
        initInverseBwt();
    }

    /**
     * Returns the byte prepared by the previous step and only then advances the state machine, so
     * each call hands out a byte computed one call earlier. Other states change nothing here.
     */
    public int read() {
        if (streamEnd) {
            return -1;
        }//if

        int result = currentByte;

        switch(state) {
            case 3:
                handleRunPrefixRandomised();
                break;
            case 4:
                outputRunRandomised();
                break;
            case 6:
                handleRunPrefixPlain();
                break;
            case 7:
                outputRunPlain();
                break;
            default:
                break;
        }
        return result;

    }//read()

    /**
     * The stream is marked ended even if closing fails, since closeSource ignores the IOException.
     */
    @Override
    public void close() {
        closeSource();
        streamEnd = true;
    }



    /**
     * Reads two bytes: a fixed marker and an ASCII digit from 1 to 9 giving the block size
     * multiplier. Example: digit '9' gives 9 and blocks of 900000 entries.
     */
    private void readStreamHeader() {
        char magic1 = readByte();
        char magic2 = readByte();
        if (magic1 != 'h' || magic2 < '1' || magic2 > '9') {
            closeSource();
            streamEnd = true;
            failFormat("Invalid stream header");
        }//if

        setBlockSize(magic2 - '0');
        combinedCrc = 0;
    }//readStreamHeader()


    /**
     * Reads a six-byte marker. One value marks the end of stream, which checks the combined CRC
     * and ends the stream; the other starts a block, followed by its 32-bit CRC, a randomised flag
     * bit and the coded data. Any other marker throws.
     */
    private void readBlockHeader() {
        char bcH1;
        char bcH2;
        char bcH3;
        char bcH4;
        char bcH5;
        char bcH6;

        // end-of-stream marker
        do {
            bcH1 = readByte();
            bcH2 = readByte();
            bcH3 = readByte();
            bcH4 = readByte();
            bcH5 = readByte();
            bcH6 = readByte();
            // The do-while(false) body runs once; break leaves it so the same six bytes are tested
            // as a block marker instead.
            if (bcH1 != '\u0017' ||
                bcH2 != 'r' ||
                bcH3 != 'E' ||
                bcH4 != '8' ||
                bcH5 != 'P' ||
                bcH6 != '\u0090') {
                break;
            }//if

            readEndOfStream();
            return;
        } while (false);

        // block header marker
        if (bcH1 != '1' ||
            bcH2 != 'A' ||
            bcH3 != 'Y' ||
            bcH4 != '&' ||
            bcH5 != 'S' ||
            bcH6 != 'Y') {
            failBadHeader();
            streamEnd = true;
            return;
        }//if


        // Big-endian 32-bit CRC of the block's decompressed bytes.
        storedBlockCrc = readStoredInt();

        randomised = (readBits(1) == 1) ? true : false;


        // The whole block is decoded into block before any byte is output.
        decodeMtfBlock();

        // Reset after decoding because the CRC covers the bytes the output methods produce later.
        crc.reset();

        state = 1;
    }//readBlockHeader

    /**
     * Rotates the combined CRC left by one bit and XORs in the block CRC, so block order matters.
     * Example: 0x80000001 rotates to 0x00000003 before the XOR.
     */
    private void verifyBlockCrc() {
        blockCrcRead = crc.getValue();
        if (storedBlockCrc != blockCrcRead) {
            failCrcMismatch();
        }//if
        combinedCrc = (combinedCrc << 1) | (combinedCrc >>> 31);
        combinedCrc ^= blockCrcRead;
    }

    /**
     * Reached only after the end-of-stream marker; the stored value must equal what verifyBlockCrc
     * built over every block.
     */
    private void readEndOfStream() {
        storedCombinedCrc = readStoredInt();
        if (storedCombinedCrc != combinedCrc) {
            failCrcMismatch();
        }//if

        closeSource();
        streamEnd = true;
    }//readEndOfStream

    private static void failBlockOverflow() {
        reportCrcError();
        throw new IllegalStateException("Block overflow");
    }

    private static void failFormat(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Looks up the symbol of a decoded Huffman code in the given group.
     */
    private int lookupSymbol(int group, int shift, int value, int alphaSize) {
        // Subtracting the base for this length turns the code into an index into perm. Here
        // alphaSize is the end-of-block symbol value passed from decodeMtfBlock, so any larger
        // symbol throws.
        int index = value - base[group][shift];
        if (index < 0 || index >= perm[group].length) {
            failFormat("Invalid Huffman code");
        }//if
        int symbol = perm[group][index];
        if (symbol < 0 || symbol > alphaSize) {
            failFormat("Invalid Huffman symbol");
        }//if
        return symbol;
    }

    private static void failBadHeader() {
        reportCrcError();
        throw new IllegalStateException("Invalid block header");
    }


    private static void failCrcMismatch() {
        reportCrcError();
        throw new IllegalStateException("CRC mismatch");
    }


    /**
     * Never closes System.in. The reference is dropped after closing, so a second call does
     * nothing.
     */
    private void closeSource() {
        try {
            if ((source != null) && (source != System.in)) {
                source.close();
                source = null;
            }//if
        } catch (IOException e) {
        }

    }//closeSource

    /**
     * Clears the bit buffer so no bits left from an earlier source are reused.
     */
    private void setSource(InputStream source) {
        this.source = source;
        bitCount = 0;
        bitBuffer = 0;
    }//setSource


    /**
     * Reads i bits, most significant first, topping up bitBuffer a byte at a time until at least i
     * are unread. Example: with low byte 0b10110000 and bitCount 8, readBits(3) returns 0b101 = 5
     * and leaves bitCount 5. For i up to 24, bitCount stays at 31 or below, so no unread bit is
     * shifted out.
     */
    private int readBits(int i) {
        while (bitCount < i) {
            int in = 0;
            try {
                in = source.read();
            } catch (IOException e) {
                failCrcError();
            }//try catch

            if (in == -1) {
                failCrcError();
            }

            bitBuffer = (bitBuffer << 8) | (in & 0xFF);
            bitCount += 8;
        }//while

        int value = (bitBuffer >> (bitCount - i)) & ((1 << i) - 1);
        bitCount -= i;
        return value;
    }

    /**
     * Read a char (used internally only).
     */
    private char readByte() {
        return (char)readBits(8);
    }

    /**
     * Read an int
     */
    private int readInt() {
        // Assembles four bytes big-endian, with the first byte read becoming the highest.
        int i = 0;
        i = (i << 8) | readBits(8);
        i = (i << 8) | readBits(8);
        i = (i << 8) | readBits(8);
        i = (i << 8) | readBits(8);
        return i;
    }


    private int readBitsValue(int i) {
        return readBits(i);
    }


    private int readStoredInt() {
        return readInt();
    }//readStored()

    /**
     * Builds the canonical Huffman decoding tables of one group.
     */
    private static void buildDecodeTable(int[] limit, int[] base, int[] perm, char[] length, int min, int max, int alphaSize) {
        // perm gets every symbol sorted by length, then by value. base first counts symbols per
        // length shifted by one and is prefix-summed, so base[l] is the number of symbols shorter
        // than l. limit[l] becomes the largest code of length l, and the last loop rewrites
        // base[l] as the offset from a code to its perm index. Example: lengths {1, 2, 2} give
        // perm [0, 1, 2], limit[1] = 0, limit[2] = 3 and base[2] = 1, so code 10 (value 2) maps to
        // perm[1], symbol 1.
        int pp = 0;
        int i;
        int j;
        for (i = min; i <= max; i++) {
            for (j = 0; j < alphaSize; j++) {
                if (length[j] == i) {
                    perm[pp] = j;
                    pp++;
                }//if
            }//for

        }//for

        // Only the first 23 entries are reset, which covers lengths up to 20 plus the shifted
        // count slot.
        for (i = 0; i < 23; i++) {
            base[i] = 0;
        }//for

        for (i = 0; i < alphaSize; i++) {
            base[length[i] + 1]++;
        }//for

        for (i = 1; i < 23; i++) {
            base[i] += base[i - 1];
        }//for


        for (i = 0; i < 23; i++) {
            limit[i] = 0;
        }//for

        int vec = 0;

        // vec is the next unused code value at length i; doubling it moves to the next longer
        // length, as canonical codes require.
        for (i = min; i <= max; i++) {
            vec += (base[i + 1] - base[i]);
            limit[i] = vec - 1;
            vec <<= 1;
        }//for

        for (i = min + 1; i <= max; i++) {
            base[i] = ((limit[i - 1] + 1) << 1) - base[i];
        }//for
    }//buildDecodeTable

    /**
     * reads six bit Huffman tables from compressed file
     */
    private void readHuffmanTables() {
        // Reads, in this order, the used-byte bitmap, the group and selector counts, the unary
        // selector positions and the delta-coded code lengths, then builds the decode tables for
        // each group.
        char[][] length = new char[6][258];

        boolean[] inUse16 = new boolean[16];

        // One bit per range of 16 byte values; only marked ranges carry a further 16 bits, one per
        // value. Example: if only bit 6 is set, the next 16 bits mark bytes 96 to 111.
        for (int i = 0; i < 16; i++) {
            inUse16[i] = (readBits(1) == 1) ? true : false;
        }//for


        for (int i = 0; i < 256; i++) {
            inUse[i] = false;
        }//for

        int EverythingBaset = 0;
        for (int i = 0; i < 16; i++) {
            if (inUse16[i]) {
                EverythingBaset = i * 16;
                for (int Everything = 0; Everything < 16; Everything++) {
                    if (readBits(1) == 1) {
                        inUse[EverythingBaset + Everything] = true;

                    }//if
                }//for

            }//if
        }//for

        buildSeqMaps();

        // Two run symbols, numInUse - 1 move-to-front positions and one end-of-block symbol give
        // numInUse + 2 symbols in all.
        int alphaSize = numInUse + 2;

        int huffmanGroups;
        int selectorsInUse;

        // Three bits give the group count and 15 bits the selector count; both are checked against
        // the array sizes before use.
        huffmanGroups = readBits(3);
        selectorsInUse = readBits(15);
        if (huffmanGroups < 1 || huffmanGroups > limit.length
                || selectorsInUse < 1 || selectorsInUse > selectors.length) {
            failFormat("Invalid Huffman table header");
        }//if

        // Each selector is a run of 1 bits ended by a 0; the number of 1s is its move-to-front
        // position and must stay below the group count.
        for (int i = 0; i < selectorsInUse; i++) {
            int j = 0;
            while (readBits(1) == 1) {

                j++;
                if (j >= huffmanGroups) {
                    failFormat("Invalid selector");
                }//if
            }//while true
            selectorMtf[i] = (char)j;
        }//for

        char[] pos = new char[6];
        char v;
        char tmp;

        for (v = 0; v < huffmanGroups; v++)
            pos[v] = v;

        // Inverse move-to-front: the group at position v is taken out, the ones before it move
        // back one place, and it goes to the front. Example: pos [0, 1, 2] and positions 2, 0 give
        // selectors 2, 2 and leave pos [2, 0, 1].
        for (int i = 0; i < selectorsInUse; i++) {
            v = selectorMtf[i];
            tmp = pos[v];
            while (v > 0) {
                pos[v] = pos[v - 1];
                v--;
            }//while
            pos[0] = tmp;
            selectors[i] = tmp;
        }//for

        // delta-coded code lengths of each group
        for (int table = 0; table < huffmanGroups; table++) {
            // Each group starts from a 5-bit length. For each symbol, the pairs 10 and 11 add or
            // subtract one, and a 0 bit fixes the length for this symbol and carries it to the
            // next. Example: start 5, bits 10 10 0 give 7. The 1..20 check runs before every bit
            // read, so a length that leaves that range throws.
            int curr = readBits(5);
            for (int i = 0; i < alphaSize; i++) {
                while (true) {
                    if (curr < 1 || curr > 20) {
                        failFormat("Invalid code length");
                    }//if
                    if (readBits(1) == 0) {
                        break;
                    }//if

                    if (readBits(1) == 0) {
                        curr++;
                        continue;
                    }//if
                    curr--;
                }//while true
                length[table][i] = (char)curr;


            }//for
        }//for

        int min;
        int max;
        for (int table = 0; table < huffmanGroups; table++) {
            // min starts above any allowed length and max below it, so the first symbol sets both.
            min = 32;
            max = 0;
            for (int i = 0; i < alphaSize; i++) {
                if (length[table][i] > max) {
                    max = length[table][i];
                }//if
                if (length[table][i] < min) {
                    min = length[table][i];
                }//if
            }//for

            buildDecodeTable(limit[table], base[table], perm[table], length[table], min, max, alphaSize);
            minLens[table] = min;
        }//for
    }//readHuffmanTables


    /**
     * Decode the Huffman encoded data.
     */
    private void decodeMtfBlock() {
        // Reads the 24-bit origin pointer and the tables, then decodes symbols up to the
        // end-of-block symbol, filling block and counting each byte value in unzftab. Each symbol
        // is decoded by reading minLens bits and then appending one bit at a time until the value
        // is within limit for that length, with the code group taken from selectors for each run
        // of 50 symbols.
        int alphaSize;
        int curr;
        char wherePlace;
        int howMuchLeft;
        int lastShift;
        int selectorExec;

        int groupNo;
        int groupPos;

        int nextSym;

        // Move-to-front list of sequence numbers, starting in ascending order.
        char[] yy = new char[256];

        // Block capacity; every write into block is checked against it.
        int limitLast = 100000 * blockSizeMultiplier;
        origPointer = readBitsValue(24);

        readHuffmanTables();
        // Here alphaSize is the value of the end-of-block symbol, numInUse + 1, not the number of
        // symbols.
        alphaSize = numInUse + 1;

        groupNo = -1;
        groupPos = 0;

        int totc;

        for (totc = 0; totc <= 255; totc++) {
            unzftab[totc] = 0;
        }//for


        for (int i = 0; i <= 255; i++) {
            yy[i] = (char)i;
        }//for

        lastIndex = -1;

        // groupPos counts down from 50; at zero the next selector takes over.
        if (groupPos == 0) {
            groupNo++;
            groupPos = 50;
        }//if

        groupPos--;
        selectorExec = selectors[groupNo];
        lastShift = minLens[selectorExec];
        howMuchLeft = readBits(lastShift);

        while (howMuchLeft > limit[selectorExec][lastShift]) {
            lastShift++;
            // Lengths are capped at 20, so reaching 23 bits means no code matched.
            if (lastShift >= 23) {
                failFormat("Invalid Huffman code");
            }//if
            int in = 0;

            // Reads one more bit the way readBits(1) does, fetching a byte when the buffer is
            // empty.
            if (bitCount < 1) {
                try {
                    in = (char)source.read();
                } catch (IOException e) {
                    failCrcError();
                }//try

                if (in == -1) {
                    failCrcError();
                }//if

                bitBuffer = (bitBuffer << 8) | ((char)in & 0xFF);
                bitCount += 8;
            }//if

            int nextBit = (bitBuffer >> (bitCount - 1)) & 1;
            bitCount--;

            howMuchLeft = (howMuchLeft << 1) | nextBit;

        }//while

        nextSym = lookupSymbol(selectorExec, lastShift, howMuchLeft, alphaSize);
        while (nextSym != alphaSize) {
            // Symbols 0 and 1 form a run length in bijective base 2: 0 adds curr, 1 adds 2 * curr,
            // and curr doubles after each. Example: 0 then 1 gives -1 + 1 + 4 = 4, and the + 1
            // below makes 5 copies.
            if (nextSym == 0 || nextSym == 1) {
                // run of RUNA/RUNB symbols
                int runCount = -1;
                curr = 1;

                do {
                    if (nextSym == 0) {
                        runCount = runCount + (1 * curr);
                    } else if (nextSym == 1) {
                        runCount = runCount + (2 * curr);
                    }//if

                    if (runCount >= limitLast) {
                        failBlockOverflow();
                    }//if

                    curr = curr * 2;

                    if (groupPos == 0) {
                        groupNo++;
                        groupPos = 50;
                    }//if

                    groupPos--;
                    selectorExec = selectors[groupNo];
                    lastShift = minLens[selectorExec];
                    howMuchLeft = readBits(lastShift);

                    while (howMuchLeft > limit[selectorExec][lastShift]) {
                        lastShift++;
                        if (lastShift >= 23) {
                            failFormat("Invalid Huffman code");
                        }//if

                        int in = 0;

                        if (bitCount < 1) {
                            try {
                                in = (char)source.read();
                            } catch (IOException e) {
                                failCrcError();
                            }//try

                            if (in == -1) {
                                failCrcError();
                            }

                            bitBuffer = (bitBuffer << 8) | ((char)in & 0xFF);
                            bitCount += 8;
                        }//if

                        int nextBit = (bitBuffer >> (bitCount - 1)) & 1;
                        bitCount--;

                        howMuchLeft = (howMuchLeft << 1) | nextBit;
                    }//while

                    nextSym = lookupSymbol(selectorExec, lastShift, howMuchLeft, alphaSize);
                } while (nextSym == 0 || nextSym == 1);

                runCount = runCount + 1;
                // A run repeats the byte at the front of the move-to-front list and leaves the
                // list unchanged.
                char hahaTable = seqToUnseq[yy[0]];
                unzftab[hahaTable] = unzftab[hahaTable] + runCount;

                // Checked before writing so the run cannot pass the end of block.
                if (lastIndex + runCount >= limitLast) {
                    failBlockOverflow();
                }//if

                while (runCount > 0) {
                    lastIndex++;
                    block[lastIndex] = hahaTable;
                    runCount--;
                }//while

                if (lastIndex >= limitLast) {
                    failBlockOverflow();
                }//if
            } else {
                // move-to-front symbol
                lastIndex++;
                if (lastIndex >= limitLast) {
                    failBlockOverflow();
                }//if

                // Symbol n (2 or more) takes the entry at list position n - 1, which then moves to
                // the front.
                wherePlace = yy[nextSym - 1];
                unzftab[seqToUnseq[wherePlace]]++;
                block[lastIndex] = seqToUnseq[wherePlace];

                int shiftPos;
                // Moves entries back four at a time, then one at a time for the rest.
                for (shiftPos = nextSym - 1; shiftPos > 3; shiftPos -= 4) {
                    yy[shiftPos] = yy[shiftPos - 1];
                    yy[shiftPos - 1] = yy[shiftPos - 2];
                    yy[shiftPos - 2] = yy[shiftPos - 3];
                    yy[shiftPos - 3] = yy[shiftPos - 4];
                }//for

                for (; shiftPos > 0; shiftPos--) {
                    yy[shiftPos] = yy[shiftPos - 1];
                }//for

                yy[0] = wherePlace;

                if (groupPos == 0) {
                    groupNo++;
                    groupPos = 50;
                }//if

                groupPos--;
                selectorExec = selectors[groupNo];
                lastShift = minLens[selectorExec];

                howMuchLeft = readBits(lastShift);

                while (howMuchLeft > limit[selectorExec][lastShift]) {
                    lastShift++;
                    if (lastShift >= 23) {
                        failFormat("Invalid Huffman code");
                    }//if

                    int in = 0;

                    if (bitCount < 1) {
                        try {
                            in = (char)source.read();
                        } catch (IOException e) {
                            failCrcError();
                        }//try

                        bitBuffer = (bitBuffer << 8) | ((char)in & 0xFF);
                        bitCount += 8;
                    }//if

                    int nextBit = (bitBuffer >> (bitCount - 1)) & 1;
                    bitCount--;

                    howMuchLeft = (howMuchLeft << 1) | nextBit;
                }//while

                nextSym = lookupSymbol(selectorExec, lastShift, howMuchLeft, alphaSize);
            }//else
        }//while

        // The origin must be a decoded position, since initInverseBwt starts from tt[origPointer].
        if (origPointer < 0 || origPointer > lastIndex) {
            failFormat("Invalid block origin");
        }//if
    }//decodeMtfBlock()



    /**
     * Initialize inverse Burrows-Wheeler transform.
     */
    private void initInverseBwt() {
        // cftab first gets, for each byte value, the count of smaller values in the block. Each
        // position then goes into its value's next slot, so tt lists positions in sorted order,
        // stable within a value. Example: block [b, a] gives starts a = 0 and b = 1, so tt[1] = 0
        // and tt[0] = 1.
        int[] cftab = new int[257];
        int i;

        cftab[0] = 0;
        for (cumulativeIndex = 1; cumulativeIndex <= 256; cumulativeIndex++) {
            cftab[cumulativeIndex] = unzftab[cumulativeIndex - 1];
        }//for

        for (cumulativeIndex = 1; cumulativeIndex <= 256; cumulativeIndex++) {
            cftab[cumulativeIndex] += cftab[cumulativeIndex - 1];
        }//for


        for (cumulativeIndex = 0; cumulativeIndex <= lastIndex; cumulativeIndex++) {
            i = block[cumulativeIndex];
            tt[cftab[i]] = cumulativeIndex;
            cftab[i]++;
        }//for


        // Output starts at tt[origPointer] and then follows the tt links.
        tPos = tt[origPointer];

        repeatCount = 0;
        blockPos = 0;
        // 256 is outside the byte range, so the first output byte never equals prevByte and cannot
        // extend a run.
        curByte = 256;

        if (randomised) {
            rNToGo = 0;
            rTPos = 0;
            outputRandomised();
        } else {
            outputPlain();
        }//else
    }//initInverseBwt

    /**
     * Takes the next byte by following tt, undoes the randomisation, makes it currentByte and
     * feeds the CRC, with state 3 telling read() to run the run check next. Once every entry is
     * used, it verifies the CRC and moves on to the next block.
     */
    private void outputRandomised() {
        // we have a block of tokens to process
        if (blockPos <= lastIndex) {
            prevByte = curByte;
            curByte = block[tPos];
            tPos = tt[tPos];
            // rNToGo counts down to the next flipped byte. When it is used up, the next count
            // comes from RandomizationTable.numbers, whose index wraps to 0 after 512.
            if (rNToGo == 0) {
                rNToGo = RandomizationTable.numbers[rTPos];
                rTPos++;
                if (rTPos == 512) {
                    rTPos = 0;
                }//if
            }//if


            rNToGo--;

            // Only the byte where the countdown reaches 1 has its lowest bit flipped.
            curByte ^= ((rNToGo == 1) ? 1 : 0);


            blockPos++;
            currentByte = curByte;
            state = 3;
            crc.update( curByte );
        } else {
            verifyBlockCrc();
            readBlockHeader();
            initInverseBwt();
        }//else
    }//outputRandomised

    /**
     * Same as outputRandomised without the bit flip; state 6 selects the plain run check.
     */
    private void outputPlain() {
        if (blockPos <= lastIndex) {
            prevByte = curByte;
            curByte = block[tPos];
            tPos = tt[tPos];
            blockPos++;
            currentByte = curByte;
            state = 6;
            crc.update( curByte );
        } else {
            verifyBlockCrc();
            readBlockHeader();
            initInverseBwt();
        }//else
    }

    /**
     * Runs after a byte was returned. A byte that differs from the previous one restarts the count
     * at 1. At the fourth equal byte in a row, the next block entry is a repeat count rather than
     * data: it is read into pendingRun, and that many further copies follow through state 4.
     * Otherwise the next byte is fetched.
     */
    private void handleRunPrefixRandomised() {
        //Check for starting of postprocessing of repeating runs
        if (curByte != prevByte) {
            state = 2;
            repeatCount = 1;
        }//if
        else {
            repeatCount++;
            //start postprocessing of repeating runs
            if (repeatCount >= 4) {
                pendingRun = block[tPos];
                tPos = tt[tPos];
                if (rNToGo == 0) {
                    rNToGo = RandomizationTable.numbers[rTPos];
                    rTPos++;
                    if (rTPos == 512) {
                        rTPos = 0;
                    }//if
                }//if

                rNToGo--;
                // The count entry goes through the same randomisation flip as data bytes.
                pendingRun ^= ((rNToGo == 1) ? 1 : 0);
                runLength = 0;
                state = 4;
                outputRunRandomised();
                return;
            }//if
            state = 2;
        }//else

        outputRandomised();

    }//handleRunPrefixRandomised

    private void outputRunRandomised() {
        // Each call emits one more copy of curByte and feeds it to the CRC; a pendingRun of 0 adds
        // no copies and goes straight to the next byte.
        if (runLength < pendingRun) {
            currentByte = curByte;
            crc.update( curByte );
            runLength++;
        }//if
        else {
            //turn off run length mode
            state = 2;
            // Counts the entry that held the repeat count, which was read without advancing
            // blockPos.
            blockPos++;
            repeatCount = 0;
            outputRandomised();
        }//else
    }//outputRunRandomised

    /**
     * Same as handleRunPrefixRandomised without the flip, with states 5 and 7 in place of 2 and 4.
     */
    private void handleRunPrefixPlain() {
        if (curByte != prevByte) {
            state = 5;
            repeatCount = 1;
        } else {
            repeatCount++;
            if (repeatCount >= 4) {
                pendingRun = block[tPos];
                tPos = tt[tPos];
                state = 7;
                runLength = 0;
                outputRunPlain();
                return;
            }
            state = 5;
        }//else

        outputPlain();
    }//handlePrefixPlain

    private void outputRunPlain() {
        if (runLength < pendingRun) {
            currentByte = curByte;
            crc.update( curByte );
            runLength++;
        } else {
            //turn off run length mode
            state = 5;
            // Counts the entry that held the repeat count, which was read without advancing
            // blockPos.
            blockPos++;
            repeatCount = 0;
            outputPlain();
        }//else
    }//outputRunPlain

    /**
     * Allocates the block arrays for the given block size multiplier.
     */
    private void setBlockSize(int newBlockSize) {
        // A multiplier of 0 keeps the old arrays, though readStreamHeader only passes 1 to 9.
        // Example: 3 allocates 300000 entries for both block and tt.
        this.blockSizeMultiplier = newBlockSize;

        if (newBlockSize == 0) {
            return;
        }//if

        int blockSizeInBytes = 100000 * newBlockSize;

        block = new char[blockSizeInBytes];
        tt = new int[blockSizeInBytes];
    }
}//Bzip2InputStream
