/*
 * Supplies InvitationRepository instances from eleven Provider sources: a Context, six DAOs
 * including an InvitationDao, three CoroutineScopes and an InvitationApi. The constructor and
 * create only keep references. get() fetches one value from each source and passes them to
 * newInstance, which forwards them unchanged to the repository constructor. The InvitationDao sits
 * fourth, between HueLightDao and MonitoredAppDao, and every later argument depends on that
 * position.
 */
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

import javax.inject.Provider;

public final class InvitationRepository_Factory implements Provider<InvitationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<InvitationDao> invitationDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  private final Provider<CoroutineScope> databaseScopeProvider;

  /**
   * databaseScopeProvider, externalIoScopeProvider and mainScopeProvider share one type, so in
   * each call that passes them only their position tells them apart.
   */
  private final Provider<CoroutineScope> externalIoScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  private final Provider<InvitationApi> invitationApiServiceProvider;

  /**
   * Keep this parameter order identical in create, get and newInstance. A swap between the three
   * scope Providers still compiles and would hand the repository the wrong scope.
   */
  public InvitationRepository_Factory(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<InvitationDao> invitationDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<InvitationApi> invitationApiServiceProvider) {
    // There are no null checks: a null Provider is accepted here and fails only when get() calls
    // it.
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
    // A new InvitationRepository each call. All eleven Provider values are read again every time, left
    // to right.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), invitationDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), invitationApiServiceProvider.get());
  }

  /**
   * Convenience wrapper that forwards its eleven arguments to the constructor in the same order.
   */
  public static InvitationRepository_Factory create(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<InvitationDao> invitationDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<InvitationApi> invitationApiServiceProvider) {
    return new InvitationRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, invitationDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, invitationApiServiceProvider);
  }

  /**
   * Lets a caller build the repository from values it already holds, bypassing the Provider sources.
   * The scope order is the same positional contract as above.
   */
  public static InvitationRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, InvitationDao invitationDao, MonitoredAppDao monitoredAppDao,
      SoundDao soundDao, TimerDao timerDao, CoroutineScope databaseScope,
      CoroutineScope externalIoScope, CoroutineScope mainScope,
      InvitationApi invitationApiService) {
    // The argument order mirrors the InvitationRepository constructor. The repository, not this
    // factory, decides how each dependency is used.
    return new InvitationRepository(context, alertDao, hueLightDao, invitationDao, monitoredAppDao, soundDao, timerDao, databaseScope, externalIoScope, mainScope, invitationApiService);
  }
}
