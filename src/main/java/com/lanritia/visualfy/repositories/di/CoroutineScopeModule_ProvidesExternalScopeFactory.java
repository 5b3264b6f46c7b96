/*
 * Builds the external CoroutineScope through CoroutineScopeModule.providesExternalScope with a
 * dispatcher pulled from the injected provider on each get(); a null result from the module throws
 * NullPointerException.
 */
package com.lanritia.visualfy.repositories.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/** Dagger-generated factory of {@link CoroutineScopeModule#providesExternalScope(CoroutineDispatcher)}. */
public final class CoroutineScopeModule_ProvidesExternalScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CoroutineScopeModule_ProvidesExternalScopeFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    return providesExternalScope(dispatcherProvider.get());
  }

  /**
   * Returns a new factory on every call rather than a shared one, since each instance keeps its
   * own dispatcher provider.
   */
  public static CoroutineScopeModule_ProvidesExternalScopeFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CoroutineScopeModule_ProvidesExternalScopeFactory(dispatcherProvider);
  }

  /**
   * Usable directly when the dispatcher is already at hand.
   */
  public static CoroutineScope providesExternalScope(CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.providesExternalScope(dispatcher));
  }
}
