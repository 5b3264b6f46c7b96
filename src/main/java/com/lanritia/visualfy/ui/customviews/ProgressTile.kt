package com.lanritia.visualfy.ui.customviews

/**
 * The presses recorded on a ProgressView, each with the pause that followed it (ms of progress).
 * The newest press is the first tile; the cursor starts past the oldest, so stepping back with
 * prev() until isFirst visits them from the oldest to the newest.
 */
class ProgressTile {

    class Tile(@JvmField val vibration: Int, @JvmField var pause: Int) {
        override fun toString(): String = "vibration=$vibration, pause=$pause"
    }

    private val tiles = ArrayList<Tile>()
    private var index = 0
    private var pressedAt = -1

    /** Called with each touch change of the progress view at its current progress. */
    fun onTouch(touching: Boolean, progress: Int) {
        if (touching) {
            if (pressedAt < 0) pressedAt = progress
        } else if (pressedAt >= 0) {
            tiles.firstOrNull()?.let { it.pause = pressedAt - (previousEnd ?: pressedAt) }
            tiles.add(0, Tile(progress - pressedAt, 0))
            previousEnd = progress
            pressedAt = -1
        }
        index = tiles.size
    }

    private var previousEnd: Int? = null

    val isFirst: Boolean
        get() = index <= 0

    fun prev() {
        if (index > 0) index--
    }

    fun getCurrent(): Tile = tiles[index]

    fun reset() {
        tiles.clear()
        index = 0
        pressedAt = -1
        previousEnd = null
    }
}
