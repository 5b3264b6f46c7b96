package com.lanritia.visualfy.db.model.bean

import java.io.Serializable

/** Answer of the training-video request: the address the video file is downloaded from. */
data class TrainingBean(val url: String?) : Serializable
