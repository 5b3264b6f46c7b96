// Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory (android-database-sqlcipher),
// whose native library cannot load on this JVM. It does NOT encrypt: it opens the database
// through androidx.sqlite's framework helper. It does key the file as SQLCipher does: a file is
// keyed with the passphrase it is first opened with (a SHA-256 of it kept next to the file, in
// "<name>-key"), and opening it with another passphrase fails as SQLCipher's does.
package net.sqlcipher.database

import android.database.sqlite.SQLiteException
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import java.io.File
import java.security.MessageDigest

class SupportFactory @JvmOverloads constructor(
    val passphrase: ByteArray,
    private val clearPassphrase: Boolean = true
) : SupportSQLiteOpenHelper.Factory {
    private val delegate = FrameworkSQLiteOpenHelperFactory()

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val name = configuration.name ?: return delegate.create(configuration)
        val file = configuration.context.getDatabasePath(name)
        val keyFile = File(file.path + "-key")
        // a file that is not there yet (or was deleted) is keyed anew when it is created
        if (!file.exists()) keyFile.delete()
        val key = MessageDigest.getInstance("SHA-256").digest(passphrase)
        val callback = configuration.callback
        val keyed = object : SupportSQLiteOpenHelper.Callback(callback.version) {
            override fun onConfigure(db: SupportSQLiteDatabase) {
                if (!keyFile.exists()) keyFile.writeBytes(key)
                else if (!keyFile.readBytes().contentEquals(key)) throw SQLiteException("file is not a database")
                callback.onConfigure(db)
            }
            override fun onCreate(db: SupportSQLiteDatabase) = callback.onCreate(db)
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
                callback.onUpgrade(db, oldVersion, newVersion)
            override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) =
                callback.onDowngrade(db, oldVersion, newVersion)
            override fun onOpen(db: SupportSQLiteDatabase) = callback.onOpen(db)
            override fun onCorruption(db: SupportSQLiteDatabase) = callback.onCorruption(db)
        }
        return delegate.create(
            SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(name).callback(keyed)
                .noBackupDirectory(configuration.useNoBackupDirectory)
                .allowDataLossOnRecovery(configuration.allowDataLossOnRecovery).build()
        )
    }
}
