/*
 * Hosts one source's movie grid in movie_all_container, always with needInitData set to true.
 */
package com.obvador.framework.activity

import android.os.Bundle
import movie.free.hd.tvtvd.R
import unnamed.BaseCompatActivity
import unnamed.movieFragment

/** All movies of one source (extra "sourceId"): its catalogue grid. */
class MovieAllActivity : BaseCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movie_all)
        // Only on first creation: after recreation the restored grid is already there, and add
        // would stack a second one. A missing sourceId extra gives 0.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.movie_all_container, movieFragment(intent.getLongExtra("sourceId", 0L), needInitData = true))
                .commit()
        }
    }

    companion object
}
