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

    /** The shared statement, bound afresh by the caller (acquire). */
    public final androidx.sqlite.db.SupportSQLiteStatement a() {
        return acquire();
    }

    /** Hands back the statement taken from a() (release). */
    public final void c(androidx.sqlite.db.SupportSQLiteStatement statement) {
        release(statement);
    }
};
