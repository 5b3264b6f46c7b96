/*
 * Writes a Sound into the sound table by binding its six fields to the placeholders in the column
 * order of createQuery; nullable text fields bind SQL NULL when null.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.Sound;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class SoundInsertAdapter extends EntityInsertionAdapter {
   public SoundInsertAdapter(RoomDatabase database) {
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

      // samples is widened to a long, so 12 samples binds 12L.
      statement.bindLong(4, (long)sound.getSamples());
      // trained is bound as 1L when true and 0L when false, which matches the reads in SoundDao2
      // that treat any nonzero value as true.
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

   }

   @Override
   public final String createQuery() {
      // OR REPLACE lets a conflicting existing row be replaced instead of failing the insert.
      return "INSERT OR REPLACE INTO `sound` (`alertId`,`serial`,`name`,`samples`,`trained`,`status`) VALUES (?,?,?,?,?,?)";
   }
}
