/*
 * Room insertion adapter that writes all eight Video fields into the video table. Placeholder i
 * takes the i-th column of the INSERT list, so the bind order here and the column order in
 * createQuery must change together.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.lanritia.visualfy.models.Video;

public final class VideoInsertAdapter extends EntityInsertionAdapter {
   public VideoInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public void bind(SupportSQLiteStatement stmt, Object obj) {
      Video entity = (Video)obj;
      // Text fields that are null bind SQL NULL.
      if (entity.getKey() == null) {
         stmt.bindNull(1);
      } else {
         stmt.bindString(1, entity.getKey());
      }

      if (entity.getUpdatedAt() == null) {
         stmt.bindNull(2);
      } else {
         stmt.bindString(2, entity.getUpdatedAt());
      }

      if (entity.getDescription() == null) {
         stmt.bindNull(3);
      } else {
         stmt.bindString(3, entity.getDescription());
      }

      if (entity.getLang() == null) {
         stmt.bindNull(4);
      } else {
         stmt.bindString(4, entity.getLang());
      }

      if (entity.getUrl() == null) {
         stmt.bindNull(5);
      } else {
         stmt.bindString(5, entity.getUrl());
      }

      if (entity.getPath() == null) {
         stmt.bindNull(6);
      } else {
         stmt.bindString(6, entity.getPath());
      }

      if (entity.getFilename() == null) {
         stmt.bindNull(7);
      } else {
         stmt.bindString(7, entity.getFilename());
      }

      // The boolean is stored as an integer: true binds 1 and false binds 0. These are the values
      // that readVideo, getVideos and getVideo turn back into true and false.
      stmt.bindLong(8, (long)(entity.getDownloaded() ? 1 : 0));
   }

   @Override
   public String createQuery() {
      // With OR REPLACE, saving a video whose values conflict with a unique or primary key of a
      // stored row overwrites that row.
      return "INSERT OR REPLACE INTO `video` (`key`,`updatedAt`,`description`,`lang`,`url`,`path`,`filename`,`downloaded`) VALUES (?,?,?,?,?,?,?,?)";
   }
}
