package app.dao

import androidx.room.Dao
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.Sound

@Dao
abstract class SoundDao: BaseDao("sound") {
    @Query("select * from sound where id = :id")
    abstract suspend fun getSound(id: String): Sound

    /**
     * Names only, most popular first.
     */
    @Query("select name from sound order by popularity desc")
    abstract suspend fun getSoundNames(): List<String>
}
