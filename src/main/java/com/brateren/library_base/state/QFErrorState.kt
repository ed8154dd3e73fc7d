/*
 * Error state for MultiStatePage using the MultiQfErrorBinding layout. On creation it fills the
 * message and icon from MultiStatePage.config, and it exposes tvRetry as the retry view with
 * reload enabled. Its setters change the text, the icon and the retry button's visibility
 * afterwards.
 */
package com.brateren.library_base.state

import android.view.View
import com.brateren.library_base.databinding.MultiQfErrorBinding
import com.zy.multistatepage.MultiStatePage

class QFErrorState : MultiStateBinding<MultiQfErrorBinding>(){

    override fun onMultiStateViewCreate() {
        setErrorMsg(MultiStatePage.config.errorMsg)
        setErrorIcon(MultiStatePage.config.errorIcon)

    }

    override fun bindRetryView(): View? {
        return viewBinding.tvRetry
    }

    override fun enableReload(): Boolean {
        return true
    }

    fun setErrorMsg(errorMsg : String){
        viewBinding.tvErrorMsg.text = errorMsg
    }

    fun setErrorIcon(errorIcon : Int){
        viewBinding.imgError.setImageResource(errorIcon)
    }

    fun hideRetryBtn(){
        viewBinding.tvRetry.visibility = View.GONE
    }

    fun showRetryBtn(){
        viewBinding.tvRetry.visibility = View.VISIBLE
    }

    fun setRetryBtnMsg(str : String){
        viewBinding.tvRetry.text = str
    }

    /**
     * Hides the message and makes both the retry button and the whole page call loginCall, so a
     * null loginCall leaves taps doing nothing. Setting tvRetry's click listener here replaces any
     * listener set on it before.
     */
    fun unLogin(loginCall : (()->Unit)?){
        viewBinding.tvErrorMsg.visibility = View.GONE
        viewBinding.tvRetry.text = "登录/注册"
        viewBinding.tvRetry.setOnClickListener {
            loginCall?.invoke()
        }
        viewBinding.root.setOnClickListener {
            loginCall?.invoke()
        }
    }

}
