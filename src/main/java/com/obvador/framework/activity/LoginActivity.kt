package com.obvador.framework.activity

import android.os.Bundle
import unnamed.BaseCompatActivity

class LoginActivity : BaseCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object
}
