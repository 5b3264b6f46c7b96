package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData that recomputes combine(left, right) whenever either source changes; a source that
 * has not emitted yet is passed as null.
 */
fun <A, B, R> combineLiveData(left: LiveData<A>, right: LiveData<B>, combine: (A?, B?) -> R): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(left) { result.value = combine(it, right.value) }
    result.addSource(right) { result.value = combine(left.value, it) }
    return result
}
