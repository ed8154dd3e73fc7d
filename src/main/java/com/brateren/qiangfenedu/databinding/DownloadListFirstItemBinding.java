/*
 * Wraps the download_list_first_item layout, a ConstraintLayout holding a rounded cover image and
 * a course title text. Both inflate overloads end in bind, which finds each child by id under the
 * root and either returns an instance whose fields all hold a found view or throws naming the
 * first view it could not find. The private constructor is reached only from bind, so no field of
 * a returned instance is null.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class DownloadListFirstItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final QMUIRadiusImageView2 imgCourseCover;
    @NonNull
    public final TextView tvCourseTitle;

    private DownloadListFirstItemBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull QMUIRadiusImageView2 imgCourseCover,
                                         @NonNull TextView tvCourseTitle) {
        this.rootView = rootView;
        this.imgCourseCover = imgCourseCover;
        this.tvCourseTitle = tvCourseTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadListFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the layout_
        // attributes on the layout's root are dropped until a container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadListFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false lets the layout params fit that parent
        // while the flag alone decides attaching; a true flag with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.download_list_first_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadListFirstItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId:
        {
            id = R.id.img_course_cover;
            // findChildViewById searches the root's children and their descendants, never the root
            // view itself, and returns the first match in child order.
            QMUIRadiusImageView2 imgCourseCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCourseCover == null) {
                break missingId;
            }

            id = R.id.tv_course_title;
            TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseTitle == null) {
                break missingId;
            }

            // A layout root that is not a ConstraintLayout throws ClassCastException here.
            return new DownloadListFirstItemBinding((ConstraintLayout) rootView, imgCourseCover,
                    tvCourseTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
