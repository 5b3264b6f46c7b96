/*
 * Supplies randomness from the calling thread's ThreadLocalRandom.
 */
package app.random

import ff.a_2
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : a_2() {

    override fun e(): Random {
        return ThreadLocalRandom.current()
    }

    /**
     * origin is inclusive and bound exclusive; origin >= bound throws IllegalArgumentException.
     */
    override fun d(origin: Int, bound: Int): Int {
        return ThreadLocalRandom.current().nextInt(origin, bound)
    }
}
