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

    /** The shared statement, bound afresh by the caller (acquire). */
    public final androidx.sqlite.db.SupportSQLiteStatement a() {
        return acquire();
    }

    /** Hands back the statement taken from a() (release). */
    public final void c(androidx.sqlite.db.SupportSQLiteStatement statement) {
        release(statement);
    }
};
