package androidx.activity

import app.obvilia.HomeFragment

/**
 * R8-merged lambda Runnable (constructed as (kind, target)); not the androidx.activity library.
 * Kind 16: a new incidence arrived, so the home tab redraws its device cards. The other kinds
 * (10 tutorial video, 11, 13, 15) belong to other screens' areas and are added here by them.
 */
class b_2(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            16 -> (target as HomeFragment).updateContent()
            else -> throw IllegalStateException("b_2 kind $kind is not written yet")
        }
    }
}
