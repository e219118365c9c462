/*
 * Gives typed access to the views of the chat_fragment layout. inflate builds the tree and hands
 * its root to bind. bind requires btnLiked, btnViewed, container and layoutTitle, in that order,
 * before it constructs the binding. btnLiked and btnViewed are exposed as fields, and getRoot
 * returns the ConstraintLayout root.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLiked;

  @NonNull
  public final ImageView btnViewed;

  private ChatFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnLiked,
      @NonNull ImageView btnViewed, @NonNull FrameLayout container,
      @NonNull RelativeLayout layoutTitle) {
    this.rootView = rootView;
    this.btnLiked = btnLiked;
    this.btnViewed = btnViewed;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from its layout_* attributes
   * and stays detached.
   */
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, with parent used only for layout params. The root
   * is added by hand only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id is reassigned before each lookup so that the error names the failing one. If btnLiked and
    // btnViewed resolve but container does not, the message carries the resource name of
    // R.id.container, and layoutTitle is never searched.
    missingId: {
      id = R.id.btnLiked;
      ImageView btnLiked = rootView.findViewById(id);
      if (btnLiked == null) {
        break missingId;
      }

      id = R.id.btnViewed;
      ImageView btnViewed = rootView.findViewById(id);
      if (btnViewed == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ChatFragmentBinding((ConstraintLayout) rootView, btnLiked, btnViewed, container,
          layoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
