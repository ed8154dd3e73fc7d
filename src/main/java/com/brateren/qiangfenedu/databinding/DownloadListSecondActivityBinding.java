/*
 * Holds the views of download_list_second_activity under a ConstraintLayout root: a LinearLayout
 * container, a RecyclerView, a SmartRefreshLayout, select-all and delete SuperTextViews, and a
 * toolbar. Every instance comes from bind, which both inflate overloads call and which can also be
 * called directly on an already inflated view. bind checks the six child ids in a fixed order and
 * stops at the first absent one. Callers then reach the views through the public final fields,
 * each set once in the constructor.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DownloadListSecondActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final SuperTextView stvCheckAll;
    @NonNull
    public final SuperTextView stvDelete;
    @NonNull
    public final com.brateren.library_base.weight.BaseToolBar toolbar;

    private DownloadListSecondActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llContainer, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull SuperTextView stvCheckAll,
            @NonNull SuperTextView stvDelete,
            @NonNull com.brateren.library_base.weight.BaseToolBar toolbar) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stvCheckAll = stvCheckAll;
        this.stvDelete = stvDelete;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadListSecondActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, so layout params on the layout's
        // root are not applied until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadListSecondActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params; attaching happens through addView and only
        // when asked, and asking with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.download_list_second_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadListSecondActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId:
        {
            id = R.id.ll_container;
            // Lookups cover descendants of the root, not the root itself, so an id placed on the
            // root view would count as missing.
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                // Leaving the labeled block skips the constructor call; id still holds
                // R.id.ll_container, which the code after the block turns into the message.
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.stv_check_all;
            SuperTextView stvCheckAll = ViewBindings.findChildViewById(rootView, id);
            if (stvCheckAll == null) {
                break missingId;
            }

            id = R.id.stv_delete;
            SuperTextView stvDelete = ViewBindings.findChildViewById(rootView, id);
            if (stvDelete == null) {
                break missingId;
            }

            // Checked last, so when the toolbar and any earlier view are both absent, only the
            // earlier one is reported.
            id = R.id.toolbar;
            com.brateren.library_base.weight.BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new DownloadListSecondActivityBinding((ConstraintLayout) rootView, llContainer,
                    recyclerView, refreshLayout, stvCheckAll, stvDelete, toolbar);
        }
        // getResourceName gives the full package:type/entry form, so a missing stv_delete yields a
        // message ending in ":id/stv_delete" after the package prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
