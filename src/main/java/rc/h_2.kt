package rc

/** The obfuscated name of Gson that Kotlin callers construct as `rc.h_2()`. */
@Suppress("ClassName")
typealias h_2 = com.google.gson.Gson
