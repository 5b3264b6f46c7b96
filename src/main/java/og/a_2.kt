package og

import retrofit2.converter.gson.GsonConverterFactory

/** retrofit2.converter.gson.GsonConverterFactory under its shortened name; c() = create(). */
object a_2 {
    @JvmStatic
    fun c(): GsonConverterFactory = GsonConverterFactory.create()
}
