/*
 * Orders HueLight values by ascending id through compareValues; lights with equal ids compare as
 * equal.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.HueLight
import java.util.Comparator

class HueLightIdComparator<T> : Comparator<HueLight> {
	override fun compare(a: HueLight, b: HueLight): Int {
		return compareValues(a.id, b.id)
	}
}
