/*
 * Posts work to the main thread through one lazily created Handler, and builds the Base64 alphabet
 * and its reverse table once, when the class loads.
 */
package util.concurrency;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class ThreadUtils {

    public static final char[] BASE64_CHARS = new char[64];
    public static final byte[] BASE64_DECODE_TABLE;

    /**
     * Created on the first postDelayed and reused after that, so every Runnable runs on the main
     * looper after at least l milliseconds.
     */
    public static Handler mainHandler;

    public static void postDelayed(Runnable r, long l) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.postDelayed(r, l);
    }

    // Builds the Base64 alphabet and its reverse lookup table (-1 for characters outside the alphabet).
    static {
        new HashMap<>();
        int i = 0;
        int i2 = 0;
        for (char c2 = 'A'; c2 <= 'Z'; c2 = (char) (c2 + 1)) {
            BASE64_CHARS[i2] = (char) c2;
            i2++;
        }
        for (char c2 = 'a'; c2 <= 'z'; c2 = (char) (c2 + 1)) {
            BASE64_CHARS[i2] = (char) c2;
            i2++;
        }
        for (char c2 = '0'; c2 <= '9'; c2 = (char) (c2 + 1)) {
            BASE64_CHARS[i2] = (char) c2;
            i2++;
        }
        char[] cArr5 = BASE64_CHARS;
        // After 26 upper-case letters, 26 lower-case letters and 10 digits, i2 is 62, so '+' and
        // '/' fill slots 62 and 63.
        cArr5[i2] = '+';
        cArr5[i2 + 1] = '/';
        // The table covers codes 0 to 127. For example, entry 'a' becomes 26 and entry '+' becomes
        // 62.
        BASE64_DECODE_TABLE = new byte[128];
        for (int i3 = 0; i3 < BASE64_DECODE_TABLE.length; i3++) {
            BASE64_DECODE_TABLE[i3] = -1;
        }
        while (i < 64) {
            BASE64_DECODE_TABLE[BASE64_CHARS[i]] = (byte) i;
            i++;
        }
    }
}
