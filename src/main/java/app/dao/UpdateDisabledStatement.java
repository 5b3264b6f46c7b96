package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDisabledStatement extends SharedSQLiteStatement {
    public UpdateDisabledStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Binding order is isDisabled at index 1 and id at index 2.
        final String query = "UPDATE alert SET `isDisabled` = ? WHERE `id` = ?";
        return query;
    }
};
