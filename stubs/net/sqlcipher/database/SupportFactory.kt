// Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory (android-database-sqlcipher),
// whose native library cannot load on this JVM. It does NOT encrypt: it opens the database
// through androidx.sqlite's framework helper, and the passphrase is only kept.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportFactory @JvmOverloads constructor(
    val passphrase: ByteArray,
    private val clearPassphrase: Boolean = true
) : SupportSQLiteOpenHelper.Factory {
    private val delegate = FrameworkSQLiteOpenHelperFactory()

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        delegate.create(configuration)
}
