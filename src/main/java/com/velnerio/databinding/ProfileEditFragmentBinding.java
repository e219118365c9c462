/*
 * Binds profile_edit_fragment, whose root is itself a RecyclerView, so the binding holds the same
 * view both as its root and as recyclerView.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

public final class ProfileEditFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ProfileEditFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the RecyclerView matching layout params. The addView
    // below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditFragmentBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check throws an exception named after the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed: the field is just the root cast, so both references are one object, and
    // a root of another type throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ProfileEditFragmentBinding((RecyclerView) rootView, recyclerView);
  }
}
