/*
 * Reusable Room statement that deletes microphone rows whose serial and nserial both match;
 * callers bind these at positions 1 and 2.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBySerialNserial extends SharedSQLiteStatement {
    public DeleteBySerialNserial(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM microphone WHERE `serial` = ? AND `nserial` = ?";
    }
}
