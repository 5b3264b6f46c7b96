/*
 * Inserts incidence rows, binding the four fields of each entity in the same order as the column
 * list in createQuery.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Incidence;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class IncidenceInsertionAdapter extends EntityInsertionAdapter {
    public IncidenceInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // Positions 1 to 4 follow the column list id, serial, description, incidenceType; a null
        // field binds SQL NULL instead of a string.
        Incidence entity = (Incidence) o;
        if(entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        if(entity.getSerial() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getSerial());
        }
        if(entity.getDescription() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getDescription());
        }
        if(entity.getIncidenceType() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getIncidenceType());
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means an entity whose id matches an existing row deletes that row and writes
        // the new values, so a repeated batch does not fail.
        return "INSERT OR REPLACE INTO `incidence` (`id`,`serial`,`description`,`incidenceType`) VALUES (?,?,?,?)";
    }
}
