// Stand-in for go.Seq, the gomobile runtime behind the garmero bindings (not on any registry).
// It keeps the Java side's reference counts for objects shared with Go; the Go side itself is the
// native library, which is not available here, so the counts are only tracked on this side.
package go;

import java.util.HashMap;
import java.util.Map;

public final class Seq {
    /** A Java object that stands for a Go object with the given reference number. */
    public interface Proxy {
        int incRefnum();
    }

    private static final Map<Integer, Integer> refs = new HashMap<>();

    private Seq() {
    }

    /** Makes sure the runtime is set up; the Go library would be loaded here. */
    public static void touch() {
    }

    /** Counts one more Java reference to the Go object refnum. */
    public static synchronized void incGoRef(int refnum, Proxy proxy) {
        Integer n = refs.get(refnum);
        refs.put(refnum, n == null ? 1 : n + 1);
    }

    /** Starts tracking the Go object refnum held by proxy. */
    public static synchronized void trackGoRef(int refnum, Proxy proxy) {
        if (!refs.containsKey(refnum)) {
            refs.put(refnum, 1);
        }
    }
}
