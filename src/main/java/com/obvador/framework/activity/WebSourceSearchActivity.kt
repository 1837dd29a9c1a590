package com.obvador.framework.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class WebSourceSearchActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object
}
