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
}
