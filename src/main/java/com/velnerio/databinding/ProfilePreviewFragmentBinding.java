/*
 * Gives typed access to the views of the profile preview layout so callers do not repeat id
 * lookups. The inflate overloads build the view tree from the layout resource and pass its root to
 * bind. bind can also be called directly on a tree inflated elsewhere. bind looks up each required
 * child by id in a fixed order and calls the private constructor only when every lookup succeeded.
 * The fields are final and set once, so they keep pointing at the views of that one tree.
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

public final class ProfilePreviewFragmentBinding implements ViewBinding {
    @NonNull
    public final Banner banner;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final TextView tvElse;
    @NonNull
    public final ImageView genderIcon;
    @NonNull
    public final LinearLayout layoutInterest;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Exposed only through getRoot; holds the exact view bind was given, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout layoutSummary;
    @NonNull
    public final TextView tvSummary;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final ImageView vipIcon;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Several parameters share a type (five LinearLayouts, three TextViews, two ImageViews), so
     * arguments are matched only by position; the call at the end of bind must keep this order, or
     * views land in the wrong fields without a compile error.
     */
    private ProfilePreviewFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner, @NonNull View divider1, @NonNull View divider2, @NonNull View divider3, @NonNull ImageView genderIcon, @NonNull ImageView vipIcon, @NonNull LinearLayout layoutBaseInfo, @NonNull LinearLayout detailsLayout, @NonNull LinearLayout interestLayout, @NonNull LinearLayout summaryLayout, @NonNull RecyclerView recyclerView, @NonNull TextView elseText, @NonNull TextView summaryText, @NonNull TextView usernameText) {
        this.rootView = rootView;
        this.banner = banner;
        this.genderIcon = genderIcon;
        this.vipIcon = vipIcon;
        this.detailsLayout = detailsLayout;
        // Parameter and field names differ here and below (interestLayout into layoutInterest,
        // elseText into tvElse), so trace a view from bind by argument position rather than by
        // name.
        this.layoutInterest = interestLayout;
        this.layoutSummary = summaryLayout;
        this.recyclerView = recyclerView;
        this.tvElse = elseText;
        this.tvSummary = summaryText;
        this.tvUsername = usernameText;
    }

    @NonNull
    public static ProfilePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfilePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, so the inflater uses parent only to build the
        // root's layout params and returns the layout's own root, which is what bind needs; a true
        // here would return parent instead.
        View root = inflater.inflate(R.layout.profile_preview_fragment, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfilePreviewFragmentBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a failed check it names the first missing view;
        // for example, if banner and divider1 are found but divider2 is not, control drops to the
        // end with id equal to R.id.divider2.
        int id = R.id.banner;
        // findViewById searches rootView and its descendants and returns null when no view has the
        // id, which is what each if tests.
        Banner banner = rootView.findViewById(id);
        if (banner != null) {
            id = R.id.divider1;
            View divider1 = rootView.findViewById(id);
            if (divider1 != null) {
                id = R.id.divider2;
                View divider2 = rootView.findViewById(id);
                if (divider2 != null) {
                    id = R.id.divider3;
                    View divider3 = rootView.findViewById(id);
                    if (divider3 != null) {
                        id = R.id.ivGender;
                        ImageView genderIcon = rootView.findViewById(id);
                        if (genderIcon != null) {
                            id = R.id.ivVip;
                            ImageView vipIcon = rootView.findViewById(id);
                            if (vipIcon != null) {
                                id = R.id.layoutBaseInfo;
                                LinearLayout layoutBaseInfo = rootView.findViewById(id);
                                if (layoutBaseInfo != null) {
                                    id = R.id.layoutDetails;
                                    LinearLayout detailsLayout = rootView.findViewById(id);
                                    if (detailsLayout != null) {
                                        id = R.id.layoutInterest;
                                        LinearLayout interestLayout = rootView.findViewById(id);
                                        if (interestLayout != null) {
                                            id = R.id.layoutSummary;
                                            LinearLayout summaryLayout = rootView.findViewById(id);
                                            if (summaryLayout != null) {
                                                id = R.id.recyclerView;
                                                RecyclerView recyclerView = rootView.findViewById(id);
                                                if (recyclerView != null) {
                                                    id = R.id.tvElse;
                                                    TextView elseText = rootView.findViewById(id);
                                                    if (elseText != null) {
                                                        id = R.id.tvSummary;
                                                        TextView summaryText = rootView.findViewById(id);
                                                        if (summaryText != null) {
                                                            id = R.id.tvUsername;
                                                            TextView usernameText = rootView.findViewById(id);
                                                            if (usernameText != null) {
                                                                // The cast requires the layout's root to be a
                                                                // ConstraintLayout; any other root type throws
                                                                // ClassCastException here.
                                                                return new ProfilePreviewFragmentBinding((ConstraintLayout) rootView, banner, divider1, divider2, divider3, genderIcon, vipIcon, layoutBaseInfo, detailsLayout, interestLayout, summaryLayout, recyclerView, elseText, summaryText, usernameText);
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
            }
        }
        // Turns the numeric id into its full resource name (package, type and entry), so the
        // exception message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
