package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.tasks2.AppDatabase;
import app.tasks2.EntityAdapter;
import com.lanritia.visualfy.models.Building;

/**
 * Deletes a building by its id. A null id binds NULL, which matches no row.
 */
public final class BuildingDeleteAdapter extends EntityAdapter {
  public BuildingDeleteAdapter(AppDatabase database) {
    super(database, 0);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `building` WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object value) {
    final Building entity = (Building) value;
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
  }
}
