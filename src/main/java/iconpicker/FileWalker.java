package iconpicker;

import java.io.File;

/** Callbacks of file downloads. */
public final class FileWalker {
    private FileWalker() {
    }

    /** Told the downloaded file once it is complete. */
    public interface FileCallback {
        void loadRulesFile(File file);
    }
}
