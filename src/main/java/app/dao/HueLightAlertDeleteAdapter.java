/*
 * Deletes hue_light_alert_cross_ref rows identified by the pair of id and alertId taken from a
 * HueLightAlert. It exposes the shared statement through a() and c(), so a caller can bind and run
 * it once per alert.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueLightAlert;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class HueLightAlertDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public HueLightAlertDeleteAdapter(final RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `hue_light_alert_cross_ref` WHERE `id` = ? AND `alertId` = ?";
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
  }

  /** The shared statement, bound afresh by the caller (acquire). */
  public final androidx.sqlite.db.SupportSQLiteStatement a() {
    return acquire();
  }

  /** Hands back the statement taken from a() (release). */
  public final void c(androidx.sqlite.db.SupportSQLiteStatement statement) {
    release(statement);
  }
}
