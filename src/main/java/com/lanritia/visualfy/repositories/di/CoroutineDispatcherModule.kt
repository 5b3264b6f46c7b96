/*
 * Supplies the main and IO coroutine dispatchers under qualifier annotations, so injected code can
 * ask for either one by tag.
 */
package com.lanritia.visualfy.repositories.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object CoroutineDispatcherModule {

    @MainDispatcher
    fun providesMainDispatcher(): CoroutineDispatcher {
        return Dispatchers.Main
    }

    @IoDispatcher
    fun providesIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
