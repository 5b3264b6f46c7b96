package com.lanritia.visualfy.repositories.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Dagger factory of CoroutineScopeModule.providesDatabaseScope: a new scope on the io dispatcher
 * the provider gives, on every get().
 */
public final class CoroutineScopeModule_ProvidesDatabaseScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CoroutineScopeModule_ProvidesDatabaseScopeFactory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesDatabaseScope(ioDispatcherProvider.get());
  }

  public static CoroutineScopeModule_ProvidesDatabaseScopeFactory create(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoroutineScopeModule_ProvidesDatabaseScopeFactory(ioDispatcherProvider);
  }

  public static CoroutineScope providesDatabaseScope(CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.providesDatabaseScope(ioDispatcher));
  }
}
