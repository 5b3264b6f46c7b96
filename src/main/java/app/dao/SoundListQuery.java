/*
 * Runs a caller-supplied query for SoundDao2.querySoundList and maps each result row into a Sound
 * with readSound, so queries that select only some columns still map.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.lanritia.visualfy.models.Sound;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public final class SoundListQuery implements Callable<List<Sound>> {
   public final SoundDao2 dao;
   public final SupportSQLiteQuery query;

   public SoundListQuery(SoundDao2 dao, SupportSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final List<Sound> call() {
      Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);

      ArrayList result;
      try {
         // Presized to the row count; an empty result gives an empty list, not null.
         ArrayList list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            Sound sound = SoundDao2.readSound(this.dao, cursor);
            list.add(sound);
         }

         result = list;
      } finally {
         // The cursor is closed in finally, so a failure while mapping a row does not leave it
         // open.
         cursor.close();
      }

      return result;
   }
}
