/*
 * Gives typed access to the views of the search_preference_activity layout so callers need no
 * repeated findViewById calls. Both inflate overloads build the layout and pass its root to bind.
 * Bind looks up nine required ids in a fixed order and throws on the first one it cannot find. A
 * successful bind returns a holder whose final public fields (a cancel image, a done label and six
 * value labels) all belong to that one view tree, and getRoot returns the tree's top
 * ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

public final class SearchPreferenceActivityBinding implements ViewBinding {
  /**
   * Top of the bound tree. It stays private and is reached only through getRoot, and it is typed
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView tvValueAge;

  @NonNull
  public final TextView tvValueBodyType;

  @NonNull
  public final TextView tvValueDistance;

  @NonNull
  public final TextView tvValueHeight;

  @NonNull
  public final TextView tvValuePosition;

  @NonNull
  public final TextView tvValueSeeking;

  /**
   * Private, so an instance only comes out of bind after every lookup has succeeded, which is why
   * each public field can be marked non-null.
   */
  private SearchPreferenceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCancel, @NonNull TextView btnDone, @NonNull RelativeLayout layoutTitle,
      @NonNull TextView tvValueAge, @NonNull TextView tvValueBodyType,
      @NonNull TextView tvValueDistance, @NonNull TextView tvValueHeight,
      @NonNull TextView tvValuePosition, @NonNull TextView tvValueSeeking) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.tvValueAge = tvValueAge;
    this.tvValueBodyType = tvValueBodyType;
    this.tvValueDistance = tvValueDistance;
    this.tvValueHeight = tvValueHeight;
    this.tvValuePosition = tvValuePosition;
    this.tvValueSeeking = tvValueSeeking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPreferenceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPreferenceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Inflate then returns the layout's own root rather than parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.search_preference_activity, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPreferenceActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block while id still holds the failing id. The
    // block ends in a return, so the code after it runs only through a break.
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // Lookups run in this order, so if both btnDone and tvValueAge are absent, only btnDone is
      // reported.
      id = R.id.btnDone;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tvValueAge;
      TextView tvValueAge = rootView.findViewById(id);
      if (tvValueAge == null) {
        break missingId;
      }

      id = R.id.tvValueBodyType;
      TextView tvValueBodyType = rootView.findViewById(id);
      if (tvValueBodyType == null) {
        break missingId;
      }

      id = R.id.tvValueDistance;
      TextView tvValueDistance = rootView.findViewById(id);
      if (tvValueDistance == null) {
        break missingId;
      }

      id = R.id.tvValueHeight;
      TextView tvValueHeight = rootView.findViewById(id);
      if (tvValueHeight == null) {
        break missingId;
      }

      id = R.id.tvValuePosition;
      TextView tvValuePosition = rootView.findViewById(id);
      if (tvValuePosition == null) {
        break missingId;
      }

      id = R.id.tvValueSeeking;
      TextView tvValueSeeking = rootView.findViewById(id);
      if (tvValueSeeking == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be a ConstraintLayout. Any other root type throws
      // ClassCastException here even when every id was found.
      return new SearchPreferenceActivityBinding((ConstraintLayout) rootView, btnCancel, btnDone,
          layoutTitle, tvValueAge, tvValueBodyType, tvValueDistance, tvValueHeight, tvValuePosition,
          tvValueSeeking);
    }
    // Turns the numeric id into a name of the form package:id/entry, so the message names the
    // absent view, for example tvValueSeeking, instead of the failure surfacing later as an
    // anonymous null access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
