package persistence;

import android.database.Cursor;

/**
 * Cursor steps of the event store. Kind 1 reads (count, transport name) rows of events that reached
 * the attempt limit and records them as dropped.
 */
public final class StoreCursorFunction implements FullscreenAlertPresenter.StoreFunction {
    private final FullscreenAlertPresenter store;
    private final int kind;

    public StoreCursorFunction(FullscreenAlertPresenter store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            store.recordDropped(cursor.getString(1), cursor.getInt(0));
        }
        return null;
    }
}
