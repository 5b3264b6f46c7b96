/*
 * Inserts one HueLightAlert as a hue_light_alert_cross_ref row of id, alertId and serial; with OR
 * REPLACE, a row that breaks a unique or primary key constraint replaces the existing one instead
 * of failing.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueLightAlert;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class HueLightAlertInsertAdapter extends EntityInsertionAdapter {
  public HueLightAlertInsertAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `hue_light_alert_cross_ref` (`id`,`alertId`,`serial`) VALUES (?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Object o) {
    final HueLightAlert value = (HueLightAlert) o;
    if (value.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, value.getId());
    }
    if (value.getAlertId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, value.getAlertId());
    }
    if (value.getSerial() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getSerial());
    }
  }
}
