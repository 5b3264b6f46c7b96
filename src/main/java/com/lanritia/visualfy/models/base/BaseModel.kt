/*
 * Declares a read-only id of type T, covariant through out.
 */
package com.lanritia.visualfy.models.base

interface BaseModel<out T> {
    val id: T
}
