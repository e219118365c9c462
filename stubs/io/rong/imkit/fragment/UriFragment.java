/*
 * Stand-in for the RongCloud IM kit 2.x/4.x (io.rong.imkit.fragment.UriFragment): a kit fragment
 * driven by a Uri, given with setUri or else taken from the hosting activity's intent data.
 * initFragment(uri) runs once the view exists.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class UriFragment extends Fragment {
    private static final String KEY_URI = "rong_uri";

    private Uri mUri;

    public void setUri(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mUri == null && savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable(KEY_URI);
        }
        if (mUri == null && getActivity() != null && getActivity().getIntent() != null) {
            mUri = getActivity().getIntent().getData();
        }
        initFragment(mUri);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mUri != null) {
            outState.putParcelable(KEY_URI, mUri);
        }
    }

    protected abstract void initFragment(Uri uri);
}
