/*
 * Rewrites every column of the sound row whose alertId matches a given Sound. It binds seven
 * placeholders: six for the SET list and the alertId again for the WHERE clause.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Sound;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class SoundUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public SoundUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      Sound sound = (Sound) entity;
      if (sound.getAlertId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, sound.getAlertId());
      }

      if (sound.getSerial() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, sound.getSerial());
      }

      if (sound.getName() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, sound.getName());
      }

      statement.bindLong(4, (long)sound.getSamples());
      // trained is bound as 1 or 0, the same encoding SoundInsertAdapter uses, so true binds 1L.
      long trained = 0L;
      if (sound.getTrained()) {
         trained = 1L;
      }

      statement.bindLong(5, trained);
      if (sound.getStatus() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, sound.getStatus());
      }

      // Placeholder 7 repeats the alertId for the WHERE clause, so the row is found by the same
      // key that is written into SET and that key stays unchanged; a null alertId matches no row.
      if (sound.getAlertId() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, sound.getAlertId());
      }

   }

   @Override
   public final String createQuery() {
      // OR ABORT makes a constraint violation fail this statement and undo its changes.
      return "UPDATE OR ABORT `sound` SET `alertId` = ?,`serial` = ?,`name` = ?,`samples` = ?,`trained` = ?,`status` = ? WHERE `alertId` = ?";
   }
}
