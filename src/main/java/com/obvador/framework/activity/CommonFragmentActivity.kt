/*
 * Fills the window's content area with one fragment, chosen once from an integer intent extra.
 */
package com.obvador.framework.activity

import android.os.Bundle
import unnamed.AppConfig2
import unnamed.BaseCompatActivity
import unnamed.SourceListFragment
import unnamed.WeekGiftFragment

/**
 * Shows the page that extra "type" names: 9 is the gift page (WeekGiftFragment), 10 the sources the
 * server listed (SourceListFragment).
 */
class CommonFragmentActivity : BaseCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, because the fragment manager restores the existing page and a
        // replace would rebuild it from scratch.
        if (savedInstanceState == null) {
            // A missing extra reads as 0 and, like any unlisted value, yields null, so nothing is
            // added and the screen stays empty.
            when (intent.getIntExtra("type", 0)) {
                9 -> WeekGiftFragment()
                10 -> SourceListFragment.newInstance(*AppConfig2.getIdList().toLongArray())
                else -> null
            }?.let { supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commit() }
        }
    }

    companion object
}
