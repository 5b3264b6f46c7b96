/*
 * Supplies VideoRepository instances from twelve providers: a Context, six DAOs, three coroutine
 * scopes, a VideoApi client and SecurePreferences. The constructor or create stores the providers
 * and leaves them unresolved until get. get asks each provider for a value in declaration order
 * and hands the twelve values to newInstance for the repository constructor.
 */
package com.lanritia.visualfy.repositories;

import android.content.Context;

import app.api2.VideoApi;
import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;
import app.dao.VideoDao;

import app.hue.alert.SecurePreferences;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

public final class VideoRepository_Factory implements Provider<VideoRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<HueLightDao> hueLightDaoProvider;

  private final Provider<MonitoredAppDao> monitoredAppDaoProvider;

  private final Provider<SoundDao> soundDaoProvider;

  private final Provider<TimerDao> timerDaoProvider;

  /**
   * The video DAO is resolved between the timer DAO and the database scope. Its position matters
   * because newInstance passes it as the seventh constructor argument.
   */
  private final Provider<VideoDao> videoDaoProvider;

  /**
   * This is the first of three CoroutineScope providers of the same type, and only parameter order
   * separates the database, external IO and main scopes. A swap compiles silently and gives the
   * repository the wrong scope.
   */
  private final Provider<CoroutineScope> databaseScopeProvider;

  private final Provider<CoroutineScope> externalIoScopeProvider;

  private final Provider<CoroutineScope> mainScopeProvider;

  private final Provider<VideoApi> videoApiServiceProvider;

  private final Provider<SecurePreferences> preferencesProvider;

  public VideoRepository_Factory(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<VideoDao> videoDaoProvider,
      Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<VideoApi> videoApiServiceProvider,
      Provider<SecurePreferences> preferencesProvider) {
    // Fields are assigned without checks, so a null provider is only detected by a
    // NullPointerException when get runs.
    this.contextProvider = contextProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.hueLightDaoProvider = hueLightDaoProvider;
    this.monitoredAppDaoProvider = monitoredAppDaoProvider;
    this.soundDaoProvider = soundDaoProvider;
    this.timerDaoProvider = timerDaoProvider;
    this.videoDaoProvider = videoDaoProvider;
    this.databaseScopeProvider = databaseScopeProvider;
    this.externalIoScopeProvider = externalIoScopeProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.videoApiServiceProvider = videoApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public VideoRepository get() {
    // Each call builds a new VideoRepository. Providers are queried left to right, so if one
    // throws, the rest are not asked and nothing is built.
    return newInstance(contextProvider.get(), alertDaoProvider.get(), hueLightDaoProvider.get(), monitoredAppDaoProvider.get(), soundDaoProvider.get(), timerDaoProvider.get(), videoDaoProvider.get(), databaseScopeProvider.get(), externalIoScopeProvider.get(), mainScopeProvider.get(), videoApiServiceProvider.get(), preferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same twelve providers in the same order.
   */
  public static VideoRepository_Factory create(Provider<Context> contextProvider,
      Provider<AlertDao> alertDaoProvider, Provider<HueLightDao> hueLightDaoProvider,
      Provider<MonitoredAppDao> monitoredAppDaoProvider, Provider<SoundDao> soundDaoProvider,
      Provider<TimerDao> timerDaoProvider, Provider<VideoDao> videoDaoProvider,
      Provider<CoroutineScope> databaseScopeProvider,
      Provider<CoroutineScope> externalIoScopeProvider, Provider<CoroutineScope> mainScopeProvider,
      Provider<VideoApi> videoApiServiceProvider,
      Provider<SecurePreferences> preferencesProvider) {
    return new VideoRepository_Factory(contextProvider, alertDaoProvider, hueLightDaoProvider, monitoredAppDaoProvider, soundDaoProvider, timerDaoProvider, videoDaoProvider, databaseScopeProvider, externalIoScopeProvider, mainScopeProvider, videoApiServiceProvider, preferencesProvider);
  }

  /**
   * Builds a repository directly from resolved values. The order must mirror the VideoRepository
   * constructor, with preferences last after the VideoApi client.
   */
  public static VideoRepository newInstance(Context context, AlertDao alertDao,
      HueLightDao hueLightDao, MonitoredAppDao monitoredAppDao, SoundDao soundDao,
      TimerDao timerDao, VideoDao videoDao, CoroutineScope databaseScope,
      CoroutineScope externalIoScope, CoroutineScope mainScope, VideoApi videoApiService,
      SecurePreferences preferences) {
    return new VideoRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, videoDao, databaseScope, externalIoScope, mainScope, videoApiService, preferences);
  }
}
