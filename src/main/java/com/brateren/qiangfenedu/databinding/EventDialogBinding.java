/*
 * Binds event_dialog, a FrameLayout holding a single ImageView named img. inflate passes the new
 * tree to bind, which returns a binding when img is found among the root's descendants and
 * otherwise throws a NullPointerException naming R.id.img.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class EventDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView img;

    private EventDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView img) {
        this.rootView = rootView;
        this.img = img;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are ignored until the view is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_dialog, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventDialogBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the code after the labeled block can name it; with one
        // lookup it can only be R.id.img.
        int id;
        missingId:
        {
            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a FrameLayout.
            return new EventDialogBinding((FrameLayout) rootView, img);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
