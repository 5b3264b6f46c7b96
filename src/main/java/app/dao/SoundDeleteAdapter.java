package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Sound;

public final class SoundDeleteAdapter extends j1.g_2 {
   public SoundDeleteAdapter(j1.t_2 database) {
      super(database, 0);
   }

   @Override
   public final void d(SupportSQLiteStatement statement, Object entity) {
      Sound sound = (Sound) entity;
      // A null alertId binds NULL, and `alertId` = NULL is never true, so nothing is deleted.
      if (sound.getAlertId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, sound.getAlertId());
      }

   }

   @Override
   public final String b() {
      return "DELETE FROM `sound` WHERE `alertId` = ?";
   }
}
