package services

/** The DSS link's outlined Retrofit and DAO helpers (app.dss.compat.BuildHelpers). */
typealias ServiceFactory = app.dss.compat.BuildHelpers
