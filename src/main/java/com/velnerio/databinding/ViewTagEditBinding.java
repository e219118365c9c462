/*
 * Binds the view_tag_edit layout, whose only view is the root, so there are no child lookups.
 * inflate builds the tree and hands it to bind, which just checks and casts the root.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

/**
 * Views of view_tag_edit, a single tag; the root is the text itself.
 */
public final class ViewTagEditBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewTagEditBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the TextView itself, which bind needs;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tag_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagEditBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new ViewTagEditBinding((TextView) rootView);
  }
}
