/*
 * Builds a binding for match_fragment with a ConstraintLayout root. bind searches nine ids with
 * findViewById: four ImageViews, a CardStackView from the cardstackview library, a GuideView, an
 * empty-state LinearLayout and a title RelativeLayout. It stops at the first absent id and throws,
 * so a returned binding has every exposed view set.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;
import com.velnerio.prod.widget.GuideView;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class MatchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMatched;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final GuideView guide;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Private; bind supplies the arguments after checking each for null, in the same order it
   * searched them.
   */
  private MatchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnMatched,
      @NonNull ImageView btnRefresh, @NonNull CardStackView cardStackView,
      @NonNull GuideView guide, @NonNull ImageView ivChat, @NonNull ImageView ivDislike,
      @NonNull ImageView ivLike, @NonNull LinearLayout layoutEmpty,
      @NonNull RelativeLayout layoutTitle) {
    this.rootView = rootView;
    this.btnMatched = btnMatched;
    this.btnRefresh = btnRefresh;
    this.cardStackView = cardStackView;
    this.guide = guide;
    this.ivChat = ivChat;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params here. The addView below attaches it on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.match_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnMatched;
      // findViewById matches the root itself or any descendant carrying this id.
      ImageView btnMatched = rootView.findViewById(id);
      if (btnMatched == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageView btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.cardStackView;
      // CardStackView and GuideView are specific classes, so the typed assignments throw
      // ClassCastException if the views with these ids are of another class.
      CardStackView cardStackView = rootView.findViewById(id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.guide;
      GuideView guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivDislike;
      ImageView ivDislike = rootView.findViewById(id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      // layoutTitle is the last lookup, so a binding is made only if it exists too, even after the
      // eight exposed views were found.
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException on this cast.
      return new MatchFragmentBinding((ConstraintLayout) rootView, btnMatched, btnRefresh,
          cardStackView, guide, ivChat, ivDislike, ivLike, layoutEmpty, layoutTitle);
    }
    // For example, a layout without layoutEmpty breaks with id at R.id.layoutEmpty after seven
    // views were found, and the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
