// A plain stand-in for the ad SDK's com.google.android.gms.ads, which no registry here serves: it
// holds only what the app calls, and with no ad server here it shows no ad.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View

object MobileAds {
    /** There is nothing to set up, so the listener is told at once. */
    fun initialize(context: Context, listener: () -> Unit) {
        listener()
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val message: String)

/** A banner's place in a layout; it stays empty. */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {
        Log.d("AdView", "Banner requested; no ad server here, so none is shown.")
    }
}
