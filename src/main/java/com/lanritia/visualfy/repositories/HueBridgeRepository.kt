/*
 * Runs each Hue bridge database call in the shared database scope and blocks the calling thread
 * with runBlocking until it finishes, so callers get synchronous results.
 */
package com.lanritia.visualfy.repositories

import android.content.Context
import app.dao.AlertDao
import app.dao.HueBridgeDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import com.lanritia.visualfy.models.HueBridge
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class HueBridgeRepository(
    context: Context,
    alertDao: AlertDao,
    private val hueBridgeDao: HueBridgeDao,
    hueLightDao: HueLightDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    timerDao: TimerDao,
    @DatabaseScope databaseScope: CoroutineScope
) : BaseRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope) {

    fun deleteHueBridge() = runBlocking {
        // One coroutine deletes the bridge and then calls clearZalveMex on the light DAO, in that
        // order; join returns only after both have run.
        databaseScope.launch {
            hueBridgeDao.deleteBridge()
            hueLightDao.clearZalveMex()
        }.join()
    }
    fun getHueBridge() = runBlocking { databaseScope.async { hueBridgeDao.getHueBridge() }.await() }
    /**
     * Each read queries the DAO again; the JvmName avoids a JVM signature clash with
     * getHueBridge().
     */
    val hueBridge: HueBridge?
        @JvmName("hueBridgeValue") get() = getHueBridge()
    fun insertHueBridge(hueBridge: HueBridge) = runBlocking { databaseScope.launch { hueBridgeDao.saveBridge(hueBridge) }.join() }
    fun updateBridgeUsername(id: String, username: String) {
        // The function returns only after updateHueBridge has stored the new username for the
        // given id.
        runBlocking { databaseScope.launch {
                hueBridgeDao.updateHueBridge(id, username)
            }.join() }
    }

}
