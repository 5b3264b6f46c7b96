/*
 * Builds HueLightRepository instances from ten Provider sources: a Context, five DAOs, three
 * CoroutineScopes and a HueLightApi. The constructor and create only store the Provider
 * references, and nothing is fetched until get() runs. get() then pulls one value from each
 * Provider in parameter order and hands them to newInstance, which calls the repository
 * constructor directly. The factory holds no mutable state, so one instance can serve repeated
 * get() calls, and each call produces a new repository.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.HueLightApi;

import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class HueLightRepository_Factory implements Provider<HueLightRepository> {
  /**
   * The Provider fields are final and assigned once in the constructor, so every get() reads from
   * the same ten sources.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  private final Provider<CoroutineScope> databaseScopeProvider;

  private final Provider<CoroutineScope> externalIoScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  private final Provider<HueLightApi> hueLightApiServiceProvider;

  /**
   * Three parameters share the type Provider<CoroutineScope>, so the compiler cannot catch a swap
   * between the database, external IO and main scopes. Keep this order identical in create, get
   * and newInstance.
   */
  public HueLightRepository_Factory(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<HueLightApi> hueLightApiServiceProvider) {
    // Stored as given with no null check, so a null Provider passes construction and only shows up
    // as a NullPointerException when get() dereferences it.
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.hueLightApiServiceProvider = hueLightApiServiceProvider;
  }

  @Override
  public HueLightRepository get() {
    // The ten get() calls run left to right before newInstance. If an earlier Provider throws, the
    // later ones are never read and no repository is built.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), hueLightApiServiceProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor. It adds no validation or caching.
   */
  public static HueLightRepository_Factory create(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<HueLightApi> hueLightApiServiceProvider) {
    return new HueLightRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, hueLightApiServiceProvider);
  }

  /**
   * Bypasses the Providers for callers that already hold the values. The scope arguments are
   * positional, in database, external IO, main order.
   */
  public static HueLightRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao, SoundDao soundDao,
      TimerDao timerDao, CoroutineScope databaseScope, CoroutineScope externalIoScope,
      CoroutineScope mainScope, HueLightApi hueLightApiService) {
    return new HueLightRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope, externalIoScope, mainScope, hueLightApiService);
  }
}
