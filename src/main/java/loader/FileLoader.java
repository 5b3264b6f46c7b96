package loader;

/** Work run once the loaded files are to be dropped; its result is handed back. */
public final class FileLoader {
    private FileLoader() {
    }

    public interface Callback {
        Object execute();
    }
}
