/*
 * Stand-in for the RongCloud IM kit 4 (io.rong.imkit.RongExtension): the conversation input, built
 * in code. A bar with the voice/text switch, the text field, the emoticon and "+" toggles and the
 * send button, over a board that shows emoticons or plugins. Each control reports to the
 * IExtensionClickListener (the conversation fragment), which decides what happens.
 */
package io.rong.imkit;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;

/**
 * Built in code from plain TextViews with fixed English labels, unlike the kit's widget, which is
 * inflated from its own layouts and resources.
 */
public class RongExtension extends LinearLayout {
    /**
     * Ten fixed emoticons in one scrolling row with no delete key, where the kit's board pages
     * through its full emoji set.
     */
    private static final String[] EMOTICONS = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE09",
            "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDC4D", "\u2764\uFE0F", "\uD83C\uDF39"
    };
    private static final String BOARD_EMOTICONS = "emoticons";
    private static final String BOARD_PLUGINS = "plugins";

    private final LinearLayout inputBar;
    private final TextView switchToggle;
    private final TextView voiceInputToggle;
    private final EditText editText;
    private final TextView emoticonToggle;
    private final TextView pluginToggle;
    private final TextView sendToggle;
    private final FrameLayout board;
    private IExtensionClickListener extensionClickListener;
    private boolean voiceInput;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        board = new FrameLayout(context);
        board.setVisibility(GONE);

        inputBar = new LinearLayout(context);
        inputBar.setOrientation(HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(4);
        inputBar.setPadding(padding, padding, padding, padding);

        switchToggle = toggle(context, "\uD83C\uDFA4");
        switchToggle.setOnClickListener(v -> {
            if (extensionClickListener != null) {
                extensionClickListener.onSwitchToggleClick(v, inputBar);
            }
        });
        inputBar.addView(switchToggle);

        editText = new EditText(context);
        editText.setMaxLines(4);
        inputBar.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        voiceInputToggle = toggle(context, "Hold to talk");
        voiceInputToggle.setGravity(Gravity.CENTER);
        voiceInputToggle.setVisibility(GONE);
        voiceInputToggle.setOnTouchListener((v, event) -> {
            if (extensionClickListener != null) {
                extensionClickListener.onVoiceInputToggleTouch(v, event);
            }
            return true;
        });
        inputBar.addView(voiceInputToggle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        emoticonToggle = toggle(context, "\u263A");
        emoticonToggle.setOnClickListener(v -> {
            if (extensionClickListener != null) {
                extensionClickListener.onEmoticonToggleClick(v, board);
            }
        });
        inputBar.addView(emoticonToggle);

        pluginToggle = toggle(context, "+");
        pluginToggle.setOnClickListener(v -> {
            if (extensionClickListener != null) {
                extensionClickListener.onPluginToggleClick(v, board);
            }
        });
        inputBar.addView(pluginToggle);

        sendToggle = toggle(context, "Send");
        sendToggle.setOnClickListener(v -> {
            if (extensionClickListener != null) {
                extensionClickListener.onSendToggleClick(v, editText.getText().toString());
            }
        });
        inputBar.addView(sendToggle);

        addView(inputBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(board, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        extensionClickListener = listener;
    }

    public EditText getInputEditText() {
        return editText;
    }

    /** Closes the emoticon / plugin board and the soft keyboard. */
    public void collapseExtension() {
        board.removeAllViews();
        board.setTag(null);
        board.setVisibility(GONE);
        hideKeyboard();
    }

    /** Shows the emoticon board, or closes it when it shows. A chosen emoticon goes into the text. */
    public void toggleEmoticonBoard() {
        if (BOARD_EMOTICONS.equals(board.getTag())) {
            collapseExtension();
            return;
        }
        LinearLayout row = new LinearLayout(getContext());
        for (String emoticon : EMOTICONS) {
            TextView item = toggle(getContext(), emoticon);
            item.setOnClickListener(v -> {
                Editable text = editText.getText();
                int start = Math.max(editText.getSelectionStart(), 0);
                text.insert(start, emoticon);
            });
            row.addView(item);
        }
        showBoard(BOARD_EMOTICONS, row);
    }

    /** Shows the plugins of the "+" board, or closes it when it shows or there are none. */
    public void togglePluginBoard(List<IPluginModule> plugins) {
        if (BOARD_PLUGINS.equals(board.getTag()) || plugins == null || plugins.isEmpty()) {
            collapseExtension();
            return;
        }
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int position = i;
            TextView item = toggle(getContext(), plugin.obtainTitle(getContext()));
            item.setOnClickListener(v -> {
                if (extensionClickListener != null) {
                    extensionClickListener.onPluginClicked(plugin, position);
                }
            });
            row.addView(item);
        }
        showBoard(BOARD_PLUGINS, row);
    }

    /** Switches the bar between the text field and the hold-to-talk button. */
    public void toggleVoiceInput() {
        voiceInput = !voiceInput;
        editText.setVisibility(voiceInput ? GONE : VISIBLE);
        voiceInputToggle.setVisibility(voiceInput ? VISIBLE : GONE);
        switchToggle.setText(voiceInput ? "\u2328" : "\uD83C\uDFA4");
        if (voiceInput) {
            collapseExtension();
        }
    }

    private void showBoard(String tag, View content) {
        hideKeyboard();
        board.removeAllViews();
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.addView(content);
        board.addView(scroll);
        board.setTag(tag);
        board.setVisibility(VISIBLE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    private TextView toggle(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = dp(8);
        view.setPadding(padding, padding, padding, padding);
        view.setClickable(true);
        return view;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
