package oracle.ifs.server;

/**
 * Implementation of MD4 digest algorithm, as described in RFC 1320.
 */
public class Md4 {
    
    /**
     * Generates an MD4 digest of the array of bytes. The input is
     * not modified in any way. The output is an MD4 digest,
     * a byte array that is 16 bytes long (128 bits, or 32 hex digits).
     * A null input is treated as an empty array.
     *
     * @param input
     *            the source array of bytes to digest
     *
     * @return digest<br>
     *         An MD4 digest of the input bytes (128 bit, 16 bytes)
     */
    public static final byte[] digest(byte[] input) {
        // The input is copied into a separate buffer which is padded
        // to a multiple of 64 bytes: a sentinel byte, zero bytes, and
        // the 8 byte bit length of the input. The input itself is left
        // unmodified.
        
        if (input == null) {
            input = new byte[0];
        }
        
        int inputLength = input.length;
        int bufferLength;
        
        // The sentinel byte and the 8 length bytes must fit after the input;
        // if fewer than 9 bytes remain in the last 64 byte block, add a block.
        if ((inputLength % 64) < 56) {
            // Example: 55 input bytes give 55 % 64 = 55 < 56, so one 64-byte block holds the
            // input, the sentinel at index 55 and the length at 56 to 63. With 56 bytes the length
            // no longer fits and the buffer grows to 128.
            bufferLength = (inputLength / 64 + 1) * 64;
        } else {
            bufferLength = (inputLength / 64 + 2) * 64;
        }
        
        byte[] buffer = new byte[bufferLength];
        System.arraycopy(input, 0, buffer, 0, inputLength);
        
        // Place sentinel byte of 1000 0000 in padding
        buffer[inputLength] = (byte) 0x80;
        
        // Fill rest with 0 bits
        for (int i = inputLength + 1; i < bufferLength - 8; ++i) {
            buffer[i] = 0;
        }
        
        // Self-describing bit-count, in Little Endian notation
        long bitLength = inputLength * 8;
        for (int i = 0; i < 8; ++i) {
            // The bit length goes into the last 8 bytes, least significant byte first.
            buffer[bufferLength - 8 + i] = (byte) (bitLength >>> (i * 8));
        }
        
        // The 4 MD4 word registers
        int a = 0x67452301;
        int b = 0xefcdab89;
        int c = 0x98badcfe;
        int d = 0x10325476;
        
        // Process buffer in 64 byte (512 bit) blocks
        for (int i = 0; i < bufferLength; i += 64) {
            int aa = a;
            int bb = b;
            int cc = c;
            int dd = d;
            // Each 64-byte block becomes 16 words read little-endian: bytes 0 to 3 form x[0], with
            // byte 0 as the lowest byte.
            int[] x = new int[16];
            for (int j = 0; j < 16; ++j) {
                x[j] = (buffer[i + (4 * j + 0)] & 0xff) << 0
                    | (buffer[i + (4 * j + 1)] & 0xff) << 8
                    | (buffer[i + (4 * j + 2)] & 0xff) << 16
                    | (buffer[i + (4 * j + 3)] & 0xff) << 24;
            }
            // Round 1: [sigma] = 3,7,11,19,3,7,11,19,3,7,11,19,3,7,11,19
            a = r1(a, b, c, d, x[0], 3);
            d = r1(d, a, b, c, x[1], 7);
            c = r1(c, d, a, b, x[2], 11);
            b = r1(b, c, d, a, x[3], 19);
            
            a = r1(a, b, c, d, x[4], 3);
            d = r1(d, a, b, c, x[5], 7);
            c = r1(c, d, a, b, x[6], 11);
            b = r1(b, c, d, a, x[7], 19);
            
            a = r1(a, b, c, d, x[8], 3);
            d = r1(d, a, b, c, x[9], 7);
            c = r1(c, d, a, b, x[10], 11);
            b = r1(b, c, d, a, x[11], 19);
            
            a = r1(a, b, c, d, x[12], 3);
            d = r1(d, a, b, c, x[13], 7);
            c = r1(c, d, a, b, x[14], 11);
            b = r1(b, c, d, a, x[15], 19);
            
            // Round 2: [sigma] = 3,5,9,13,3,5,9,13,3,5,9,13,3,5,9,13
            a = r2(a, b, c, d, x[0], 3);
            d = r2(d, a, b, c, x[4], 5);
            c = r2(c, d, a, b, x[8], 9);
            b = r2(b, c, d, a, x[12], 13);
            
            a = r2(a, b, c, d, x[1], 3);
            d = r2(d, a, b, c, x[5], 5);
            c = r2(c, d, a, b, x[9], 9);
            b = r2(b, c, d, a, x[13], 13);
            
            a = r2(a, b, c, d, x[2], 3);
            d = r2(d, a, b, c, x[6], 5);
            c = r2(c, d, a, b, x[10], 9);
            b = r2(b, c, d, a, x[14], 13);
            
            a = r2(a, b, c, d, x[3], 3);
            d = r2(d, a, b, c, x[7], 5);
            c = r2(c, d, a, b, x[11], 9);
            b = r2(b, c, d, a, x[15], 13);
            
            // Round 3: [sigma] = 3,9,11,15,3,9,11,15,3,9,11,15,3,9,11,15
            a = r3(a, b, c, d, x[0], 3);
            d = r3(d, a, b, c, x[8], 9);
            c = r3(c, d, a, b, x[4], 11);
            b = r3(b, c, d, a, x[12], 15);
            
            a = r3(a, b, c, d, x[2], 3);
            d = r3(d, a, b, c, x[10], 9);
            c = r3(c, d, a, b, x[6], 11);
            b = r3(b, c, d, a, x[14], 15);
            
            a = r3(a, b, c, d, x[1], 3);
            d = r3(d, a, b, c, x[9], 9);
            c = r3(c, d, a, b, x[5], 11);
            b = r3(b, c, d, a, x[13], 15);
            
            a = r3(a, b, c, d, x[3], 3);
            d = r3(d, a, b, c, x[11], 9);
            c = r3(c, d, a, b, x[7], 11);
            b = r3(b, c, d, a, x[15], 15);
            
            // Adding the saved registers chains each block into the next. Int overflow wraps
            // modulo 2^32, which the algorithm requires.
            a += aa;
            b += bb;
            c += cc;
            d += dd;
        }
        // The digest is a, b, c, d, each written low byte first, 16 bytes in all.
        byte[] output = new byte[16];
        output[0] = (byte) (a >>> 0);
        output[1] = (byte) (a >>> 8);
        output[2] = (byte) (a >>> 16);
        output[3] = (byte) (a >>> 24);
        output[4] = (byte) (b >>> 0);
        output[5] = (byte) (b >>> 8);
        output[6] = (byte) (b >>> 16);
        output[7] = (byte) (b >>> 24);
        output[8] = (byte) (c >>> 0);
        output[9] = (byte) (c >>> 8);
        output[10] = (byte) (c >>> 16);
        output[11] = (byte) (c >>> 24);
        output[12] = (byte) (d >>> 0);
        output[13] = (byte) (d >>> 8);
        output[14] = (byte) (d >>> 16);
        output[15] = (byte) (d >>> 24);
        return output;
    }
    
    /**
     * Per bit, f takes y where x is 1 and z where x is 0.
     */
    private static final int f(int x, int y, int z) {
        return (x & y) | (~x & z);
    }
    
    /**
     * Per bit, g gives the value held by at least two of its three inputs.
     */
    private static final int g(int x, int y, int z) {
        return (x & y) | (x & z) | (y & z);
    }
    
    private static final int h(int x, int y, int z) {
        return x ^ y ^ z;
    }
    
    /**
     * s is always between 3 and 19 here, so neither shift reaches 32.
     */
    private static final int rotateLeft(int x, int s) {
        return x << s | (x >>> (32 - s));
    }
    
    private static final int r1(int a, int b, int c, int d, int xk, int s) {
        return rotateLeft(a + f(b, c, d) + xk, s);
    }
    
    private static final int r2(int a, int b, int c, int d, int xk, int s) {
        // 0x5a827999 here and 0x6ed9eba1 in r3 are the round 2 and round 3 additive constants
        // fixed by MD4.
        return rotateLeft(a + g(b, c, d) + xk + 0x5a827999, s);
    }
    
    private static final int r3(int a, int b, int c, int d, int xk, int s) {
        return rotateLeft(a + h(b, c, d) + xk + 0x6ed9eba1, s);
    }
}
