/*
 * Room update adapter that overwrites a microphone row, chosen by id, with all six fields of the
 * given entity. bind fills positions 1 to 6 with the SET values in column order and repeats the id
 * at position 7 for the WHERE clause.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Microphone;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class UpdateMicrophone extends EntityDeletionOrUpdateAdapter {
    public UpdateMicrophone(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        Microphone microphone = (Microphone) obj;
        if (microphone.getId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, microphone.getId());
        }
        if (microphone.getName() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, microphone.getName());
        }
        if (microphone.getNserial() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, microphone.getNserial());
        }
        if (microphone.getStatus() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, microphone.getStatus());
        }
        if (microphone.getSerial() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, microphone.getSerial());
        }
        if (microphone.getFirmware() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, microphone.getFirmware());
        }
        // Position 7 repeats the id, so the row is located by the entity's own id. For example, id
        // "m1" binds "m1" at both 1 and 7, so the key stays the same. A null id matches no row.
        if (microphone.getId() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, microphone.getId());
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail this statement and undo its changes, rather
        // than replacing or skipping a row.
        return "UPDATE OR ABORT `microphone` SET `id` = ?,`name` = ?,`nserial` = ?,`status` = ?,`serial` = ?,`firmware` = ? WHERE `id` = ?";
    }
}
