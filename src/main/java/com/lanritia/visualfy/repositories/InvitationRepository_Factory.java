package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.InvitationApi;

import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.InvitationDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import kotlinx.coroutines.CoroutineScope;

import re.a_2;

/**
 * Eleven dependencies. InvitationDao sits between HueLightDao and MonitoredAppDao, unlike the
 * sibling factories, where MonitoredAppDao follows HueLightDao directly.
 */
public final class InvitationRepository_Factory implements a_2<InvitationRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<AlertDao> alertDaoProvider;

  private final a_2<HueLightDao> hueLightDaoProvider;

  private final a_2<InvitationDao> invitationDaoProvider;

  private final a_2<MonitoredAppDao> monitoredAppDaoProvider;

  private final a_2<SoundDao> soundDaoProvider;

  private final a_2<TimerDao> timerDaoProvider;

  private final a_2<CoroutineScope> databaseScopeProvider;

  private final a_2<CoroutineScope> externalIoScopeProvider;

  private final a_2<CoroutineScope> mainScopeProvider;

  private final a_2<InvitationApi> invitationApiServiceProvider;

  /**
   * The database, external IO and main scopes share one type. A reordering here compiles cleanly
   * and wires the wrong scope, so the order must match get() and newInstance.
   */
  public InvitationRepository_Factory(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<HueLightDao> hueLightDaoProvider,
      a_2<InvitationDao> invitationDaoProvider,
      a_2<MonitoredAppDao> monitoredAppDaoProvider, a_2<SoundDao> soundDaoProvider,
      a_2<TimerDao> timerDaoProvider, a_2<CoroutineScope> databaseScopeProvider,
      a_2<CoroutineScope> externalIoScopeProvider, a_2<CoroutineScope> mainScopeProvider,
      a_2<InvitationApi> invitationApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.invitationDaoProvider = invitationDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.invitationApiServiceProvider = invitationApiServiceProvider;
  }

  @Override
  public InvitationRepository get() {
    // A new InvitationRepository each call. All eleven a_2 values are read again every time, left
    // to right.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), invitationDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), invitationApiServiceProvider.get());
  }

  /**
   * Same argument list and order as the constructor. It adds no checks.
   */
  public static InvitationRepository_Factory create(a_2<Context> contextProvider,
      a_2<AlertDao> alertDaoProvider, a_2<HueLightDao> hueLightDaoProvider,
      a_2<InvitationDao> invitationDaoProvider,
      a_2<MonitoredAppDao> monitoredAppDaoProvider, a_2<SoundDao> soundDaoProvider,
      a_2<TimerDao> timerDaoProvider, a_2<CoroutineScope> databaseScopeProvider,
      a_2<CoroutineScope> externalIoScopeProvider, a_2<CoroutineScope> mainScopeProvider,
      a_2<InvitationApi> invitationApiServiceProvider) {
    return new InvitationRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, invitationDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, invitationApiServiceProvider);
  }

  /**
   * Lets a caller build the repository from values it already holds, bypassing the a_2 sources.
   * The scope order is the same positional contract as above.
   */
  public static InvitationRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, InvitationDao invitationDao, MonitoredAppDao monitoredAppDao,
      SoundDao soundDao, TimerDao timerDao, CoroutineScope databaseScope,
      CoroutineScope externalIoScope, CoroutineScope mainScope,
      InvitationApi invitationApiService) {
    return new InvitationRepository(context, alertDao, hueLightDao, invitationDao, monitoredAppDao, soundDao, timerDao, databaseScope, externalIoScope, mainScope, invitationApiService);
  }
}
