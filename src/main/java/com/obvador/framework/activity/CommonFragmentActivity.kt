package com.obvador.framework.activity

import android.os.Bundle
import unnamed.BaseCompatActivity
import unnamed.WeekGiftFragment

/** Shows the page that extra "type" names: 9 is the gift page (WeekGiftFragment). */
class CommonFragmentActivity : BaseCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null && intent.getIntExtra("type", 0) == 9) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, WeekGiftFragment()).commit()
        }
    }

    companion object
}
