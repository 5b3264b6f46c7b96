package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Invitation;

/**
 * Deletes by id alone; the other fields of the Invitation passed in are ignored, and a null id
 * matches no row.
 */
@SuppressWarnings("unchecked")
public final class InvitationDeleter extends j1.g_2 {
    public InvitationDeleter(final j1.t_2 __db) {
        super(__db, 0);
    }

    @Override
    public final String b() {
        return "DELETE FROM `invitation` WHERE `id` = ?";
    }

    @Override
    public final void d(final SupportSQLiteStatement stmt, final Object obj) {
        final Invitation value = (Invitation) obj;
        final int _argIndex = 1;
        if (value.getId() == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, value.getId());
        }
    }
}
