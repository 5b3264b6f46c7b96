/*
 * Deletes one invitation row by its id. bind places the Invitation's id into the single
 * placeholder, or NULL when the id is null, and a NULL id matches no row because id = NULL is
 * never true in SQL.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Invitation;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

@SuppressWarnings("unchecked")
public final class InvitationDeleter extends EntityDeletionOrUpdateAdapter {
    public InvitationDeleter(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `invitation` WHERE `id` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement stmt, final Object obj) {
        final Invitation value = (Invitation) obj;
        final int _argIndex = 1;
        if (value.getId() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getId());
        }
    }
}
