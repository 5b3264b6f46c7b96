package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueLightAlert;

public final class HueLightAlertInsertAdapter extends j1.g_2 {
  public HueLightAlertInsertAdapter(final j1.t_2 db) {
    super(db, 1);
  }

  @Override
  public String b() {
    // A conflicting row is replaced rather than rejected.
    return "INSERT OR REPLACE INTO `hue_light_alert_cross_ref` (`id`,`alertId`,`serial`) VALUES (?,?,?)";
  }

  @Override
  public void d(final SupportSQLiteStatement statement, final Object o) {
    final HueLightAlert value = (HueLightAlert) o;
    // Positions follow the column list: 1 id, 2 alertId, 3 serial.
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
