/*
 * Wraps the empty-conversation layout in a ViewBinding whose only reference is its LinearLayout
 * root. inflate builds the view tree and bind checks it for null and casts it; no child views are
 * looked up.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

public final class EmptyConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EmptyConversationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  public static EmptyConversationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here; nothing inside the root is
    // checked.
    return new EmptyConversationBinding((LinearLayout) rootView);
  }

  @NonNull
  public static EmptyConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_conversation, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
