package com.obvador.framework.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import movie.free.hd.tvtvd.R
import unnamed.AppProvider
import unnamed.BaseCompatActivity
import unnamed.SourceTab
import unnamed.movieFragment

/** The main screen: one page per menu tab, each the movie grid of that tab's source. */
class MainActivity : BaseCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabs = menuItems()
        findViewById<ViewPager2>(R.id.view_pager)!!.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size

            override fun createFragment(position: Int): Fragment =
                tabs[position].let { movieFragment(it.sourceId, it.needInitData, it.featureOrAllType) }
        }
    }

    /** The app's menu (App, as the AppProvider). */
    private fun menuItems(): List<SourceTab> = (application as AppProvider).menuItems
}
