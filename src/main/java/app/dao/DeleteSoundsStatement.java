package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSoundsStatement extends SharedSQLiteStatement {
    public DeleteSoundsStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There are no placeholders, so callers bind nothing before executing.
        final String query = "DELETE FROM alert WHERE type = 'SOUND'";
        return query;
    }
};
