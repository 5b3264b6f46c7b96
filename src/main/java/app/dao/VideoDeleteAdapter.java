/*
 * Room deletion adapter for videos. It binds a Video's key to the only placeholder of a DELETE
 * statement, so deletion depends on the key alone.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.lanritia.visualfy.models.Video;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class VideoDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public VideoDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public void bind(SupportSQLiteStatement stmt, Object obj) {
      Video entity = (Video)obj;
      // A null key binds NULL, which matches no row, so handle then reports 0 deletions.
      if (entity.getKey() == null) {
         stmt.bindNull(1);
      } else {
         stmt.bindString(1, entity.getKey());
      }

   }

   @Override
   public String createQuery() {
      return "DELETE FROM `video` WHERE `key` = ?";
   }

   /** Deletes the row of video (a Video) by its key; returns the number of rows deleted. */
   public final int delete(Object video) {
      return handle(video);
   }
}
