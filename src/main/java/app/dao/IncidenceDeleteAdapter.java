/*
 * Deletes one incidence row matched by id; Room calls bind once for each entity before running
 * createQuery's statement.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Incidence;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class IncidenceDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public IncidenceDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        Incidence entity = (Incidence) o;
        // Only the id is bound, so the other fields of the passed entity do not affect which row
        // is removed.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `incidence` WHERE `id` = ?";
    }
}
