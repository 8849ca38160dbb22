/*
 * Lists the entries from InterfaceHelper.findInterfaces in a vertical RecyclerView, passing
 * InterfaceAdapter the value of currentInterface along with them. The back button and the action
 * bar's up arrow both finish with RESULT_CANCELED. The title is set in onResume, and the adapter
 * is rebound in onRestart when the user returns to the screen.
 */
package com.melviria.ampere.settings.basics.selectinterface

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melviria.ampere.BaseActivity
import com.melviria.ampere.R
import unnamed.InterfaceAdapter
import unnamed.InterfaceHelper
import unnamed.ListDivider

class SelectInterfaceActivity : BaseActivity() {

  private lateinit var entryAdapter: InterfaceAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_selectinterface)
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setDisplayUseLogoEnabled(false)
    }

    val current = InterfaceHelper(this).currentInterface()
    val interfaces = InterfaceHelper.findInterfaces()

    entryAdapter = InterfaceAdapter(this, interfaces, current)

    val mLayoutManager = LinearLayoutManager(this)
    mLayoutManager.orientation = RecyclerView.VERTICAL

    val view = findViewById<RecyclerView>(R.id.selectinterface_recview)
    with(view) {
      // Tells RecyclerView that its own size does not depend on adapter content, so item changes
      // skip a full relayout.
      setHasFixedSize(true)
      addItemDecoration(ListDivider(context, DividerItemDecoration.VERTICAL))
      layoutManager = mLayoutManager
      adapter = entryAdapter
    }
  }

  override fun onBackPressed() {
    setResult(Activity.RESULT_CANCELED)
    finish()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        setResult(Activity.RESULT_CANCELED)
        finish()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onRestart() {
    super.onRestart()
    // Rebinds rows from the list captured in onCreate; neither the list nor the current value is
    // reloaded here.
    entryAdapter.notifyDataSetChanged()
  }

  override fun onResume() {
    super.onResume()

    supportActionBar?.setTitle(R.string.str_pref_selectinterface_title)
  }

}
