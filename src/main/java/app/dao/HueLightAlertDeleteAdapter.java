package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueLightAlert;

public final class HueLightAlertDeleteAdapter extends j1.g_2 {
  public HueLightAlertDeleteAdapter(final j1.t_2 db) {
    super(db, 0);
  }

  @Override
  public String b() {
    // A row is removed only when both id and alertId match. If either bound value is null, nothing
    // matches.
    return "DELETE FROM `hue_light_alert_cross_ref` WHERE `id` = ? AND `alertId` = ?";
  }

  @Override
  public void d(final SupportSQLiteStatement statement, final Object o) {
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
  }
}
