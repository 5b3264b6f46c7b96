/*
 * Runs the given success callback directly, with no other work before or after it.
 */
package com.lanritia.visualfy.repositories

internal suspend fun hideAlertSuccess(
    success: () -> Unit
) = success()
