package app.format;

/**
 * File formats with their file extension
 */
public enum ExportFormat {

    JSON(".json"),
    ZIP(".zip");

    /** The file extension */
    public final String extension;

    ExportFormat(String e) {
        extension = e;
    }

    /**
     * Concatenation uses the extension, not the constant name: "log" + JSON gives "log.json".
     */
    @Override
    public final String toString() {
        return extension;
    }
}
