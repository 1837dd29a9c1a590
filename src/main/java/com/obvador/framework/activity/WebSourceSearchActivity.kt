/*
 * Places the browser fragment in the window's content area and lets it handle the back key before
 * the activity does.
 */
package com.obvador.framework.activity

import android.os.Bundle
import android.view.KeyEvent
import unnamed.BaseCompatActivity
import unnamed.WebPageFragment

/** The in-app browser: WebPageFragment on the whole screen, opened at the intent's "url_key" (or its start page). */
class WebSourceSearchActivity : BaseCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = WebPageFragment()
            // A missing url_key extra stores null in the arguments.
            fragment.arguments = Bundle().apply { putString("url_key", intent.getStringExtra("url_key")) }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }

    /** The back key closes the browser's search or goes a page back before it leaves. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The safe cast gives null when the content area holds no WebPageFragment, and the key
        // then goes straight to the base class.
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content) as? WebPageFragment
        // Returning true consumes the key, so the base activity never handles this back press.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null && fragment.onBackKey(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object
}
