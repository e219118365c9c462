/*
 * Stand-in for the RongCloud IM kit 4 (io.rong.imkit.plugin.IPluginModule): one entry of the
 * conversation input's "+" board.
 */
package io.rong.imkit.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension, int index);
}
