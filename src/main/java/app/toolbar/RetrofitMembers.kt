package app.toolbar

import retrofit2.Retrofit

/** Retrofit.create under its shortened name (the video API set-up of the places video button). */
internal fun <T> Retrofit.b(service: Class<T>): T = create(service)
