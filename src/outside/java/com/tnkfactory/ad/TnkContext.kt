/*
 * Bundles a FragmentActivity with an event handler, navigator and scroll callback built from it,
 * and shares its lifecycle.
 */
package com.tnkfactory.ad

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.tnkfactory.ad.off.AdEventHandler
import com.tnkfactory.ad.off.TnkOffNavi

class TnkContext(val activity: FragmentActivity) : LifecycleOwner {

    /**
     * Observers registered here follow the activity's own lifecycle states.
     */
    override val lifecycle: Lifecycle = activity.lifecycle

    /**
     * Event Handler
     */
    var eventHandler: AdEventHandler = AdEventHandler(activity)

    // Ignores scroll positions by default
    var onAdListScroll: (Int)->Unit = { }

    /**
     * 오퍼월 Navigator
     */
    var navi: TnkOffNavi = TnkOffNavi(activity)
}
