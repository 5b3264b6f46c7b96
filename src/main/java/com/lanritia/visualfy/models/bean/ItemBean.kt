/*
 * Serializable list wrapper; Java serialization fails unless each T is too.
 */
package com.lanritia.visualfy.models.bean

import java.io.Serializable

data class ItemBean<out T>(val items: List<T>) : Serializable
