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

    /** The shared statement, bound afresh by the caller (acquire). */
    public final androidx.sqlite.db.SupportSQLiteStatement a() {
        return acquire();
    }

    /** Hands back the statement taken from a() (release). */
    public final void c(androidx.sqlite.db.SupportSQLiteStatement statement) {
        release(statement);
    }
};
