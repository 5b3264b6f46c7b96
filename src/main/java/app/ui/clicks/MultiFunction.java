package app.ui.clicks;

import android.database.Cursor;

import java.io.ByteArrayOutputStream;

import persistence.FullscreenAlertPresenter;

/**
 * Cursor functions of the event store by kind. Kind 6 joins the payload chunks (column 0 blobs,
 * in row order) into one byte array.
 */
public final class MultiFunction implements FullscreenAlertPresenter.StoreFunction {
    private final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while (cursor.moveToNext()) {
            byte[] chunk = cursor.getBlob(0);
            bytes.write(chunk, 0, chunk.length);
        }
        return bytes.toByteArray();
    }
}
