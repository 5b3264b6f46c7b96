package network

/** Retrofit service cache under the name the privacy-terms screen uses (createService<T>()). */
typealias ServiceGenerator = app.alerts2.ApiManager
