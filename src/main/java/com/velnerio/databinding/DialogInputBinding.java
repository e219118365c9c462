/*
 * Gives typed access to the dialog_input layout: btnConfirm and btnDone TextViews and an
 * AppCompatAutoCompleteTextView named edit, under a LinearLayout root. inflate creates the tree,
 * and bind resolves the three views in order. bind builds the binding or throws a
 * NullPointerException for the first id not found.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hookup.apps.hook.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final AppCompatAutoCompleteTextView edit;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull TextView btnDone, @NonNull AppCompatAutoCompleteTextView edit) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDone = btnDone;
    this.edit = edit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes give no layout params and the
   * view is not attached.
   */
  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, and parent only supplies layout params. The root is added by
   * addView only when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // Searches the subtrees of rootView's children, never rootView itself.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.edit;
      // The result is assigned to AppCompatAutoCompleteTextView, so a view of another class
      // carrying this id fails here with ClassCastException.
      AppCompatAutoCompleteTextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      return new DialogInputBinding((LinearLayout) rootView, btnConfirm, btnDone, edit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
