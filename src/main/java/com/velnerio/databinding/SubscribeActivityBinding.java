/*
 * Gives typed access to the banner, back icon, continue label and list of the subscribe_activity
 * layout. The inflate overloads build the layout and pass its root to bind. Bind looks up five ids
 * in order, starting with the Banner view from the com.youth.banner library. It returns a holder
 * over the ConstraintLayout root, or throws naming the first id it could not find.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;
import com.youth.banner.Banner;

public final class SubscribeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id like the platform views. If the layout element under this id is a different class,
   * the assignment in bind fails with a cast error rather than a missing-view error.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, so banner, btnBack, btnContinue and recyclerView are all non-null.
   */
  private SubscribeActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView btnBack, @NonNull TextView btnContinue, @NonNull RelativeLayout layoutTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater derives layout params from it but does not attach, so bind
    // always sees the layout root.
    View root = inflater.inflate(R.layout.subscribe_activity, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id naming it. Lookups run banner, btnBack, btnContinue,
    // layoutTitle, recyclerView, so the earliest absent one wins.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      TextView btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise ClassCastException is thrown here.
      return new SubscribeActivityBinding((ConstraintLayout) rootView, banner, btnBack, btnContinue,
          layoutTitle, recyclerView);
    }
    // Converts the id to its package:id/entry name so the exception identifies the absent view,
    // for example banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
