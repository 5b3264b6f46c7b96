package com.lanritia.visualfy.repositories.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Dagger factory of CoroutineScopeModule.providesExternalScope: a new scope on the io dispatcher
 * the provider gives, on every get().
 */
public final class CoroutineScopeModule_ProvidesExternalScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CoroutineScopeModule_ProvidesExternalScopeFactory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesExternalScope(ioDispatcherProvider.get());
  }

  public static CoroutineScopeModule_ProvidesExternalScopeFactory create(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CoroutineScopeModule_ProvidesExternalScopeFactory(ioDispatcherProvider);
  }

  public static CoroutineScope providesExternalScope(CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.providesExternalScope(ioDispatcher));
  }
}
