/*
 * Defines an activity with no layout of its own; onCreate only runs the base class's setup, so the
 * screen opens empty.
 */
package com.obvador.framework.activity

import android.os.Bundle
import unnamed.BaseCompatActivity

/**
 * Stand-in for the sign-in service's screen (can't be had here): a plain empty screen that
 * openLogin starts; no sign-in is rebuilt.
 */
class LoginActivity : BaseCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object
}
