/*
 * Orders Building items by ascending serial, comparing each pair with compareValues.
 */
package com.lanritia.visualfy.repositories

import com.lanritia.visualfy.models.Building

class BuildingSerialComparator<T> : Comparator<Building> {

    override fun compare(a: Building, b: Building): Int {
        return compareValues(a.serial, b.serial)
    }
}
