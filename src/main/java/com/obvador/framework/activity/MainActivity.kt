/*
 * Builds the home screen as a ViewPager2 with one page per SourceTab from the application.
 * Options-menu picks go to the app-wide callbacks or to CommonFragmentActivity. The tab list is
 * read once in onCreate and captured by the adapter, so page count and order stay fixed for the
 * activity's life. Each page's fragment is created only when the pager asks for that position.
 */
package com.obvador.framework.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import movie.free.hd.tvtvd.R
import unnamed.AppConfig2
import unnamed.AppProvider
import unnamed.BaseApplication
import unnamed.BaseCompatActivity
import unnamed.MovieCommonFragment
import unnamed.MovieTheme
import unnamed.SourceTab
import unnamed.UpdateCheckRequest
import unnamed.movieFragment

/**
 * The main screen: one page per menu tab, each the movie grid of that tab's source (a feature tab,
 * the themes of the other featured sources); its options menu reaches the app's pages.
 */
class MainActivity : BaseCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val tabs = menuItems()
        // The !! fails fast if activity_main has no view_pager. FragmentStateAdapter(this) ties
        // the pages to this activity's fragment manager, so off-screen pages may be destroyed and
        // later rebuilt through createFragment.
        findViewById<ViewPager2>(R.id.view_pager)!!.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size

            override fun createFragment(position: Int): Fragment =
                tabs[position].let {
                    // Example: featureIds [3, 7, 9] on a feature tab for source 7 give themes for
                    // 3 and 9. In the else branch featureOrAllType is always false, so
                    // movieFragment receives false.
                    if (it.featureOrAllType) MovieCommonFragment.FACTORY.newInstance(it.sourceId, featureThemes(it.sourceId))
                    else movieFragment(it.sourceId, it.needInitData, it.featureOrAllType)
                }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /** Each item calls the app's callbacks; Sources opens the list of the sources the server listed. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val callbacks = BaseApplication.callbacks
        when (item.itemId) {
            R.id.menu_gifts -> callbacks.openFragmentPage()
            R.id.menu_browser -> callbacks.openWebSourceSearch()
            R.id.menu_update -> callbacks.checkUpdate(UpdateCheckRequest(true))
            R.id.menu_login -> callbacks.openLogin()
            // The app's own site: the first of app_websites that isn't a store page.
            R.id.menu_website -> callbacks.openUrl(AppConfig2.getShareBaseUrl(true))
            R.id.menu_sources -> startActivity(Intent(this, CommonFragmentActivity::class.java).putExtra("type", 10))
            else -> return super.onOptionsItemSelected(item)
        }
        // Handled items consume the event; unknown ids go to the base class.
        return true
    }

    /** The app's menu (App, as the AppProvider). */
    private fun menuItems(): List<SourceTab> = (application as AppProvider).menuItems

    /** A feature tab's themes: one per featured source other than the tab's own, titled with its name. */
    private fun featureThemes(sourceId: Long): List<MovieTheme> =
        AppConfig2.featureIds().filter { it != sourceId }.map { MovieTheme(it, AppConfig2.getSourceName(it)) }
}
