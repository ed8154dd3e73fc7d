/*
 * Empty abstract fragment base that only extends BaseFragment.
 */
package com.brateren.library_common.fragment

import com.brateren.library_base.fragment.BaseFragment

abstract class CommonFragment : BaseFragment() {


}
