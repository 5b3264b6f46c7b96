/*
 * Deletes the sound row whose alertId matches the given Sound; Room compiles createQuery and calls
 * bind once per entity.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Sound;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class SoundDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public SoundDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      Sound sound = (Sound) entity;
      // A null alertId binds SQL NULL, which alertId = ? never matches, so no row is deleted.
      if (sound.getAlertId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, sound.getAlertId());
      }

   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `sound` WHERE `alertId` = ?";
   }
}
