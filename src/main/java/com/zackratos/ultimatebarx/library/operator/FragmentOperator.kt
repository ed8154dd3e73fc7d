/*
 * Applies a BarConfig to a fragment's status bar or navigation bar and keeps its host activity in
 * step. Each apply method first initializes the activity and then the fragment. It reads the other
 * bar's config stored for the fragment, so that barLight gets the light flags of both bars
 * together. It then updates its own bar, calls the default setup for the other bar on the
 * activity, and adds observers to both the fragment and the activity.
 */
package com.zackratos.ultimatebarx.library.operator

import androidx.fragment.app.Fragment

import com.zackratos.ultimatebarx.library.bean.BarConfig
import com.zackratos.ultimatebarx.library.extension.barLight
import com.zackratos.ultimatebarx.library.extension.addObserver
import com.zackratos.ultimatebarx.library.extension.defaultNavigationBar
import com.zackratos.ultimatebarx.library.extension.defaultStatusBar
import com.zackratos.ultimatebarx.library.extension.ultimateBarXInitialization
import com.zackratos.ultimatebarx.library.extension.updateNavigationBar
import com.zackratos.ultimatebarx.library.extension.updateStatusBar

class FragmentOperator private constructor(
  val fragment: Fragment,
  config: BarConfig
) : BaseOperator(config) {

  companion object {
    /**
     * The constructor is private, so instances come only from here. When no config is given, a new
     * BarConfig.newInstance() is used.
     */
    internal fun newInstance(fragment: Fragment, config: BarConfig = BarConfig.newInstance()) =
      FragmentOperator(fragment, config)
  }

  override fun applyStatusBar() {
    fragment.requireActivity().ultimateBarXInitialization()
    fragment.ultimateBarXInitialization()
    // barLight takes both light flags at once, so the navigation bar's stored value is passed
    // alongside this status bar config.
    val navigationBarConfig = manager.getNavigationBarConfig(fragment)
    fragment.requireActivity().barLight(config.light, navigationBarConfig.light)
    fragment.updateStatusBar(config)
    fragment.requireActivity().defaultNavigationBar()
    fragment.addObserver()
    fragment.requireActivity().addObserver()
  }

  override fun applyNavigationBar() {
    fragment.requireActivity().ultimateBarXInitialization()
    fragment.ultimateBarXInitialization()
    // This mirrors applyStatusBar: the stored status bar light flag is paired with this navigation
    // bar config.
    val statusBarConfig = manager.getStatusBarConfig(fragment)
    fragment.requireActivity().barLight(statusBarConfig.light, config.light)
    fragment.updateNavigationBar(config)
    fragment.requireActivity().defaultStatusBar()
    fragment.addObserver()
    fragment.requireActivity().addObserver()
  }

}
