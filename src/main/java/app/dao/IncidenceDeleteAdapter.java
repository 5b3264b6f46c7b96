package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Incidence;

/**
 * Deletes by id alone. A null id binds NULL, which matches no row.
 */
public final class IncidenceDeleteAdapter extends j1.g_2 {
    public IncidenceDeleteAdapter(j1.t_2 database) {
        super(database, 0);
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object o) {
        Incidence entity = (Incidence) o;
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
    }

    @Override
    public final String b() {
        return "DELETE FROM `incidence` WHERE `id` = ?";
    }
}
