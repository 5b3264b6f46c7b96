/*
 * Turns the bridge library's string callbacks into one success lambda and one failure lambda.
 * Construction initialises the bridge only when both ip and username are given. Each callback that
 * handles its result passes a non-empty payload to onSuccess, or else parses a non-empty error
 * into VhueError, or else reports code -1. The callbacks for searching, deleting, getting all,
 * renaming and reachability do nothing.
 */
package app.injected

import com.lanritia.visualfy.models.vhue.VhueError
import com.google.gson.Gson
import garmero.BridgeReceiver
import garmero.LightReceiver
import garmero.Garmero

class VhueBridgeCallback(
	ip: String?,
	username: String?,
	private val onSuccess: (value: String) -> Unit,
	private val onFailure: (vhueError: VhueError) -> Unit
): BridgeReceiver, LightReceiver {

	init {
		if (ip != null && username != null) {
			Garmero.initBridge(ip, username)
		}
	}

	/**
	 * Used only by the callbacks, so declaring it after init does not matter.
	 */
	private val gson = Gson()

	override fun onSearchedNewLights(ligthIds: String, error: String) {
	}

	override fun onDeletedLight(ligthIds: String, error: String) {
	}

	override fun onGetAll(info: String, error: String) {
	}

	override fun onSetBridgeName(bridge: String, error: String) {
	}

	/**
	 * The payload is checked first, so when both strings are non-empty the error is ignored.
	 */
	override fun onGetBridgeVersion(version: String, error: String) {
		if (version.isNotEmpty()) {
			onSuccess(version)
		} else if (error.isNotEmpty()) {
			// Parsed with Gson, so the error text must be JSON that maps onto VhueError.
			onFailure(gson.fromJson(error, VhueError::class.java))
		} else {
			onFailure(VhueError(-1, "Unknown library error"))
		}
	}

	override fun onRegisteredUser(response: String, error: String) {
		if (response.isNotEmpty()) {
			onSuccess(response)
		} else if (error.isNotEmpty()) {
			onFailure(gson.fromJson(error, VhueError::class.java))
		} else {
			onFailure(VhueError(-1, "Unknown library error"))
		}
	}

	override fun onGetBridges(bridges: String, error: String) {
		if (bridges.isNotEmpty()) {
			onSuccess(bridges)
		} else if (error.isNotEmpty()) {
			onFailure(gson.fromJson(error, VhueError::class.java))
		} else {
			onFailure(VhueError(-1, "Unknown library error"))
		}
	}

	override fun onGetLights(ligthIds: String, error: String) {
		if (ligthIds.isNotEmpty()) { onSuccess(ligthIds) }
		else if (error.isNotEmpty()) { onFailure(gson.fromJson(error, VhueError::class.java)) }
		else {
			onFailure(VhueError(-1, "Unknown library error"))
		}
	}

	override fun onSetLight(ligthIds: String, error: String) {
		if (ligthIds.isNotEmpty()) { onSuccess(ligthIds) }
		else if (error.isNotEmpty()) { onFailure(gson.fromJson(error, VhueError::class.java)) }
		else {
			onFailure(VhueError(-1, "Unknown library error"))
		}
	}

	override fun onGetLightsReachable(ligthIds: String, error: String) {
	}

	/**
	 * Here the error is checked first, since a Boolean has no empty value to test; success is
	 * reported as the text true or false.
	 */
	override fun onGetV2Available(available: Boolean, error: String) {
		if (error.isNotEmpty()) {
			onFailure(gson.fromJson(error, VhueError::class.java))
		} else {
			onSuccess(available.toString())
		}
	}
}
