/*
 * Room data access for the video table, with "video" passed to BaseDao.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.Video
import androidx.sqlite.db.SimpleSQLiteQuery

@Dao
abstract class VideoDao: BaseDao("video") {
    /**
     * where 1 is always true, so every video is returned.
     */
    @Query("select * from video where 1")
    abstract suspend fun getVideos(): List<Video>

    /**
     * Reads the video with this id.
     */
    @Query("select * from video where id = :id")
    abstract suspend fun getVideo(id: String): Video

    // Implemented by the generated class under these names
    abstract suspend fun delete(video: Video)
    abstract suspend fun save(entity: Any?)
    abstract suspend fun update(entity: Any?)
    abstract suspend fun queryCount(query: SimpleSQLiteQuery): Int
    abstract suspend fun queryList(query: SimpleSQLiteQuery): List<Video>
}
