/*
 * Robolectric tests for DetailActivity, each started through open with the same extras the chapter
 * list sends. They check the toolbar's back arrow, the font dialog's seek bar and its stored
 * font_size, the ad calls on start and resume, and which asset page the WebView loads for a
 * chapter and position.
 */
package com.developer.pythonapp

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {
    private val chapter2 = "Глава 2. Основы Python"

    /**
     * A null position leaves child_pos out entirely, as in missingPositionOpensTheFirstPage; setup
     * runs the activity through create, start and resume.
     */
    private fun open(chapter: String?, position: Int? = null): DetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java)
        intent.putExtra("group_pos", chapter)
        if (position != null) intent.putExtra("child_pos", position)
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
    }

    /**
     * lastLoadedUrl stays null when the activity never loaded a page.
     */
    private fun loaded(activity: DetailActivity) = shadowOf(activity.findViewById<WebView>(R.id.wepview)).lastLoadedUrl

    private fun fontSize(activity: DetailActivity) = activity.findViewById<WebView>(R.id.wepview).settings.minimumFontSize

    private fun openFontDialog(activity: DetailActivity): SeekBar {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_font))
        return ShadowDialog.getLatestDialog().findViewById(R.id.seek_bar)
    }

    @Test
    fun backArrowFinishes() {
        val activity = open(chapter2, 1)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The navigation arrow is taken to be the toolbar's first ImageButton child.
        val arrow = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        arrow.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fontDialogStoresAndAppliesTheSize() {
        val activity = open(chapter2, 0)
        val seekBar = openFontDialog(activity)
        val dialog = ShadowDialog.getLatestDialog()
        // Moving the bar to step 3 stores 24 at once and applies it to the WebView, before the
        // dialog is dismissed.
        seekBar.progress = 3
        assertEquals(24, SharedPreference(activity).getValueInt("font_size"))
        assertEquals(24, fontSize(activity))
        dialog.findViewById<Button>(R.id.btDismissCustomDialog).performClick()
        assertFalse(dialog.isShowing)
        // A new activity reads the stored size, so the choice outlives the screen.
        assertEquals(24, fontSize(open(chapter2, 1)))
    }

    @Test
    fun fontSizesMapToSeekBarStepsBothWays() {
        val activity = open(chapter2, 0)
        val sizes = listOf(14, 16, 18, 24, 30)
        var shownStep = 0
        // Steps run from 4 down to 0, and each reopened dialog must show the step chosen last
        // time. The first dialog shows 0 because no size is stored yet. For example, after step 4
        // stores 30, the next dialog opens at 4.
        for (step in 4 downTo 0) {
            val seekBar = openFontDialog(activity)
            assertEquals(shownStep, seekBar.progress)
            seekBar.progress = step
            assertEquals(sizes[step], SharedPreference(activity).getValueInt("font_size"))
            shownStep = step
        }
        assertEquals(0, openFontDialog(activity).progress)
        // 20 is not one of the five sizes, so the dialog falls back to step 0.
        SharedPreference(activity).save("font_size", 20)
        val seekBar = openFontDialog(activity)
        assertEquals(0, seekBar.progress)
    }

    @Test
    fun adsAreRequestedAndALoadedOneIsShownOnce() {
        val controller = Robolectric.buildActivity(DetailActivity::class.java, Intent().putExtra("group_pos", chapter2))
        controller.setup()
        assertTrue(ShadowLog.getLogsForTag("AdView").isNotEmpty())
        ShadowLooper.idleMainLooper()
        // The failed interstitial load is posted to the main looper, so it is logged only after
        // the looper is idled.
        assertTrue(ShadowLog.getLogsForTag("DetailActivity").any { it.msg.startsWith("No ad server") })
        ShadowLog.clear()
        controller.pause().resume()
        assertEquals("The interstitial ad wasn't ready yet.", ShadowLog.getLogsForTag("TAG").single().msg)
        var shown = 0
        val loadedAd = object : InterstitialAd() { override fun show(activity: Activity) { shown++ } }
        // A fake ad is put into the private field by reflection; the two further resumes must show
        // it only once.
        DetailActivity::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }.set(controller.get(), loadedAd)
        controller.pause().resume().pause().resume()
        assertEquals(1, shown)
    }

    @Test
    fun unknownChapterOrPositionLoadsNothing() {
        assertNull(loaded(open("Глава 10", 0)))
        // Neither an unknown chapter title nor an out-of-range position loads a URL.
        assertNull(loaded(open(chapter2, 11)))
    }

    @Test
    fun missingPositionOpensTheFirstPage() {
        assertEquals("file:///android_asset/Python _ Введение в написание программ.html", loaded(open(chapter2)))
    }
}
