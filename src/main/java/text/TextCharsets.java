package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset text files are read with. */
public final class TextCharsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
