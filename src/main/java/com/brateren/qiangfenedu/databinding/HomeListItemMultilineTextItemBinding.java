/*
 * Wraps the home_list_item_multiline_text_item layout, in which a single title text view sits
 * inside a ShadowLayout root. Both inflate overloads inflate that layout and pass the root to
 * bind. bind finds the title by ID and builds the instance, or it throws a NullPointerException
 * naming the title ID when that view is absent.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brateren.qiangfenedu.R;

public final class HomeListItemMultilineTextItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView title;

  private HomeListItemMultilineTextItemBinding(@NonNull ShadowLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemMultilineTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemMultilineTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the ShadowLayout root itself, which the cast in
    // bind depends on; when attachment is requested it happens afterwards.
    View root = inflater.inflate(R.layout.home_list_item_multiline_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemMultilineTextItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // With only one lookup, a break here always means the title view was not found, and id holds
    // the title ID for the message.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ShadowLayout or this cast throws a ClassCastException.
      return new HomeListItemMultilineTextItemBinding((ShadowLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
