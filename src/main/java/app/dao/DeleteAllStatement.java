package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
    public DeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There is no WHERE clause, so this removes every row in alert.
        final String query = "DELETE FROM alert";
        return query;
    }
};
