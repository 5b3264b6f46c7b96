package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MicrophoneDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import re.a_2;

/**
 * Eight dependencies and a single CoroutineScope (the database scope). There is no external IO or
 * main scope and no API object, unlike the Hue light factory.
 */
public final class MicrophoneRepository_Factory implements a_2<MicrophoneRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<AlertDao> alertDaoProvider;

  private final a_2<HueLightDao> hueLightDaoProvider;

  private final a_2<MicrophoneDao> microphoneDaoProvider;

  private final a_2<MonitoredAppDao> monitoredAppDaoProvider;

  private final a_2<SoundDao> soundDaoProvider;

  private final a_2<TimerDao> timerDaoProvider;

  private final a_2<CoroutineScope> databaseScopeProvider;

  /**
   * Stored without validation. A null argument surfaces only when get() dereferences it.
   */
  public MicrophoneRepository_Factory(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<HueLightDao> hueLightDaoProvider,
      a_2<MicrophoneDao> microphoneDaoProvider,
      a_2<MonitoredAppDao> monitoredAppDaoProvider, a_2<SoundDao> soundDaoProvider,
      a_2<TimerDao> timerDaoProvider, a_2<CoroutineScope> databaseScopeProvider) {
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
    // Every call constructs a new MicrophoneRepository from freshly fetched a_2 values.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), microphoneDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get());
  }

  public static MicrophoneRepository_Factory create(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<HueLightDao> hueLightDaoProvider,
      a_2<MicrophoneDao> microphoneDaoProvider,
      a_2<MonitoredAppDao> monitoredAppDaoProvider, a_2<SoundDao> soundDaoProvider,
      a_2<TimerDao> timerDaoProvider, a_2<CoroutineScope> databaseScopeProvider) {
    return new MicrophoneRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, microphoneDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider);
  }

  /**
   * Direct construction path. MicrophoneDao must stay fourth, after HueLightDao, to match the
   * repository constructor.
   */
  public static MicrophoneRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, MicrophoneDao microphoneDao, MonitoredAppDao monitoredAppDao,
      SoundDao soundDao, TimerDao timerDao, CoroutineScope databaseScope) {
    return new MicrophoneRepository(context, alertDao, hueLightDao, microphoneDao, monitoredAppDao, soundDao, timerDao, databaseScope);
  }
}
