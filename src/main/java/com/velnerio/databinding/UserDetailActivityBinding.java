/*
 * Gives typed access to the action icons, header controls and title of the user_detail_activity
 * layout. The inflate overloads build the layout and pass its root to bind. Bind requires nine ids
 * in a fixed order, including a FrameLayout under container and a RelativeLayout under
 * layoutTitle. It returns a holder over the ConstraintLayout root with seven public views, or
 * throws naming the first id it could not find.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

public final class UserDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three separate image views back the chat, dislike and like actions, and all of them must exist
   * for bind to succeed.
   */
  @NonNull
  public final ImageView actionChat;

  @NonNull
  public final ImageView actionDislike;

  @NonNull
  public final ImageView actionLike;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnMenu;

  /**
   * The LinearLayout row that holds the action controls, exposed as a whole so it can be handled
   * as one view.
   */
  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so every instance passed bind's nine presence checks.
   */
  private UserDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionChat, @NonNull ImageView actionDislike,
      @NonNull ImageView actionLike, @NonNull ImageView btnCancel, @NonNull ImageView btnMenu,
      @NonNull FrameLayout container, @NonNull LinearLayout layoutActions,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.actionChat = actionChat;
    this.actionDislike = actionDislike;
    this.actionLike = actionLike;
    this.btnCancel = btnCancel;
    this.btnMenu = btnMenu;
    this.layoutActions = layoutActions;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root correct layout params without attaching it, so the returned
    // view is the layout root and not parent.
    View root = inflater.inflate(R.layout.user_detail_activity, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out here with id still set to that lookup's id. If actionLike and
    // textTitle are both absent, actionLike is reported because it is checked first.
    missingId: {
      id = R.id.actionChat;
      ImageView actionChat = rootView.findViewById(id);
      if (actionChat == null) {
        break missingId;
      }

      id = R.id.actionDislike;
      ImageView actionDislike = rootView.findViewById(id);
      if (actionDislike == null) {
        break missingId;
      }

      id = R.id.actionLike;
      ImageView actionLike = rootView.findViewById(id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      // The container must be present for bind to succeed. Because the lookup is typed
      // FrameLayout, a different element type under this id fails with a cast error instead of the
      // missing-view message.
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      LinearLayout layoutActions = rootView.findViewById(id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout. Another root type throws ClassCastException
      // after all lookups pass.
      return new UserDetailActivityBinding((ConstraintLayout) rootView, actionChat, actionDislike,
          actionLike, btnCancel, btnMenu, container, layoutActions, layoutTitle, textTitle);
    }
    // Names the absent view by its package:id/entry resource name so the failure points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
