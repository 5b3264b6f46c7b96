/*
 * Wraps one ItemBean and is Serializable, covariant in T like ItemBean.
 */
package com.lanritia.visualfy.models.bean

import java.io.Serializable

data class DataBean<out T>(val data: ItemBean<T>) : Serializable
