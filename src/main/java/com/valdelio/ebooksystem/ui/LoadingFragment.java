/*
 * An abstract fragment base that lays state overlays (loading, empty, error, please-login) over
 * its own root view. onViewCreated stores the root as the container. Each public state method
 * first removes the overlays that would conflict, then inflates the new one into the root with
 * match-parent params, placed below a sibling when setBelowLayoutId was given. A tap on the empty
 * view goes to this fragment's emptyViewClick, while a tap on the error view goes to the
 * sub-fragment's errorViewClick. Before onViewCreated runs, every state method does nothing,
 * because addView and removeView return early on a null root.
 */
package com.valdelio.ebooksystem.ui;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelio.ebooksystem.R;
import com.valdelio.ebooksystem.utils.Trace;

/**
 * 此类为向子Fragment中动态添加View，为子Fragment prepare dataView 和活动空间
 * 包含LoadingView、LoadingSuccess、LoadingSuccessButEmpty、LoadingError类似的操作，
 * <p>
 * 点击类似“没有网络（未绑定手机，轻虐糊）”之后的操作，会掉到具体Fragment中实现。
 */

public abstract class LoadingFragment extends BaseFragment {

    /**
     * Each field holds the last overlay of its kind; removal detaches it but keeps the reference,
     * and the next inflate of that kind replaces it.
     */
    private View loadingView, errorView, emptyView, pleaseLogionView;

    /**
     * Set in onViewCreated; while null, addView returns null and removeView returns at once.
     */
    private ViewGroup rootView;

    private String emptyString;

    /**
     * Zero, the default, adds no BELOW rule, so the overlay covers the whole root.
     */
    private int belowLayoutId;


    /**
     * Clears error, empty and loading overlays so only one spinner is shown; the please-login
     * overlay is left in place.
     */
    public void LoadingStart() {
        removeView(errorView);
        removeView(emptyView);
        removeView(loadingView);
        loadingView = addView(R.layout.loading_layout);
    }

    /**
     * Removes all four overlays, leaving the fragment's own content visible.
     */
    public void LoadingSuccess() {
        removeView(errorView);
        removeView(loadingView);
        removeView(emptyView);
        removeView(pleaseLogionView);
    }

    public void PleaseLogin() {
        removeView(errorView);
        removeView(loadingView);
        removeView(pleaseLogionView);
        pleaseLogionView = addView(R.layout.please_login_layout);
    }

    /**
     * The empty view is new on each call, so its click listener and custom text must be set again
     * every time.
     */
    public void LoadingSuccessButEmpty() {
        removeView(errorView);
        removeView(loadingView);
        removeView(emptyView);
        emptyView = addView(R.layout.empty_layout);

        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyViewClick();
                }
            });

            // The cast assumes the root of empty_layout is a TextView; with no custom text the
            // layout's own text stays.
            if (!TextUtils.isEmpty(emptyString)) {
                ((TextView) emptyView).setText(emptyString);
            }
        }
    }

    /**
     * Only the loading and error overlays are cleared here; empty and please-login overlays stay
     * attached.
     */
    public void LoadingError() {
        removeView(loadingView);
        removeView(errorView);
        errorView = addView(R.layout.error_layout);

        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes to the sub-fragment, not this one; getSubFragment returns null when
                    // there is none or it is not a LoadingFragment, and then the tap is ignored.
                    if (getSubFragment() != null) {
                        getSubFragment().errorViewClick();
                    }
                }
            });
        }
    }

    @Nullable
    private View addView(@LayoutRes int layoutRes) {
        if (rootView == null || layoutRes <= 0 || getActivity() == null) {
            return null;
        }
        // The root is passed only so the inflater can resolve layout attributes; attachToRoot is
        // false because the view is added next with params from getLayoutParams, which carry the
        // BELOW rule.
        View view = LayoutInflater.from(getActivity()).inflate(layoutRes, rootView, false);
        view.setVisibility(View.VISIBLE);
        rootView.addView(view, getLayoutParams());
        return view;
    }

    /**
     * 移除view，过程采用动画:800ms的渐变
     *
     * @param view 要移除的view
     */
    private void removeView(View view) {
        if (rootView == null || view == null) {
            return;
        }

        // Fades from full opacity to transparent over 800 ms.
        AlphaAnimation alpha = new AlphaAnimation(1f, 0);
        alpha.setDuration(800);

        final View finalView = view;
        view.startAnimation(alpha);

        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rootView.removeView(finalView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The view is also detached right away, while the end listener removes it once more when
        // the fade ends.
        rootView.removeView(view);
    }

    public void setBelowLayoutId(@IdRes int belowLayoutId) {
        this.belowLayoutId = belowLayoutId;

    }

    private RelativeLayout.LayoutParams getLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The BELOW rule only takes effect when the root is a RelativeLayout; with id 0 nothing is
        // added and the overlay fills the root.
        if (belowLayoutId > 0) {
            layoutParams.addRule(RelativeLayout.BELOW, belowLayoutId);
        }
        return layoutParams;
    }

    /*
     * 子Fragment只需要实现这两个回调即可，点击之后的操作均又子Fragment实现
     */
    public void errorViewClick() {

    }

    public void emptyViewClick() {

    }

    /**
     * 若要自定义空视图显示的文字，调用该方法
     *
     * @param emptyString 空视图显示的文字
     */
    public void setEmptyString(String emptyString) {
        this.emptyString = emptyString;
    }


    @Nullable
    @Override
    public LoadingFragment getSubFragment() {
        // Any sub-fragment that is not a LoadingFragment is turned into null and an error is
        // logged, so callers only need a null check.
        BaseFragment fragment = super.getSubFragment();
        if (fragment instanceof LoadingFragment) {
            fragment = (LoadingFragment) fragment;
        } else {
            fragment = null;
            Trace.e("Can't Cast fragment to LoadingFragment in " + getClass().getSimpleName());
        }
        return (LoadingFragment) fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Assigned before super so that a state method called during super.onViewCreated already
        // finds a container.
        rootView = (ViewGroup) view;
        super.onViewCreated(view, savedInstanceState);
    }
}
