package tf

/**
 * okhttp3.CertificatePinner under its shortened name, as the inlined Retrofit set-ups of the DSS
 * screens use it: the pins are kept here and become a real okhttp3.CertificatePinner for the API
 * host once the client is built (see tf.w_2.a_2.build).
 */
class g_2(@JvmField val pins: List<String>) {

    /** okhttp3.CertificatePinner.Builder: a(pin) adds a pin for the API host, b() builds. */
    class a_2 {
        private val pins = ArrayList<String>()

        fun a(pin: String): a_2 {
            pins.add(pin)
            return this
        }

        fun b(): g_2 = g_2(ArrayList(pins))
    }

    /** The okhttp3.CertificatePinner for host. */
    fun toPinner(host: String): okhttp3.CertificatePinner =
        okhttp3.CertificatePinner.Builder().add(host, *pins.toTypedArray()).build()
}
