/*
 * Runs a caller-supplied query against VideoDaoImpl's database and turns each result row into a
 * Video with VideoDaoImpl.readVideo, returning the rows as a list.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.lanritia.visualfy.models.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public final class VideoListQuery implements Callable<List<Video>> {
   public final VideoDaoImpl dao;
   public final SupportSQLiteQuery query;

   public VideoListQuery(VideoDaoImpl dao, SupportSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final List<Video> call() {
      Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);

      ArrayList result;
      try {
         // Presized to the row count, so an empty result yields an empty list rather than null.
         ArrayList list = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            Video video = VideoDaoImpl.readVideo(this.dao, cursor);
            list.add(video);
         }

         result = list;
      } finally {
         // The cursor is closed in finally, so a failure in readVideo does not leave it open.
         cursor.close();
      }

      return result;
   }
}
