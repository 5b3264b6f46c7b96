package handlers;

import java.io.File;

import app.ui.controller.DeviceCallbacks;
import app.ui.controller.ModelRegistry;
import iconpicker.FileWalker;

/** Hands a downloaded rules file and its model to the registry entry they were fetched for. */
public final class DeferredAction implements FileWalker.FileCallback {
    public final ModelRegistry.Entry entry;
    public final int kind;
    public final DeviceCallbacks model;

    public DeferredAction(ModelRegistry.Entry entry, int kind, DeviceCallbacks model) {
        this.entry = entry;
        this.kind = kind;
        this.model = model;
    }

    @Override
    public void loadRulesFile(File file) {
        entry.model = model;
        entry.rulesFile = file;
    }
}
