/*
 * Wraps express_detail_activity: under a ConstraintLayout root sit a toolbar, a
 * SmartRefreshLayout, three RoundedImageViews, a RelativeLayout group, one SuperTextView and eight
 * TextViews. Both inflate overloads funnel into bind, which checks fifteen ids one at a time. The
 * first null lookup leaves the labeled block and becomes a NullPointerException naming that id.
 * Only a complete lookup reaches the private constructor, so every public field of a returned
 * instance refers to a view found under that root.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brateren.library_base.weight.BaseToolBar;
import com.brateren.qiangfenedu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ExpressDetailActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView imgExpressInfoIcon;
    @NonNull
    public final RoundedImageView imgExpressTypeIcon;
    @NonNull
    public final RoundedImageView imgExpressUserIcon;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final BaseToolBar toolbar;
    @NonNull
    public final TextView tvExpressDetailInfo;
    /**
     * Typed as SuperTextView although its tv prefix matches the plain TextViews, so bind requires
     * a view of that class under tv_express_id_copy; a plain TextView there throws
     * ClassCastException during the lookup.
     */
    @NonNull
    public final SuperTextView tvExpressIdCopy;
    @NonNull
    public final TextView tvExpressInfoTitle;
    @NonNull
    public final TextView tvExpressNum;
    @NonNull
    public final TextView tvExpressStatus;
    @NonNull
    public final TextView tvExpressTypName;
    @NonNull
    public final TextView tvExpressUserAddress;
    @NonNull
    public final TextView tvExpressUserName;
    @NonNull
    public final TextView tvExpressUserTel;
    /**
     * The one ViewGroup among the fields besides the refresh layout; bind only finds it and does
     * not look inside it, so its children come through their own ids.
     */
    @NonNull
    public final RelativeLayout vgExpressInfo;

    /**
     * Only bind calls this, after every argument has been checked non-null; the parameter order
     * must match bind's argument list, since swapping two same-typed views such as two TextViews
     * still compiles but puts each view in the other's field.
     */
    private ExpressDetailActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView imgExpressInfoIcon,
            @NonNull RoundedImageView imgExpressTypeIcon,
            @NonNull RoundedImageView imgExpressUserIcon,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull BaseToolBar toolbar,
            @NonNull TextView tvExpressDetailInfo,
            @NonNull SuperTextView tvExpressIdCopy,
            @NonNull TextView tvExpressInfoTitle,
            @NonNull TextView tvExpressNum,
            @NonNull TextView tvExpressStatus,
            @NonNull TextView tvExpressTypName,
            @NonNull TextView tvExpressUserAddress,
            @NonNull TextView tvExpressUserName,
            @NonNull TextView tvExpressUserTel,
            @NonNull RelativeLayout vgExpressInfo) {
        this.rootView = rootView;
        this.imgExpressInfoIcon = imgExpressInfoIcon;
        this.imgExpressTypeIcon = imgExpressTypeIcon;
        this.imgExpressUserIcon = imgExpressUserIcon;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.tvExpressDetailInfo = tvExpressDetailInfo;
        this.tvExpressIdCopy = tvExpressIdCopy;
        this.tvExpressInfoTitle = tvExpressInfoTitle;
        this.tvExpressNum = tvExpressNum;
        this.tvExpressStatus = tvExpressStatus;
        this.tvExpressTypName = tvExpressTypName;
        this.tvExpressUserAddress = tvExpressUserAddress;
        this.tvExpressUserName = tvExpressUserName;
        this.tvExpressUserTel = tvExpressUserTel;
        this.vgExpressInfo = vgExpressInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpressDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach, so the root's layout_
        // attributes take effect only once a container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpressDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params; attaching happens through addView when the
        // flag is true, which throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.express_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The fifteen lookups run in a fixed order, each searching the root's descendants but not the
     * root itself; their order decides which id is reported when several are missing.
     */
    @NonNull
    public static ExpressDetailActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId:
        {
            id = R.id.img_express_info_icon;
            RoundedImageView imgExpressInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgExpressInfoIcon == null) {
                break missingId;
            }

            id = R.id.img_express_type_icon;
            RoundedImageView imgExpressTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgExpressTypeIcon == null) {
                break missingId;
            }

            id = R.id.img_express_user_icon;
            RoundedImageView imgExpressUserIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgExpressUserIcon == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            BaseToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_express_detail_info;
            TextView tvExpressDetailInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvExpressDetailInfo == null) {
                // If the detail info text is the first one absent, the five lookups before it
                // succeeded and id still holds R.id.tv_express_detail_info when control leaves the
                // block.
                break missingId;
            }

            id = R.id.tv_express_id_copy;
            SuperTextView tvExpressIdCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvExpressIdCopy == null) {
                break missingId;
            }

            id = R.id.tv_express_info_title;
            TextView tvExpressInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvExpressInfoTitle == null) {
                break missingId;
            }

            id = R.id.tv_express_num;
            TextView tvExpressNum = ViewBindings.findChildViewById(rootView, id);
            if (tvExpressNum == null) {
                break missingId;
            }

            id = R.id.tv_express_status;
            TextView tvExpressStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvExpressStatus == null) {
                break missingId;
            }

            id = R.id.tv_express_typ_name;
            TextView tvExpressTypName = ViewBindings.findChildViewById(rootView, id);
            if (tvExpressTypName == null) {
                break missingId;
            }

            id = R.id.tv_express_user_address;
            TextView tvExpressUserAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvExpressUserAddress == null) {
                break missingId;
            }

            id = R.id.tv_express_user_name;
            TextView tvExpressUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvExpressUserName == null) {
                break missingId;
            }

            id = R.id.tv_express_user_tel;
            TextView tvExpressUserTel = ViewBindings.findChildViewById(rootView, id);
            if (tvExpressUserTel == null) {
                break missingId;
            }

            id = R.id.vg_express_info;
            RelativeLayout vgExpressInfo = ViewBindings.findChildViewById(rootView, id);
            if (vgExpressInfo == null) {
                // Last check; reaching the constructor requires all fifteen lookups to have
                // returned a view.
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ExpressDetailActivityBinding((ConstraintLayout) rootView, imgExpressInfoIcon,
                    imgExpressTypeIcon, imgExpressUserIcon, refreshLayout, toolbar, tvExpressDetailInfo,
                    tvExpressIdCopy, tvExpressInfoTitle, tvExpressNum, tvExpressStatus,
                    tvExpressTypName, tvExpressUserAddress, tvExpressUserName, tvExpressUserTel,
                    vgExpressInfo);
        }
        // Turns the failed id into its package:type/entry name, so a missing vg_express_info
        // produces a message ending in ":id/vg_express_info".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
