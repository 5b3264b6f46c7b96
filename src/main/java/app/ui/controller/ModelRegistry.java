package app.ui.controller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import iconpicker.FileWalker;

/** The rule models the app knows, each with the address its rules are downloaded from. */
public final class ModelRegistry {
    private ModelRegistry() {
    }

    public static final class Entry {
        /** Leads the name of the rules file. */
        public final String prefix;
        public final String name;
        /** Address of the rules file. */
        public final String source;
        /** Set once the rules are downloaded. */
        public volatile DeviceCallbacks model;
        public volatile File rulesFile;

        public Entry(String prefix, String name, String source) {
            this.prefix = prefix;
            this.name = name;
            this.source = source;
        }

        /** Downloads in the background. */
        public static final class Downloads {
            private Downloads() {
            }

            /**
             * Downloads source into fileName in the temporary directory and hands the file to
             * callback; a failed download is dropped and callback is not called.
             */
            public static void fetch(String source, String fileName, FileWalker.FileCallback callback) {
                new Thread(() -> {
                    File file = new File(System.getProperty("java.io.tmpdir"), fileName);
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                        try (InputStream in = connection.getInputStream();
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        } finally {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        return;
                    }
                    callback.loadRulesFile(file);
                }, "rules-download").start();
            }
        }
    }
}
