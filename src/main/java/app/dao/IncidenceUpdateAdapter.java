/*
 * Updates one incidence row, located by the entity's id, with all four of its fields.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Incidence;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class IncidenceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public IncidenceUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // Positions 1 to 4 are the SET values and position 5 is the WHERE id.
        Incidence entity = (Incidence) o;
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        if (entity.getSerial() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getSerial());
        }
        if (entity.getDescription() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getDescription());
        }
        if (entity.getIncidenceType() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getIncidenceType());
        }
        // The WHERE id is read from the same entity as the new id, so this update rewrites the row
        // in place and cannot move it to a different id.
        if (entity.getId() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getId());
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation undo just this statement and raise an error,
        // leaving earlier changes in the transaction as they were.
        return "UPDATE OR ABORT `incidence` SET `id` = ?,`serial` = ?,`description` = ?,`incidenceType` = ? WHERE `id` = ?";
    }
}
