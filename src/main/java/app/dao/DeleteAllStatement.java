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

    /** The shared statement, bound afresh by the caller (acquire). */
    public final androidx.sqlite.db.SupportSQLiteStatement a() {
        return acquire();
    }

    /** Hands back the statement taken from a() (release). */
    public final void c(androidx.sqlite.db.SupportSQLiteStatement statement) {
        release(statement);
    }
};
