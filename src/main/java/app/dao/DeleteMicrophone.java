/*
 * Room deletion adapter that removes one microphone row by id. bind puts the entity's id into the
 * single placeholder and binds SQL NULL when the id is null.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Microphone;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class DeleteMicrophone extends EntityDeletionOrUpdateAdapter {
    public DeleteMicrophone(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        Microphone microphone = (Microphone) obj;
        // A null id binds NULL, and `id` = NULL is never true in SQL, so no row is deleted.
        if (microphone.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, microphone.getId());
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `microphone` WHERE `id` = ?";
    }
}
