/*
 * Gives typed access to the registration personal-details layout: cancel and next texts, agreement
 * and birthday texts, and four icons with four linear layouts paired by the SelfMale, SelfFemale,
 * SeekMale and SeekFemale suffixes. bind looks up all twelve views by id in a fixed order and
 * throws on the first absent one, naming it. Only when all twelve are present does it call the
 * private constructor, which stores them in final fields. inflate produces the tree from the
 * layout resource and hands its root to bind.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.hookup.apps.hook.R;

public final class RegisterFragmentPersonalBinding implements ViewBinding {
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView nextButton;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout seekFemaleLayout;
    @NonNull
    public final ImageView seekFemaleIcon;
    @NonNull
    public final LinearLayout seekMaleLayout;
    @NonNull
    public final ImageView seekMaleIcon;
    @NonNull
    public final LinearLayout selfFemaleLayout;
    /**
     * Typed AppCompatImageView while the other three icons are plain ImageView; since
     * AppCompatImageView extends ImageView, code that handles all four icons alike can use the
     * ImageView type.
     */
    @NonNull
    public final AppCompatImageView selfFemaleIcon;
    @NonNull
    public final LinearLayout selfMaleLayout;
    @NonNull
    public final ImageView selfMaleIcon;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Several parameters share a type (four TextViews, four LinearLayouts, three ImageViews), so
     * arguments are matched only by position; the call at the end of bind must keep this order or
     * views end up in the wrong fields with no compile error.
     */
    private RegisterFragmentPersonalBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton, @NonNull TextView nextButton, @NonNull ImageView seekFemaleIcon, @NonNull ImageView seekMaleIcon, @NonNull AppCompatImageView selfFemaleIcon, @NonNull ImageView selfMaleIcon, @NonNull LinearLayout seekFemaleLayout, @NonNull LinearLayout seekMaleLayout, @NonNull LinearLayout selfFemaleLayout, @NonNull LinearLayout selfMaleLayout, @NonNull TextView agreementText, @NonNull TextView birthdayText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.nextButton = nextButton;
        this.seekFemaleIcon = seekFemaleIcon;
        this.seekMaleIcon = seekMaleIcon;
        this.selfFemaleIcon = selfFemaleIcon;
        this.selfMaleIcon = selfMaleIcon;
        this.seekFemaleLayout = seekFemaleLayout;
        this.seekMaleLayout = seekMaleLayout;
        this.selfFemaleLayout = selfFemaleLayout;
        this.selfMaleLayout = selfMaleLayout;
        this.tvAgreement = agreementText;
        this.tvBirthday = birthdayText;
    }

    @NonNull
    public static RegisterFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegisterFragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false lets parent only provide layout params and keeps the returned view the layout's
        // root, which bind expects.
        View root = inflater.inflate(R.layout.register_fragment_personal, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegisterFragmentPersonalBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after any failed check it holds the first missing id;
        // for example, if all four icons are found but layoutGenderSeekFemale is not, the throw is
        // reached with id equal to R.id.layoutGenderSeekFemale.
        int id = R.id.btnCancel;
        TextView cancelButton = rootView.findViewById(id);
        if (cancelButton != null) {
            id = R.id.btnNext;
            TextView nextButton = rootView.findViewById(id);
            if (nextButton != null) {
                id = R.id.ivGenderSeekFemale;
                ImageView seekFemaleIcon = rootView.findViewById(id);
                if (seekFemaleIcon != null) {
                    id = R.id.ivGenderSeekMale;
                    ImageView seekMaleIcon = rootView.findViewById(id);
                    if (seekMaleIcon != null) {
                        id = R.id.ivGenderSelfFemale;
                        // The layout's view for this id must be an AppCompatImageView or a
                        // subclass; a plain ImageView would fail the assignment with
                        // ClassCastException.
                        AppCompatImageView selfFemaleIcon = rootView.findViewById(id);
                        if (selfFemaleIcon != null) {
                            id = R.id.ivGenderSelfMale;
                            ImageView selfMaleIcon = rootView.findViewById(id);
                            if (selfMaleIcon != null) {
                                id = R.id.layoutGenderSeekFemale;
                                LinearLayout seekFemaleLayout = rootView.findViewById(id);
                                if (seekFemaleLayout != null) {
                                    id = R.id.layoutGenderSeekMale;
                                    LinearLayout seekMaleLayout = rootView.findViewById(id);
                                    if (seekMaleLayout != null) {
                                        id = R.id.layoutGenderSelfFemale;
                                        LinearLayout selfFemaleLayout = rootView.findViewById(id);
                                        if (selfFemaleLayout != null) {
                                            id = R.id.layoutGenderSelfMale;
                                            LinearLayout selfMaleLayout = rootView.findViewById(id);
                                            if (selfMaleLayout != null) {
                                                id = R.id.tvAgreement;
                                                TextView agreementText = rootView.findViewById(id);
                                                if (agreementText != null) {
                                                    id = R.id.tvBirthday;
                                                    TextView birthdayText = rootView.findViewById(id);
                                                    if (birthdayText != null) {
                                                        // Requires the layout's root to be a LinearLayout;
                                                        // any other root type throws ClassCastException
                                                        // here.
                                                        return new RegisterFragmentPersonalBinding((LinearLayout) rootView, cancelButton, nextButton, seekFemaleIcon, seekMaleIcon, selfFemaleIcon, selfMaleIcon, seekFemaleLayout, seekMaleLayout, selfFemaleLayout, selfMaleLayout, agreementText, birthdayText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing id to its full resource name so the exception names the view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
