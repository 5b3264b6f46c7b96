/*
 * Qualifier annotation that tags the scope that runs on the main dispatcher.
 */
package com.lanritia.visualfy.repositories.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MainScope
