/*
 * Binds download_list_second_item, a LinearLayout root holding three ImageViews, a ProgressView
 * and four TextViews. inflate builds the view tree and passes it to bind. bind looks up all eight
 * children in order and leaves a labeled block at the first one not found, so the last assigned id
 * names it in a NullPointerException. A returned instance therefore has every field set, and
 * getRoot hands back the same LinearLayout that bind received.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.skydoves.progressview.ProgressView;

public final class DownloadListSecondItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgCtrl;
    @NonNull
    public final ImageView imgPlayIcon;
    @NonNull
    public final ImageView imgSelect;
    @NonNull
    public final ProgressView progressBar;
    @NonNull
    public final TextView tvCurrSize;
    @NonNull
    public final TextView tvNetSpeed;
    @NonNull
    public final TextView tvTipMsg;
    @NonNull
    public final TextView tvTitle;

    private DownloadListSecondItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCtrl,
            @NonNull ImageView imgPlayIcon, @NonNull ImageView imgSelect,
            @NonNull ProgressView progressBar, @NonNull TextView tvCurrSize,
            @NonNull TextView tvNetSpeed, @NonNull TextView tvTipMsg, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgCtrl = imgCtrl;
        this.imgPlayIcon = imgPlayIcon;
        this.imgSelect = imgSelect;
        this.progressBar = progressBar;
        this.tvCurrSize = tvCurrSize;
        this.tvNetSpeed = tvNetSpeed;
        this.tvTipMsg = tvTipMsg;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadListSecondItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied until a container
        // adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadListSecondItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params; addView runs only for a true flag and throws
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.download_list_second_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already inflated from a layout whose root is a LinearLayout and whose
     * descendants carry all eight ids; the root itself is not searched.
     */
    @NonNull
    public static DownloadListSecondItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId:
        {
            id = R.id.img_ctrl;
            ImageView imgCtrl = ViewBindings.findChildViewById(rootView, id);
            if (imgCtrl == null) {
                break missingId;
            }

            id = R.id.img_play_icon;
            ImageView imgPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgPlayIcon == null) {
                break missingId;
            }

            id = R.id.img_select;
            ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
            if (imgSelect == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // findChildViewById is generic, so a view of another class under this id fails at this
            // assignment with ClassCastException rather than returning null.
            ProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_curr_size;
            TextView tvCurrSize = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrSize == null) {
                break missingId;
            }

            id = R.id.tv_net_speed;
            TextView tvNetSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvNetSpeed == null) {
                break missingId;
            }

            id = R.id.tv_tip_msg;
            TextView tvTipMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvTipMsg == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                // Reaching this break means the first seven lookups succeeded; id is R.id.tv_title
                // and the message names only that view.
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new DownloadListSecondItemBinding((LinearLayout) rootView, imgCtrl, imgPlayIcon,
                    imgSelect, progressBar, tvCurrSize, tvNetSpeed, tvTipMsg, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
