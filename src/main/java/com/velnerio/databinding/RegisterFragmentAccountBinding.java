/*
 * Gives typed access to the eight child views of the registration account layout: an avatar image,
 * three text inputs, a back image, and next, agreement and location texts. inflate turns the
 * layout resource into a tree and passes its root to bind. bind looks up each view by id in a
 * fixed order and stops at the first one that is absent, throwing with its name. Only when all
 * eight are found does it call the private constructor.
 */
package com.velnerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hookup.apps.hook.R;

public final class RegisterFragmentAccountBinding implements ViewBinding {
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final TextView locationText;
    /**
     * Typed as a TextView, not a Button, so only TextView methods are available without a cast.
     */
    @NonNull
    public final TextView nextButton;
    /**
     * Looked up from R.id.tvNickname but typed EditText, so the layout's view with that id must be
     * an EditText or a subclass.
     */
    @NonNull
    public final EditText nicknameInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Every view bind looks up is kept in a field.
     */
    private RegisterFragmentAccountBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView avatarImage, @NonNull TextView nextButton, @NonNull EditText emailInput, @NonNull EditText passwordInput, @NonNull ImageView backButton, @NonNull TextView agreementText, @NonNull TextView locationText, @NonNull EditText nicknameInput) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nextButton = nextButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.backButton = backButton;
        this.agreementText = agreementText;
        this.locationText = locationText;
        this.nicknameInput = nicknameInput;
    }

    @NonNull
    public static RegisterFragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterFragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes parent serve only for layout params and keeps the returned view the layout's
        // root; attaching happens explicitly below.
        View root = inflater.inflate(R.layout.register_fragment_account, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegisterFragmentAccountBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so on failure it names the first missing view; for
        // example, if btnAddImg, btnNext and etEmail are found but etPassword is not, the throw is
        // reached with id equal to R.id.etPassword.
        int id = R.id.btnAddImg;
        // The generic findViewById result is checked against the declared type on assignment, so a
        // view with this id that is not a ShapeableImageView throws ClassCastException instead of
        // yielding null.
        ShapeableImageView avatarImage = rootView.findViewById(id);
        if (avatarImage != null) {
            id = R.id.btnNext;
            TextView nextButton = rootView.findViewById(id);
            if (nextButton != null) {
                id = R.id.etEmail;
                EditText emailInput = rootView.findViewById(id);
                if (emailInput != null) {
                    id = R.id.etPassword;
                    EditText passwordInput = rootView.findViewById(id);
                    if (passwordInput != null) {
                        id = R.id.titleBack;
                        ImageView backButton = rootView.findViewById(id);
                        if (backButton != null) {
                            id = R.id.tvAgreement;
                            TextView agreementText = rootView.findViewById(id);
                            if (agreementText != null) {
                                id = R.id.tvLocation;
                                TextView locationText = rootView.findViewById(id);
                                if (locationText != null) {
                                    id = R.id.tvNickname;
                                    EditText nicknameInput = rootView.findViewById(id);
                                    if (nicknameInput != null) {
                                        // Requires the layout's root to be a LinearLayout; any
                                        // other root fails this cast with ClassCastException.
                                        return new RegisterFragmentAccountBinding((LinearLayout) rootView, avatarImage, nextButton, emailInput, passwordInput, backButton, agreementText, locationText, nicknameInput);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing numeric id into its full resource name so the message identifies
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
