/*
 * Stand-in for the RongCloud IM kit 4 (io.rong.imkit.IExtensionClickListener): what RongExtension
 * (the conversation input) reports; ConversationFragment implements it.
 */
package io.rong.imkit;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;

import io.rong.imkit.plugin.IPluginModule;

/**
 * Its RongExtension here never calls onImageResult or onMenuClick.
 */
public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onImageResult(LinkedHashMap<String, Integer> selectedMedias, boolean origin);

    void onSwitchToggleClick(View v, ViewGroup inputBoard);

    void onVoiceInputToggleTouch(View v, MotionEvent event);

    void onEmoticonToggleClick(View v, ViewGroup extensionBoard);

    void onPluginToggleClick(View v, ViewGroup extensionBoard);

    void onMenuClick(int root, int sub);

    void onPluginClicked(IPluginModule pluginModule, int position);
}
