/*
 * Builds qualified coroutine scopes: the main scope runs on the main dispatcher, while the
 * external and database scopes each get their own IO-backed scope.
 */
package com.lanritia.visualfy.repositories.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object CoroutineScopeModule {

    @MainScope
    fun providesMainScope(@MainDispatcher mainDispatcher: CoroutineDispatcher): CoroutineScope =
        createScope(mainDispatcher)

    @ExternalScope
    fun providesExternalScope(@IoDispatcher ioDispatcher: CoroutineDispatcher): CoroutineScope {
        return createScope(ioDispatcher)
    }

    @DatabaseScope
    fun providesDatabaseScope(@IoDispatcher ioDispatcher: CoroutineDispatcher): CoroutineScope {
        return createScope(ioDispatcher)
    }

    private fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope {
        // SupervisorJob keeps one failed child from cancelling the scope or its other children.
        return CoroutineScope(SupervisorJob() + dispatcher)
    }
}
