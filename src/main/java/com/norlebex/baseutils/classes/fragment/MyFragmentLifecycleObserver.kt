/*
 * Turns a fragment's lifecycle events, and those of each view lifecycle it creates, into
 * overridable callbacks. The constructor registers one observer on the fragment's lifecycle. When
 * the fragment is created, that observer starts watching viewLifecycleOwnerLiveData and adds one
 * shared view observer to every view owner it emits. The view observer's create and destroy events
 * map to onObserverCreated and onObserverDestroyed.
 */
package com.norlebex.baseutils.classes.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

open class MyFragmentLifecycleObserver(fragment: Fragment) {

    private val frViewLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            onObserverCreated()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // The view observer removes itself on view destroy, so the same instance can be added
            // again to the next view owner when the view is recreated.
            owner.lifecycle.removeObserver(this)
            onObserverDestroyed()
        }
    }

    // attaches the view observer to every new view lifecycle owner of the fragment
    private val viewLifecycleOwnerObserver = Observer<LifecycleOwner> { lifecycleOwnerOfView ->
        lifecycleOwnerOfView.lifecycle.addObserver(frViewLifecycleObserver)
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            // follow the lifecycle owners of the fragment's views
            fragment.viewLifecycleOwnerLiveData.observe(fragment, viewLifecycleOwnerObserver)
            onFragmentCreated()
        }

        override fun onStart(owner: LifecycleOwner) {
            onFragmentStarted()
        }

        override fun onResume(owner: LifecycleOwner) {
            onFragmentResumed()
        }

        override fun onPause(owner: LifecycleOwner) {
            onFragmentPaused()
        }

        override fun onStop(owner: LifecycleOwner) {
            onFragmentStopped()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Unregistering here stops later view owners from being handed the view observer once
            // the fragment is destroyed.
            fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)

            owner.lifecycle.removeObserver(this)
            onFragmentDestroyed()
        }
    }

    init {
        // Adding the observer in init means a fragment already past CREATED still receives
        // catch-up events from its lifecycle registry.
        fragment.lifecycle.addObserver(lifecycleObserver)
    }

    open fun onFragmentCreated() {
    }

    open fun onFragmentStarted() {
    }

    open fun onFragmentResumed() {
        throw NullPointerException()
    }

    open fun onFragmentPaused() {
    }

    open fun onFragmentStopped() {
    }

    open fun onFragmentDestroyed() {
        throw NullPointerException()
    }

    open fun onObserverCreated() {
        throw NullPointerException()
    }

    open fun onObserverDestroyed() {
    }
}
