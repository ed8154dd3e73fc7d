/*
 * Holds the seven child views of the widget_toolbar layout under a FrameLayout root: three
 * FrameLayout slots for back, close and end, the back and end icons, the title text and the end
 * text. inflate builds the view tree and passes it to bind. bind resolves every child by id before
 * the private constructor runs, so a binding never exists with a view left unset.
 */
package com.brateren.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.library_base.R;

public final class WidgetToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final FrameLayout flEnd;

  @NonNull
  public final ImageView toolBarBackIcon;

  @NonNull
  public final ImageView toolBarEndIcon;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final TextView toolBraEndText;

  private WidgetToolbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBack, @NonNull FrameLayout flClose, @NonNull FrameLayout flEnd, @NonNull ImageView toolBarBackIcon, @NonNull ImageView toolBarEndIcon, @NonNull TextView toolBarTitle, @NonNull TextView toolBraEndText) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.flClose = flClose;
    this.flEnd = flEnd;
    this.toolBarBackIcon = toolBarBackIcon;
    this.toolBarEndIcon = toolBarEndIcon;
    this.toolBarTitle = toolBarTitle;
    this.toolBraEndText = toolBraEndText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by hand afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetToolbarBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left at the first lookup that returns null, and id still holds that
    // view's resource id, which getResourceName turns into the error text. The order is fl_back,
    // fl_close, fl_end, the two icons, the title, then tool_bra_end_text, so when several views
    // are absent only the earliest is named.
    missingId: {
      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.fl_end;
      FrameLayout flEnd = ViewBindings.findChildViewById(rootView, id);
      if (flEnd == null) {
        break missingId;
      }

      id = R.id.tool_bar_back_icon;
      ImageView toolBarBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolBarBackIcon == null) {
        break missingId;
      }

      id = R.id.tool_bar_end_icon;
      ImageView toolBarEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolBarEndIcon == null) {
        break missingId;
      }

      id = R.id.tool_bar_title;
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.tool_bra_end_text;
      TextView toolBraEndText = ViewBindings.findChildViewById(rootView, id);
      if (toolBraEndText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root is another type fails here with a
      // ClassCastException even when every child was found.
      return new WidgetToolbarBinding((FrameLayout) rootView, flBack, flClose, flEnd, toolBarBackIcon, toolBarEndIcon, toolBarTitle, toolBraEndText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
