package codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class CompactionCodec {

    public static final byte[] alphabetUpper = new byte[] {};

    public static final byte[] alphabetLower = new byte[] {};

    public static final byte[] upperIndex = new byte[128];

    public static final byte[] lowerIndex = new byte[128];


    static {

        Arrays.fill(upperIndex, (byte) -1);

        for (int k = 0; k < alphabetUpper.length; ++k) {
            byte byteUpper = alphabetUpper[k];
        if (byteUpper > 0) upperIndex[byteUpper] = (byte) k;
    } // end loop

        Arrays.fill(lowerIndex, (byte) -1);

        for (int k = 0; k < alphabetLower.length; ++k) {
            byte byteLower = alphabetLower[k];
            if (byteLower > 0) lowerIndex[byteLower] = (byte) k;
        }
    } // end static block

    public static final Charset charset = StandardCharsets.ISO_8859_1;

    public static void appendBytes(final byte[] bytes, final int length, final int startMode, final StringBuilder stringBuilder) {

        if (length == 1 && startMode == 0) stringBuilder.append('\u0391');
        else if (length % 6 == 0) stringBuilder.append('\u039C');
        else stringBuilder.append('\u0385');

        long pass;
        int index = 0;

        if (length >= 6) {

            final char[] buffer = new char[5];

            while (length - index >= 6) {
                pass = 0;
                for (int k = 0; k < 6; ++k) pass = (pass << 8) + (bytes[index + k] & 0xff);
                for (int k = 0; k < 5; ++k, pass /= 900L) {
                    buffer[k] = (char) (pass % 900L);
                } //  end loop
                for (int k = 4; k >= 0; --k) stringBuilder.append(buffer[k]);
                index += 6;
            } //  end loop
        } // end if

        while (index < length) stringBuilder.append((char) (bytes[index++] & 0xff));
    } // end method

    public static void appendNumeric(final int offset, final int length, final String source, final StringBuilder stringBuilder) {

        final StringBuilder smallBuilder = new StringBuilder(length / 3 + 1);
        BigInteger mod = BigInteger.valueOf(900);
        
        for (int index = 0; index < length; index += 44) {
            smallBuilder.setLength(0);
            String subString = "1" + source.substring(offset + index, offset + index + Math.min(44, length - index));
            BigInteger bigInteger = new BigInteger(subString);
            do {
                smallBuilder.append((char) bigInteger.mod(mod).intValue());
                bigInteger = bigInteger.divide(mod);
            } while (!bigInteger.equals(BigInteger.valueOf(0)));
            for (int k = smallBuilder.length(); --k >= 0; ) {
                stringBuilder.append(smallBuilder.charAt(k));
            }
        }
    }

    public static int encodeText(final CharSequence charSequence, final int offset, final int length, final StringBuilder stringBuilder, int submode) {

        StringBuilder smallBuilder = new StringBuilder(length);
        char ch;

        // a "continue" re-reads the same character in the new submode
        for (int index = 0; ; ) {

            ch = charSequence.charAt(offset + index);

            switch (submode) {
                case 0: {
                    if (isUpperAlpha(ch)) {
                        if (ch == ' ') smallBuilder.append('\u001a');
                        else smallBuilder.append((char) (ch - 'A'));
                    } else {
                        if (isLowerAlpha(ch)) {
                            submode = 1;
                            smallBuilder.append('\u001b');
                            continue;
                        } else if (upperIndex[ch] != -1) {
                            submode = 2;
                            smallBuilder.append('\u001c');
                            continue;
                        } else {
                            smallBuilder.append('\u001d');
                            smallBuilder.append((char) lowerIndex[ch]);
                        }
                    }
                    break;
                } // end if upper
                case 1: {
                    if (isLowerAlpha(ch)) {
                        if (ch == ' ') smallBuilder.append('\u001a');
                        else smallBuilder.append((char) (ch - 'a'));
                    } else if (isUpperAlpha(ch)) {
                        smallBuilder.append('\u001b');
                        smallBuilder.append((char) (ch - 'A'));
                    } else if (upperIndex[ch] != -1) {
                        smallBuilder.append('\u001c');
                        submode = 2;
                        continue;
                    } else {
                        smallBuilder.append('\u001d');
                        smallBuilder.append((char) lowerIndex[ch]);
                    }
                    break;
                } // end if lower
                case 2: {
                    if (upperIndex[ch] != -1) smallBuilder.append((char) upperIndex[ch]);
                    else if (isUpperAlpha(ch)) {
                        smallBuilder.append('\u001c');
                        submode = 0;
                        continue;
                    } else if (isLowerAlpha(ch)) {
                        smallBuilder.append('\u001b');
                        submode = 1;
                        continue;
                    } else {
                        if (offset + index + 1 < length && lowerIndex[charSequence.charAt(offset + index + 1)] != -1) {
                            smallBuilder.append('\u0019');
                            submode = 3;
                            continue;
                        }
                        smallBuilder.append('\u001d');
                        smallBuilder.append((char) lowerIndex[ch]);
                    }
                    break;
                } // end if upper second
                default: {
                    if (lowerIndex[ch] != -1) smallBuilder.append((char) lowerIndex[ch]);
                    else {
                        smallBuilder.append('\u001d');
                        submode = 0;
                        continue;
                    }
                    break;
                } // end if lower second
            } // end cases

            if (++index >= length) break; // end loop

        } // end loop

        int smallLength = smallBuilder.length();
        char mix = '\u0000';

        // pack each pair of base-30 values into one code word
        for (int k = 0; k < smallLength; ++k) {
            if (k % 2 != 0) {
                mix = (char) (mix * 30 + smallBuilder.charAt(k));
                stringBuilder.append(mix);
            } else mix = smallBuilder.charAt(k);
        } // end loop

        if (smallLength % 2 != 0) stringBuilder.append((char) (mix * 30 + 29));

        return submode;
    } // end method

    public static boolean isLowerAlpha(final char byteValue) {
        return byteValue == ' ' || (byteValue >= 'a' && byteValue <= 'z');
    } // end method

    public static boolean isUpperAlpha(final char byteValue) {
        return byteValue == ' ' || (byteValue >= 'A' && byteValue <= 'Z');
    } // end method

} // end class
