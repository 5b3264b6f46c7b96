/*
 * Returns the sound names held by the repository's soundDao as a plain list.
 */
package com.lanritia.visualfy.repositories

class GetSmsAccessibleSoundSerialsResult(
        private val repository: BuildingRepository
) {

    suspend operator fun invoke(): List<String> {
        return repository.soundDao.getSoundNames()
    }
}
