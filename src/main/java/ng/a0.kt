package ng

/** retrofit2.Retrofit under its shortened name; b(service) = create(service) (app.dss.compat). */
typealias a0 = retrofit2.Retrofit
