/*
 * Produces MicrophoneRepository instances from eight Provider sources: a Context, six DAOs
 * including a MicrophoneDao, and one database CoroutineScope. Construction only records the
 * Provider references. get() reads one value from each and forwards them through newInstance to
 * the repository constructor. Each of the eight parameters has a different declared type, so the
 * positional order is less fragile than in factories that take several CoroutineScope arguments.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MicrophoneDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class MicrophoneRepository_Factory implements Provider<MicrophoneRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MicrophoneDao> microphoneDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  private final Provider<CoroutineScope> databaseScopeProvider;

  /**
   * Keep this order in create, get and newInstance. MicrophoneDao is fourth, between HueLightDao
   * and MonitoredAppDao.
   */
  public MicrophoneRepository_Factory(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MicrophoneDao> microphoneDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider) {
    // References are kept as passed. A null Provider is only noticed when get() dereferences it.
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.microphoneDaoProvider = microphoneDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
  }

  @Override
  public MicrophoneRepository get() {
    // Every call constructs a new MicrophoneRepository from freshly fetched Provider values.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), microphoneDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get());
  }

  /**
   * Static equivalent of the constructor, with no extra checks.
   */
  public static MicrophoneRepository_Factory create(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MicrophoneDao> microphoneDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider) {
    return new MicrophoneRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, microphoneDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider);
  }

  /**
   * Callers that already hold the eight values can use this to skip every Provider lookup.
   */
  public static MicrophoneRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, MicrophoneDao microphoneDao, MonitoredAppDao monitoredAppDao,
      SoundDao soundDao, TimerDao timerDao, CoroutineScope databaseScope) {
    return new MicrophoneRepository(context, alertDao, hueLightDao, microphoneDao, monitoredAppDao, soundDao, timerDao, databaseScope);
  }
}
