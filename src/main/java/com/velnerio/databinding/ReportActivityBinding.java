/*
 * Gives typed access to the report screen layout, under a ConstraintLayout root: a cancel image, a
 * done text, a text input, a title RelativeLayout and a list. inflate creates the tree from the
 * layout resource and passes its root to bind. bind requires all five views by id and builds the
 * binding only if every one is present; otherwise it throws with the missing view's name.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

public final class ReportActivityBinding implements ViewBinding {
    @NonNull
    public final ImageView cancelButton;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView doneButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Arguments follow bind's lookup order; callers must pass them positionally in that order.
     */
    private ReportActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelButton, @NonNull TextView doneButton, @NonNull EditText editText, @NonNull RelativeLayout layoutTitle, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
        this.editText = editText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes parent serve only for layout params, so the returned view is the layout's
        // root rather than the parent.
        View root = inflater.inflate(R.layout.report_activity, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportActivityBinding bind(@NonNull View rootView) {
        // id tracks the current lookup; if btnCancel, btnDone and edit are found but layoutTitle
        // is not, the code reaches the throw with id equal to R.id.layoutTitle.
        int id = R.id.btnCancel;
        ImageView cancelButton = rootView.findViewById(id);
        if (cancelButton != null) {
            id = R.id.btnDone;
            TextView doneButton = rootView.findViewById(id);
            if (doneButton != null) {
                id = R.id.edit;
                // The layout's view with id edit must be an EditText or a subclass, or this
                // assignment throws ClassCastException.
                EditText editText = rootView.findViewById(id);
                if (editText != null) {
                    id = R.id.layoutTitle;
                    RelativeLayout layoutTitle = rootView.findViewById(id);
                    if (layoutTitle != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = rootView.findViewById(id);
                        if (recyclerView != null) {
                            // The layout's root must be a ConstraintLayout or this cast throws
                            // ClassCastException.
                            return new ReportActivityBinding((ConstraintLayout) rootView, cancelButton, doneButton, editText, layoutTitle, recyclerView);
                        }
                    }
                }
            }
        }
        // Converts the first missing id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
