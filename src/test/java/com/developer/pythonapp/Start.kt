/*
 * Runs the show test as a standalone program. main turns off Robolectric's preinstrumented jars,
 * runs Start through JUnitCore, prints any failure traces, and exits with 0 on success or 1
 * otherwise. The test itself prints the activity's title and then each chapter title in order.
 */
package com.developer.pythonapp

import android.widget.ExpandableListView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.system.exitProcess

/** Starts the app in Robolectric, its host here, and prints what MainActivity's screen shows. */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun show() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println(activity.title)
        val list = activity.findViewById<ExpandableListView>(R.id.expandableListView).expandableListAdapter
        for (group in 0 until list.groupCount) println(list.getGroup(group))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
