package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Microphone;

/**
 * Deletes by id only. A null id binds NULL, and `id` = NULL matches no row, so nothing is deleted.
 */
public final class DeleteMicrophone extends j1.g_2 {
    public DeleteMicrophone(j1.t_2 database) {
        super(database, 0);
    }

    @Override
    public final void d(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        Microphone microphone = (Microphone) obj;
        if (microphone.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, microphone.getId());
        }
    }

    @Override
    public final String b() {
        return "DELETE FROM `microphone` WHERE `id` = ?";
    }
}
