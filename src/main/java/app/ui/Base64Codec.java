/*
 * Decodes standard Base64 text (A–Z, a–z, 0–9, + and /, padded with =) into bytes. The lookup
 * tables are filled once in the static block. decode strips whitespace in place, checks the
 * length, decodes every group of four characters except the last, then handles the last group on
 * its own because only it may carry padding. A bad character, a wrong length or non-zero leftover
 * bits gives null.
 */
package app.ui;

public final class Base64Codec
{
    public static char   padChar        = '=';
    /**
     * Maps an ASCII code to its 6-bit value, or to -1 for characters outside the alphabet; the
     * table has only 128 entries, so isBase64Char checks c < 128 before indexing.
     */
    public static byte[] decodeTable    = new byte[128];
    public static char[] encodeTable    = new char[64];

    static
    {
        for (int i = 0; i < 128; i++)
            decodeTable[i] = -1;
        for (int i = 'Z'; i >= 'A'; i--)
            decodeTable[i] = (byte)(i - 'A');
        for (int i = 'z'; i >= 'a'; i--)
            decodeTable[i] = (byte)(i - 'a' + 26);
        for (int i = '9'; i >= '0'; i--)
            decodeTable[i] = (byte)(i - '0' + 52);
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
        
        for (int i = 0; i <= 25; i++)
            encodeTable[i] = (char)('A' + i);
        for (int i = 0, j = 26; i <= 25; i++, j++)
            encodeTable[j] = (char)('a' + i);
        for (int i = 0, j = 52; i <= 9; i++, j++)
            encodeTable[j] = (char)('0' + i);
        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }
    
    /**
     * Returns whether or not the character is in the base 64 alphabet.
     * 
     * @param c
     *            The value to test
     * @return <code>true</code> if the value is defined in the the base 64 alphabet, <code>false</code> otherwise.
     */
    public static boolean isBase64Char(char c)
    {
        return (c < 128) && (decodeTable[c] != -1);
    }
    
    public static boolean isPadChar(char c)
    {
        return c == padChar;
    }
    
    /**
     * Null input gives null, and input made only of whitespace gives an empty array. The buffer
     * holds 3 bytes per group; a padded ending returns a shorter copy instead.
     */
    public static byte[] decode(String dataString)
    {
        if (dataString == null)
            return null;
        
        char[] charArray = dataString.toCharArray();
        
        int length = removeWhitespace(charArray);
        if (length % 4 != 0)
            return null;
        
        int numberQuadruple = length / 4;
        
        if (numberQuadruple == 0)
            return new byte[0];
        
        int    index      = 0;
        int    pos        = 0;
        int    b0, b1, b2, b3;
        char   c0, c1, c2, c3;
        
        byte[] data = new byte[numberQuadruple * 3];
        
        for (int i = 0; i < numberQuadruple - 1; i++)
        {
            if (!isBase64Char(c0 = charArray[index++]) || !isBase64Char(c1 = charArray[index++])
                    || !isBase64Char(c2 = charArray[index++]) || !isBase64Char(c3 = charArray[index++]))
                return null;
            b0 = decodeTable[c0];
            b1 = decodeTable[c1];
            b2 = decodeTable[c2];
            b3 = decodeTable[c3];
            // Four 6-bit values make three bytes. The first byte is b0's 6 bits plus b1's top 2,
            // the second is b1's low 4 plus b2's top 4, and the third is b2's low 2 plus all of
            // b3. The byte casts drop any bits shifted above the low 8.
            data[pos++] = (byte)((b0 << 2) | (b1 >> 4));
            data[pos++] = (byte)(((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            data[pos++] = (byte)((b2 << 6) | b3);
        }
        
        if (!isBase64Char(c0 = charArray[index++]) || !isBase64Char(c1 = charArray[index++]))
            return null;
        
        b0 = decodeTable[c0];
        b1 = decodeTable[c1];
        
        c2 = charArray[index++];
        c3 = charArray[index++];
        
        if (!isBase64Char(c2) || !isBase64Char(c3))
        {
            // Two pads mean one final byte, which is valid only if b1's low 4 bits are zero, since
            // those bits would otherwise be lost.
            if (isPadChar(c2) && isPadChar(c3))
            {
                if ((b1 & 0xf) != 0)
                    return null;

                byte[] tmp = new byte[pos + 1];
                System.arraycopy(data, 0, tmp, 0, pos);
                tmp[pos] = (byte)((b0 << 2) | (b1 >> 4));
                return tmp;
            }
            else if (!isPadChar(c2) && isPadChar(c3))
            {
                // One pad means two bytes, and b2's low 2 bits must be zero. Example "TWE=": T=19,
                // W=22 and E=4 give 76|1 = 77 and 96|1 = 97; 4 & 3 is 0, so both bytes are
                // returned.
                b2 = decodeTable[c2];
                if ((b2 & 0x3) != 0)
                    return null;

                byte[] tmp = new byte[pos + 2];
                System.arraycopy(data, 0, tmp, 0, pos);
                tmp[pos++] = (byte)((b0 << 2) | (b1 >> 4));
                tmp[pos] = (byte)(((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
                return tmp;
            }
            else
            {
                // A pad in the third slot followed by a non-pad in the fourth ends here as
                // invalid.
                return null;
            }
        }
        else
        { 
            // No PAD e.g 3cQl
            b2 = decodeTable[c2];
            b3 = decodeTable[c3];
            data[pos++] = (byte)((b0 << 2) | (b1 >> 4));
            data[pos++] = (byte)(((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
            data[pos++] = (byte)((b2 << 6) | b3);
        }
        
        return data;
    }
    
    /**
     * Remove WhiteSpace from MIME containing encoded <code>Base64</code> data.
     * 
     * @param data
     *            the char array of base64 data (with WS)
     * @return the new length
     */
    public static int removeWhitespace(char[] data)
    {
        if (data == null)
            return 0;
        
        // count characters that's not whitespace
        int newSize = 0;
        // Each kept character is copied forward over the whitespace. Entries past the returned
        // length keep stale values, which decode ignores because it reads only up to that length.
        int len = data.length;
        for (int i = 0; i < len; i++)
        {
            if (!isWhitespace(data[i]))
            {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }
    
    public static boolean isWhitespace(char ch)
    {
        // Only space, CR, LF and tab count as whitespace; any other character outside the
        // alphabet, such as a form feed, makes decode return null.
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

}
