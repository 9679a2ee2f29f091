/*
 * Converts between byte arrays and Base64 text in the standard alphabet. encode turns each three
 * input bytes into four characters, adds a space after every fifteenth group, and pads a trailing
 * one or two bytes with '='. decodeTo walks the string, skips characters at or below space, and
 * turns each four-character group back into up to three bytes through decodeSextet, stopping at
 * the first padded group. decode runs decodeTo into a fresh in-memory buffer and returns its
 * contents.
 */
package app.auth2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class Base64Codec {
    /**
     * The index of each character is its 6-bit value (0 is 'A', 26 is 'a', 52 is '0'), and
     * decodeSextet computes the reverse.
     */
    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Gets the value by range arithmetic: 'c' gives 2+26=28 and '5' gives 5+52=57. '=' maps to 0
     * so padded groups can be combined like full ones, and any other character throws a
     * RuntimeException.
     */
    public static int decodeSextet(char c) {
        switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                if (c >= 'A' && c <= 'Z') {
                    return c - 'A';
                }
                if (c >= 'a' && c <= 'z') {
                    return (c - 'a') + 26;
                }
                if (c >= '0' && c <= '9') {
                    return (c - '0') + 52;
                }
                throw new RuntimeException("unexpected code: " + c);
        }
    }

    public static String encode(byte[] in) {
        int iLen = in.length;
        StringBuffer out = new StringBuffer(iLen * 3 / 2);
        int rIx = 0;
        // The loop runs only while a full three-byte group remains: for 7 bytes it encodes groups
        // at 0 and 3 and leaves rIx at 6 with one byte for the tail.
        int iLen2 = iLen - 3;
        int wRem = 0;
        while (rIx <= iLen2) {
            // Masking with 255 makes each signed byte 0..255, so the shifts below pull in no sign
            // bits: (byte)0xF0 is -16 but becomes 240.
            int i0 = in[rIx + 0] & 255;
            int i1 = in[rIx + 1] & 255;
            int i2 = in[rIx + 2] & 255;
            // Each group is cut into four 6-bit slices, for example "Man" (77, 97, 110) gives 19,
            // 22, 5, 46, which is "TWFu".
            out.append(ALPHABET[(i0 >> 2) & 63]);
            out.append(ALPHABET[((i0 << 4) | (i1 >> 4)) & 63]);
            out.append(ALPHABET[((i1 << 2) | (i2 >> 6)) & 63]);
            out.append(ALPHABET[i2 & 63]);
            rIx += 3;
            // wRem counts groups since the last space and reaches 14 on the fifteenth group, so a
            // space follows every 60 output characters.
            int wRem2 = wRem + 1;
            // a space after every 15 groups; the decoder skips whitespace
            if (wRem >= 14) {
                out.append(" ");
                wRem = 0;
            } else {
                wRem = wRem2;
            }
        }
        // With two bytes left, their 16 bits fill three characters, the last holding i12's low
        // four bits followed by two zero bits, then one '='.
        if (rIx == iLen - 2) {
            int i02 = in[rIx + 0] & 255;
            int i12 = in[rIx + 1] & 255;
            out.append(ALPHABET[(i02 >> 2) & 63]);
            out.append(ALPHABET[((i02 << 4) | (i12 >> 4)) & 63]);
            out.append(ALPHABET[(i12 << 2) & 63]);
            out.append("=");
        } else if (rIx == iLen - 1) {
            int i03 = (in[rIx + 0] & 255) << 16;
            out.append(ALPHABET[(i03 >> 18) & 63]);
            out.append(ALPHABET[(i03 >> 12) & 63]);
            out.append("==");
        }
        return out.toString();
    }

    public static void decodeTo(String s, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        int i = 0;
        int sLen = s.length();
        while (i < sLen) {
            if (s.charAt(i) > ' ') {
                // The four sextets are stacked into a 24-bit value at bits 18, 12, 6 and 0: "TWFu"
                // gives 19<<18 + 22<<12 + 5<<6 + 46, whose three bytes are 77, 97, 110.
                int o3 = decodeSextet(s.charAt(i)) << 18;
                int c = i + 1;
                int o2 = o3 + (decodeSextet(s.charAt(c)) << 12);
                int c2 = i + 2;
                int o1 = o2 + (decodeSextet(s.charAt(c2)) << 6);
                int c3 = i + 3;
                int c0 = o1 + decodeSextet(s.charAt(c3));
                byteArrayOutputStream.write((c0 >> 16) & 255);
                // A '=' in the third place means the group held one byte, and a '=' in the fourth
                // place means two. Returning here ends the whole decode, so any text after the
                // first padded group is ignored.
                if (s.charAt(c2) == '=') {
                    return;
                }
                byteArrayOutputStream.write((c0 >> 8) & 255);
                if (s.charAt(c3) == '=') {
                    return;
                }
                byteArrayOutputStream.write(c0 & 255);
                i += 4;
            } else {
                i++;
            }
        }
    }

    /**
     * Invalid characters surface as the RuntimeException from decodeSextet. An IOException is
     * rethrown as a RuntimeException with no message. The finally block closes the buffer and only
     * prints any error from closing it.
     */
    public static byte[] decode(String base64String) {
        ByteArrayOutputStream byteBuff = null;
        try {
                try {
                    byteBuff = new ByteArrayOutputStream();
                    decodeTo(base64String, byteBuff);
                    return byteBuff.toByteArray();
                } catch (IOException unused) {
                    throw new RuntimeException();
                }
        } finally {
            if (byteBuff != null) {
                try {
                    byteBuff.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
