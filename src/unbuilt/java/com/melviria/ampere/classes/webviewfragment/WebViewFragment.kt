/*
 * Shows a web page in a WebView inside a swipe-to-refresh layout, taking its title, URL and page
 * title from a parcelable arguments bundle. The view binding lives from onCreateView to
 * onDestroyView, and while it exists the lifecycle overrides pass pause, resume, state saving and
 * destruction on to the WebView. Back presses from the activity dispatcher and from goBack first
 * step back through the WebView history, and only then go to backPressHelper. On first creation
 * the URL is loaded, and after recreation the saved WebView state is restored instead.
 */
package com.melviria.ampere.classes.webviewfragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.melviria.ampere.R
import kotlinx.parcelize.Parcelize
import unnamed.AndroidCompatUtils
import unnamed.BackPressHelper
import unnamed.BackPressListener
import unnamed.FragmentWebViewClient
import unnamed.PressEvent
import unnamed.ScreenContract
import unnamed.TitleHolder
import unnamed.TitleProvider
import unnamed.WebViewBinding

class WebViewFragment:Fragment(),ScreenContract,BackPressListener,TitleProvider {

    companion object{
        /**
         * Bundle key under which WebViewFragmentData must be placed in the fragment arguments;
         * getFragmentData reads only this key.
         */
        private const val KEY_FRAGMENT_DATA = "KEY_FRAGMENT_DATA"
        @Parcelize
        class WebViewFragmentData(
            val title:String,
            val url:String,
            val pageTitle:String
        ):Parcelable
    }

    var title: String? = null

    private var bindings: WebViewBinding? = null

    private val backPressHelper = BackPressHelper()
    /**
     * Attached during construction, so the helper is linked before any lifecycle callback or press
     * event can arrive.
     */
    init {
        backPressHelper.attach(this)
    }

    /**
     * Throws IllegalStateException through error() when the arguments are null or lack the key.
     * getTitleText, getTitleHolder and onViewCreated all call this, so the fragment must be
     * created with its arguments already set.
     */
    fun getFragmentData():WebViewFragmentData{
        (arguments?.let { AndroidCompatUtils.getParcelableCompat(it, WebViewFragmentData::class.java, KEY_FRAGMENT_DATA) })?.also {
            return it
        }
        error("KEY_FRAGMENT_DATA must be available!")
    }

    override fun onEvent(pressEvent: PressEvent): Boolean {
        backPressHelper.onEvent(pressEvent)
        // The event goes to the helper, but this method returns false whatever the helper does.
        return false
    }

    override fun onBackPressed() {
        // If the view exists and has history, one page back is taken and the method returns. The
        // helper handles the press only when there is no view or the history is at its start.
        bindings?.webView?.let {
            if (it.canGoBack()) {
                it.goBack()
                return
            }
        }
        backPressHelper.onBackPressed()
    }

    override fun getTitleText(): String {
        return getFragmentData().title
    }

    override fun getTitleHolder(): TitleHolder {
        return TitleHolder().copy(getFragmentData().pageTitle, 0)
    }

    override fun goBack() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) { onBackPressed() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WebViewBinding.inflate(inflater, container, false)
        bindings = binding
        return binding.root
    }

    override fun onDestroyView() {
        // The WebView is destroyed before the binding is dropped. After this, the other overrides
        // see null and skip the WebView.
        bindings?.webView?.destroy()
        bindings = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        bindings?.webView?.onPause()
    }

    override fun onResume() {
        bindings?.webView?.onResume()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The WebView state is written into the same bundle that onViewCreated receives after
        // recreation.
        bindings?.webView?.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is null only if onCreateView did not set it, in which case no setup is done.
        val binding = bindings ?: return
        val swipeLayout = binding.swipeRefreshLayout
        binding.webView.let {
            it.webViewClient = FragmentWebViewClient(binding, this)
            it.settings.javaScriptEnabled = false
            // A null bundle means fresh creation, so the spinner is shown and the URL is loaded.
            // Otherwise the saved back/forward state is restored without loading the URL again.
            if (savedInstanceState == null) {
                swipeLayout.isRefreshing = true
                it.loadUrl(getFragmentData().url)
            } else {
                it.restoreState(savedInstanceState)
            }
        }

        swipeLayout.setColorSchemeResources(R.color.AccentDark)
        // Pull to refresh reloads the page currently shown, which may not be the URL from the
        // arguments.
        swipeLayout.setOnRefreshListener {
            binding.webView.reload()
        }
    }

}
