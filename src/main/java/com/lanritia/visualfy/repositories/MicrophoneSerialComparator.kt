/*
 * Orders Microphone values by ascending nserial through compareValues; equal nserial values
 * compare as zero.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Microphone
import java.util.Comparator

class MicrophoneSerialComparator<T> : Comparator<Microphone> {
	override fun compare(a: Microphone, b: Microphone): Int {
		return compareValues(a.nserial, b.nserial)
	}
}
