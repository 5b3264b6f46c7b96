/*
 * Deletes one hue_light row matched by a HueLight's id; bind fills the single parameter from
 * getId, and a null id binds NULL, which deletes nothing.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueLight;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class HueLightDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public HueLightDeleteAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `hue_light` WHERE `id` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Object o) {
    final HueLight value = (HueLight) o;
    if (value.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getId());
    }
  }
}
