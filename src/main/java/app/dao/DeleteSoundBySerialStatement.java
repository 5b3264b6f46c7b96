package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSoundBySerialStatement extends SharedSQLiteStatement {
    public DeleteSoundBySerialStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // serial binds at index 1. Rows with that serial but another type stay.
        final String query = "DELETE FROM alert WHERE `serial` = ? AND type = 'SOUND'";
        return query;
    }
};
