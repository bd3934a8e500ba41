// Stand-in for the ad service, which is not rebuilt here: no ad is served, so the slot stays empty and collapsed.
package com.velbetor.jadwalsholatkiblatdanbacaan.ads

import android.view.View
import android.widget.FrameLayout

fun FrameLayout.setNativeAds() {
    removeAllViews()
    visibility = View.GONE
}
