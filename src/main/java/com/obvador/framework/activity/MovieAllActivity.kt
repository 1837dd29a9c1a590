package com.obvador.framework.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import movie.free.hd.tvtvd.R
import unnamed.movieFragment

/** All movies of one source (extra "sourceId"): its catalogue grid. */
class MovieAllActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_all)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.movie_all_container, movieFragment(intent.getLongExtra("sourceId", 0L), needInitData = true))
                .commit()
        }
    }

    companion object
}
