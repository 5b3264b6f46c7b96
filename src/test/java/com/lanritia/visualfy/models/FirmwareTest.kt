/*
 * Checks the comparison rules of a Firmware range: isBelow is true only for a version past the
 * maximum, and isAbove is true only for one under the minimum. Both ends of the range count as
 * inside.
 */
package com.lanritia.visualfy.models

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FirmwareTest {
    private val range = Firmware("1.2.0", "1.4.0")

    @Test
    fun onlyFirmwareAboveTheMaximumIsBelowTheApp() {
        assertTrue(range.isBelow("1.5.0"))
        assertFalse(range.isBelow("1.4.0"))
        assertFalse(range.isBelow("1.3.0"))
    }

    @Test
    fun onlyFirmwareUnderTheMinimumIsAbove() {
        assertTrue(range.isAbove("1.1.9"))
        assertFalse(range.isAbove("1.2.0"))
    }
}
