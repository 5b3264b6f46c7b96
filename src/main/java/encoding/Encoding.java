package encoding;

/** The name of a payload encoding (e.g. "proto", "json"). */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }
}
