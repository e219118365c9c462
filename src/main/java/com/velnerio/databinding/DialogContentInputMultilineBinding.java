/*
 * Gives typed access to the dialog_content_input_multiline layout: btnConfirm and done text views,
 * the EditText edit and a tvTitle label, all below a LinearLayout root. inflate creates the tree,
 * and bind finds each required view in turn. bind fails on the first absent view, otherwise it
 * builds the binding.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hookup.apps.hook.R;

public final class DialogContentInputMultilineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView tvTitle;

  private DialogContentInputMultilineBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm, @NonNull TextView done, @NonNull EditText edit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.done = done;
    this.edit = edit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_* attributes give no layout params and the
   * view stays detached.
   */
  @NonNull
  public static DialogContentInputMultilineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; parent only supplies layout params. The root is added only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static DialogContentInputMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_content_input_multiline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContentInputMultilineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With btnConfirm, done and edit found and tvTitle absent, the break leaves id equal to
    // R.id.tvTitle, so that is the resource name reported.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById looks in the subtrees of rootView's children and not at rootView itself.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new DialogContentInputMultilineBinding((LinearLayout) rootView, btnConfirm, done, edit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
