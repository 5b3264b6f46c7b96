package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.tasks2.AppDatabase;
import app.tasks2.EntityAdapter;

import com.lanritia.visualfy.models.Video;

public final class VideoDeleteAdapter extends EntityAdapter {
   public VideoDeleteAdapter(AppDatabase database) {
      super(database, 0);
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
