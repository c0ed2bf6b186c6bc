/*
 * Robolectric tests for MainActivity's chapter list. They check the title and the 9 chapters with
 * 50 topics in all, that tapping each topic starts DetailActivity with the right extras and a page
 * whose heading is that topic, and that the help menu opens HelpActivity showing help_text.
 */
package com.developer.pythonapp

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own freshly started
     * activity and adapter.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val list = activity.findViewById<ExpandableListView>(R.id.expandableListView)
    private val adapter = list.expandableListAdapter

    private fun shown(view: View) = (view as TextView).text.toString()

    @Test
    fun startShowsTheChaptersAndTheirTopics() {
        assertEquals("Учим PYTHON", activity.title)
        assertEquals(9, adapter.groupCount)
        var topics = 0
        for (group in 0 until adapter.groupCount) {
            val title = shown(adapter.getGroupView(group, false, null, list))
            // Chapters are numbered from 1, while group positions start at 0.
            assertTrue(title, title.startsWith("Глава ${group + 1}. "))
            assertTrue(list.expandGroup(group))
            for (child in 0 until adapter.getChildrenCount(group)) {
                // Each child row must show exactly the string in body.
                assertEquals(activity.body[group][child], shown(adapter.getChildView(group, child, false, null, list)))
            }
            topics += adapter.getChildrenCount(group)
        }
        assertEquals(50, topics)
        // The banner's loadAd logs under the AdView tag, which shows the banner was requested.
        assertTrue(ShadowLog.getLogsForTag("AdView").isNotEmpty())
    }

    @Test
    fun everyTopicOpensItsPage() {
        for (group in 0 until adapter.groupCount) {
            // Expanding first puts the group's children into the flat list, so they have a flat
            // position to click.
            list.expandGroup(group)
            val chapter = shown(adapter.getGroupView(group, true, null, list))
            for (child in 0 until adapter.getChildrenCount(group)) {
                val topic = shown(adapter.getChildView(group, child, false, null, list))
                val position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
                // This fires the adapter's child-click listener, which returns true.
                assertTrue(list.performItemClick(null, position, 0))

                // nextStartedActivity also removes the intent, so each loop pass sees only its own
                // start.
                val intent = shadowOf(activity).nextStartedActivity
                assertEquals(DetailActivity::class.java.name, intent.component!!.className)
                assertEquals(chapter, intent.getStringExtra("group_pos"))
                assertEquals(child, intent.getIntExtra("child_pos", -1))
                val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
                val toolbar = detail.findViewById<Toolbar>(R.id.toolbar)
                assertEquals("Учим PYTHON", toolbar.title)
                assertEquals(chapter, toolbar.subtitle)
                assertNotNull(toolbar.navigationIcon)
                val url = shadowOf(detail.findViewById<WebView>(R.id.wepview)).lastLoadedUrl
                val page = detail.assets.open(url.removePrefix("file:///android_asset/")).reader().readText()
                // Each page's h1 must equal the topic text, which ties the list entries to their
                // asset files.
                assertTrue(url, page.contains("<h1>$topic</h1>"))
            }
        }
    }

    @Test
    fun helpMenuOpensHelp() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.help))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, intent.component!!.className)
        val help = Robolectric.buildActivity(HelpActivity::class.java, intent).setup().get()
        // The help layout's root is expected to be a single TextView.
        val text = help.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertEquals(help.getString(R.string.help_text), text.text.toString())
    }
}
