/*
 * Gives typed access to the views of the user_info_fragment layout: a banner, gender and VIP
 * icons, three section layouts, a list and three labels. The inflate overloads build the layout
 * and pass its root to bind. Bind checks fourteen ids in a fixed order, including three dividers
 * and a base-info layout, and throws naming the first id it could not find. On success it returns
 * a holder over the ConstraintLayout root with ten public views.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;
import com.youth.banner.Banner;

public final class UserInfoFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Bind casts the root to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutInterest;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvElse;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvUsername;

  /**
   * Only bind calls this, after all fourteen lookups have returned non-null views.
   */
  private UserInfoFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull ImageView ivGender, @NonNull ImageView ivVip,
      @NonNull LinearLayout layoutBaseInfo, @NonNull LinearLayout layoutDetails,
      @NonNull LinearLayout layoutInterest, @NonNull LinearLayout layoutSummary,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvElse, @NonNull TextView tvSummary,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivGender = ivGender;
    this.ivVip = ivVip;
    this.layoutDetails = layoutDetails;
    this.layoutInterest = layoutInterest;
    this.layoutSummary = layoutSummary;
    this.recyclerView = recyclerView;
    this.tvElse = tvElse;
    this.tvSummary = tvSummary;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to derive layout params. The flag below controls attachment, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.user_info_fragment, parent, false);
    // Precondition: a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the error path with id set to that lookup. Lookups run from
    // banner down to tvUsername, so the earliest absent id in that sequence is the one reported.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // Divider lookups use plain View, so any view class under these ids satisfies bind. Only
      // their presence is required.
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      // Unlike the other section layouts, the base-info layout is passed only to the constructor,
      // but its absence still makes bind throw.
      id = R.id.layoutBaseInfo;
      LinearLayout layoutBaseInfo = rootView.findViewById(id);
      if (layoutBaseInfo == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = rootView.findViewById(id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutInterest;
      LinearLayout layoutInterest = rootView.findViewById(id);
      if (layoutInterest == null) {
        break missingId;
      }

      id = R.id.layoutSummary;
      LinearLayout layoutSummary = rootView.findViewById(id);
      if (layoutSummary == null) {
        break missingId;
      }

      // Typed RecyclerView, so an element of another class under this id throws ClassCastException
      // instead of the missing-view message.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvElse;
      TextView tvElse = rootView.findViewById(id);
      if (tvElse == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast requires the top element to be a ConstraintLayout. Otherwise it throws after all
      // fourteen lookups have passed.
      return new UserInfoFragmentBinding((ConstraintLayout) rootView, banner, divider1, divider2,
          divider3, ivGender, ivVip, layoutBaseInfo, layoutDetails, layoutInterest, layoutSummary,
          recyclerView, tvElse, tvSummary, tvUsername);
    }
    // Resolves the failing id to its package:id/entry name. For example, a layout without
    // tvUsername yields a message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
