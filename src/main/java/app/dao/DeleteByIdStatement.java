package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
    public DeleteByIdStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // One placeholder; binding a null id deletes no rows.
        final String query = "DELETE FROM alert WHERE `id` = ?";
        return query;
    }
};
