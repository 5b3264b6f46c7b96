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

    /** The shared statement, bound afresh by the caller (acquire). */
    public final androidx.sqlite.db.SupportSQLiteStatement a() {
        return acquire();
    }

    /** Hands back the statement taken from a() (release). */
    public final void c(androidx.sqlite.db.SupportSQLiteStatement statement) {
        release(statement);
    }
};
