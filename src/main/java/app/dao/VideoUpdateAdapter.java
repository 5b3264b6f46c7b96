/*
 * Room update adapter for videos. It rewrites all eight columns of the row whose key equals the
 * entity's key, binding nine placeholders in total.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.lanritia.visualfy.models.Video;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class VideoUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public VideoUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public void bind(SupportSQLiteStatement stmt, Object obj) {
      Video entity = (Video)obj;
      // Placeholders 1 to 8 fill the SET list in the order of createQuery's columns.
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

      // downloaded is stored as 1 or 0, matching the insert adapter.
      stmt.bindLong(8, (long)(entity.getDownloaded() ? 1 : 0));
      // Placeholder 9 is the WHERE key and is bound from the same key as placeholder 1. For
      // example, a Video with key k rewrites the row keyed k and leaves its key as k. If no row
      // has that key, nothing changes and handle reports 0. A null key matches no row.
      if (entity.getKey() == null) {
         stmt.bindNull(9);
      } else {
         stmt.bindString(9, entity.getKey());
      }

   }

   @Override
   public String createQuery() {
      return "UPDATE OR ABORT `video` SET `key` = ?,`updatedAt` = ?,`description` = ?,`lang` = ?,`url` = ?,`path` = ?,`filename` = ?,`downloaded` = ? WHERE `key` = ?";
   }
}
