package com.lanritia.visualfy.ui.dssregisterstep2

import com.lanritia.visualfy.models.Building
import org.greenrobot.eventbus.EventBus

/** Hands the stored buildings on to the screens that subscribe to them, as the move-DSS screen does. */
fun DssRegisterStep2Activity.bindBuildings(buildings: List<Building>) = EventBus.getDefault().post(buildings)
