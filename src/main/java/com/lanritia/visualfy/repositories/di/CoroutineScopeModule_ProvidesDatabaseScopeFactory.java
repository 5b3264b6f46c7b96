/*
 * Builds the database CoroutineScope through CoroutineScopeModule.providesDatabaseScope, taking
 * the dispatcher from an injected provider. Each get() first asks that provider for a dispatcher,
 * then passes it to the static method, which rejects a null scope with NullPointerException.
 */
package com.lanritia.visualfy.repositories.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/** Dagger-generated factory of {@link CoroutineScopeModule#providesDatabaseScope(CoroutineDispatcher)}. */
public final class CoroutineScopeModule_ProvidesDatabaseScopeFactory implements Factory<CoroutineScope> {
  /**
   * Resolved on every get(), not at construction, so the dispatcher is fetched only when a scope
   * is requested.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutineScopeModule_ProvidesDatabaseScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesDatabaseScope(dispatcherProvider.get());
  }

  public static CoroutineScopeModule_ProvidesDatabaseScopeFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutineScopeModule_ProvidesDatabaseScopeFactory(dispatcherProvider);
  }

  public static CoroutineScope providesDatabaseScope(CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.providesDatabaseScope(dispatcher));
  }
}
