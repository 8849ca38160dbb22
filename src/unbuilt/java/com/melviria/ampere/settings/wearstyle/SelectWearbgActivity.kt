/*
 * Shows a toolbar with an up button above a tabbed pager of WearbgPagerAdapter pages, and passes
 * each wearbg selection on to all pages so they refresh.
 */
package com.melviria.ampere.settings.wearstyle

import android.view.MenuItem
import com.melviria.ampere.R
import kotlinx.android.synthetic.main.activity_selectwearbg.*
import unnamed.BaseActivity
import unnamed.WearbgSelectionListener
import unnamed.RefreshableFragment
import unnamed.WearbgPagerAdapter
import android.os.Bundle

class SelectWearbgActivity : BaseActivity(), WearbgSelectionListener {
    /**
     * The adapter is built on the first read of pagerAdapter, and that one instance is kept, so
     * the pages attached to the pager are the ones refreshed later.
     */
    private val adapterLazy: Lazy<WearbgPagerAdapter> = lazy { WearbgPagerAdapter(this, supportFragmentManager) }
    private val pagerAdapter by adapterLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before toolbar, viewpager or tablayout are read, because those
        // views come from it.
        setContentView(R.layout.activity_selectwearbg)

        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayUseLogoEnabled(false)
        }

        viewpager.adapter = pagerAdapter
        // The adapter is attached first so the tabs can be built from its pages.
        tablayout.setupWithViewPager(viewpager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes this screen and returns true to mark the event as handled.
            android.R.id.home -> {
                finish()

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        supportActionBar?.apply {
            // The title is set again each time the activity resumes.
            setTitle(R.string.str_pref_selectwearbg_title)
        }
    }

    // Passes the new selection on to every page so each one can refresh itself
    override fun onWearbgSelected(tabRef: Int) {
        (0 until pagerAdapter.count).forEach {
            (pagerAdapter.getItem(it) as RefreshableFragment).refresh(this, tabRef)
        }
    }
}
