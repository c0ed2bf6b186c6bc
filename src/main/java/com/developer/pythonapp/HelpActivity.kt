/*
 * Shows the help screen by inflating activity_help on creation; it holds no other state or logic.
 */
package com.developer.pythonapp

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Shows how to use the app. */
class HelpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
    }
}
