package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueLight;

public final class HueLightDeleteAdapter extends j1.g_2 {
  public HueLightDeleteAdapter(final j1.t_2 db) {
    super(db, 0);
  }

  @Override
  public String b() {
    // A light with a null id binds NULL, and `id = NULL` deletes nothing.
    return "DELETE FROM `hue_light` WHERE `id` = ?";
  }

  @Override
  public void d(final SupportSQLiteStatement statement, final Object o) {
    final HueLight value = (HueLight) o;
    if (value.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getId());
    }
  }
}
