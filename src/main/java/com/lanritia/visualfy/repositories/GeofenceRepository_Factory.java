/*
 * Yields GeofenceRepository objects from ten javax.inject.Provider inputs: a Context, five DAOs,
 * three CoroutineScope values and a GeofenceApi. Building the factory through the constructor or
 * create only keeps the providers. Every get() resolves each provider once, then newInstance
 * passes the values positionally to the repository constructor. Nothing is cached, so repeated
 * get() calls give distinct repositories.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.GeofenceApi;
import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

/**
 * Because raw Provider is implemented, get() is seen as returning Object through the bare
 * interface. The override below narrows it to GeofenceRepository for direct callers.
 */
public final class GeofenceRepository_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  /**
   * This field and the next two are all CoroutineScope. The compiler cannot detect them being
   * passed in the wrong order, so their sequence in every parameter list must be kept as is.
   */
  private final Provider<CoroutineScope> databaseScopeProvider;

  private final Provider<CoroutineScope> externalIoScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  /**
   * The GeofenceApi service is the only network-facing input here and is passed last to the
   * repository constructor.
   */
  private final Provider<GeofenceApi> geofenceApiServiceProvider;

  public GeofenceRepository_Factory(Provider<Context> contextProvider,
                                    Provider<AlertDao> alertDaoProvider,
                                    Provider<HueLightDao> hueLightDaoProvider,
                                    Provider<MonitoredAppDao> monitoredAppDaoProvider,
                                    Provider<SoundDao> soundDaoProvider,
                                    Provider<TimerDao> timerDaoProvider,
                                    Provider<CoroutineScope> databaseScopeProvider,
                                    Provider<CoroutineScope> externalIoScopeProvider,
                                    Provider<CoroutineScope> mainScopeProvider,
                                    Provider<GeofenceApi> geofenceApiServiceProvider) {
    // Providers are kept without being called or validated. A null one only fails, with a
    // NullPointerException, when get() reaches it.
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.geofenceApiServiceProvider = geofenceApiServiceProvider;
  }

  public static GeofenceRepository_Factory create(Provider<Context> contextProvider,
                                                  Provider<AlertDao> alertDaoProvider,
                                                  Provider<HueLightDao> hueLightDaoProvider,
                                                  Provider<MonitoredAppDao> monitoredAppDaoProvider,
                                                  Provider<SoundDao> soundDaoProvider,
                                                  Provider<TimerDao> timerDaoProvider,
                                                  Provider<CoroutineScope> databaseScopeProvider,
                                                  Provider<CoroutineScope> externalIoScopeProvider,
                                                  Provider<CoroutineScope> mainScopeProvider,
                                                  Provider<GeofenceApi> geofenceApiServiceProvider) {
    // Forwards the ten providers to the constructor in unchanged order, so this signature has to
    // match the constructor's.
    return new GeofenceRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, geofenceApiServiceProvider);
  }

  public static GeofenceRepository newInstance(Context context, AlertDao alertDao,
                                               HueLightDao hueLightDao,
                                               MonitoredAppDao monitoredAppDao,
                                               SoundDao soundDao, TimerDao timerDao,
                                               CoroutineScope databaseScope,
                                               CoroutineScope externalIoScope,
                                               CoroutineScope mainScope,
                                               GeofenceApi geofenceApi) {
    // Works from ready values instead of providers and lets a repository be built directly, for
    // example with substitute DAOs. The arguments map in order onto the repository constructor.
    return new GeofenceRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope, externalIoScope, mainScope, geofenceApi);
  }

  @Override
  public GeofenceRepository get() {
    // The providers are evaluated left to right in field order. An exception from one stops the
    // remaining lookups, and no repository is created.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), geofenceApiServiceProvider.get());
  }
}
