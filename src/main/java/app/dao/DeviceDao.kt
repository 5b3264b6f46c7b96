/*
 * Room data access for devices, over a device table and a user_device table, with "device" passed
 * to BaseDao. Most user_device reads and writes are keyed by mac_address, while the three user
 * lookups match user_id instead. getMainDevices links device rows to user_device rows through the
 * serial column. Each insert uses REPLACE, so a row with a clashing primary key is overwritten
 * instead of failing.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.db.BaseDao
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.DeviceUser
import com.lanritia.visualfy.models.UserDevice
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
abstract class DeviceDao: BaseDao("device") {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveUserDevices(userDevices: List<UserDevice>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveDeviceUsers(users: List<DeviceUser>)

    /**
     * Matches the argument against user_id; getDeviceUser and getDeviceUsers run the same SQL but
     * map rows to DeviceUser, and getDeviceUsers returns every match rather than one.
     */
    @Query("select * from user_device where user_id = :deviceId")
    abstract suspend fun getUserDevice(deviceId: String): UserDevice

    @Query("select * from user_device where user_id = :deviceId")
    abstract suspend fun getDeviceUser(deviceId: String): DeviceUser

    @Query("select * from user_device where user_id = :deviceId")
    abstract suspend fun getDeviceUsers(deviceId: String): MutableList<DeviceUser>

    /** Drops the user's device_user row of this DSS (DeleteDeviceUser: email, serial). */
    abstract suspend fun deleteDeviceUser(email: String, serial: String)

    /**
     * Sets status to 1 on every user_device row with this MAC address; an unknown address changes
     * nothing.
     */
    @Query("update user_device set status = 1 where mac_address = :macAddress")
    abstract suspend fun markDeviceOnline(macAddress: String)

    /**
     * Empties user_device only; device rows are removed by clearDevices.
     */
    @Query("delete from user_device")
    abstract suspend fun deleteAllDevices()

    /**
     * Returns null when no row matches, and a null argument never matches under SQL equality, so
     * it also gives null.
     */
    @Query("select * from device where device_id = :deviceId")
    abstract suspend fun getDevice(deviceId: String?): Device?

    @Query("select count(distinct device_id) from user_device")
    abstract suspend fun getDeviceTotal(): Int

    /**
     * Removes every user_device row with this MAC address; the device table is left as it is.
     */
    @Query("delete from user_device where mac_address = :macAddress")
    abstract suspend fun deleteDevice(macAddress: String)

    @Query("update user_device set name=:name where mac_address = :macAddress")
    abstract suspend fun updateDeviceName(macAddress: String, name: String)

    @Query("select count(*) from user_device where mac_address = :macAddress")
    abstract suspend fun getDeviceCount(macAddress: String): Int

    /**
     * The result is null either when the MAC address is unknown or when the stored name is null.
     */
    @Query("select name from user_device where mac_address = :macAddress")
    abstract suspend fun getDeviceName(macAddress: String): String?

    @Query("select status from user_device where mac_address = :macAddress")
    abstract suspend fun getDeviceStatus(macAddress: String): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveUserDevice(userDevice: UserDevice)

    @Query("update user_device set status = 2 where status = 1")
    abstract suspend fun updateDevice(macAddress: String)

    @Query("delete from device")
    abstract suspend fun clearDevices()

    @Query("SELECT * FROM device")
    abstract suspend fun getDevices(): List<Device>

    /**
     * A device is returned when its serial appears in any user_device row with role OWNER, and IN
     * keeps each device once even if several owner rows share that serial.
     */
    @Query("SELECT * FROM device WHERE serial IN (SELECT serial FROM user_device WHERE role = 'OWNER')")
    abstract suspend fun getMainDevices(): List<Device>

    // Implemented by the generated class under these names
    abstract suspend fun deleteDevices(devices: List<@JvmWildcard Device>)
    abstract suspend fun queryDevices(query: SupportSQLiteQuery): List<Device>
    abstract suspend fun queryUserDevices(query: SupportSQLiteQuery): List<UserDevice>
    abstract suspend fun insertDevice(device: Device): Long

    /** Overwrites the stored row of device, matched by its id. */
    @androidx.room.Update
    abstract suspend fun updateDevice(device: Device)
}
