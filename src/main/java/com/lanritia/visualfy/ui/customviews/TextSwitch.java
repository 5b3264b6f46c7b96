package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanritia.visualfy.lite.R;

/**
 * A settings row: a top label, an optional bottom label and a switch on the right. The checked
 * state and its listener are the switch's.
 */
public class TextSwitch extends ConstraintLayout {
    public final TextView textTop;
    public final TextView textBot;
    public final LoadingSwitch switchView;

    /** The row's inner views, as a view binding of text_switch would name them. */
    public final Views binding;

    public static final class Views {
        public final TextView textTop;
        public final TextView textBot;
        public final LoadingSwitch loadingSwitch;

        Views(TextView textTop, TextView textBot, LoadingSwitch loadingSwitch) {
            this.textTop = textTop;
            this.textBot = textBot;
            this.loadingSwitch = loadingSwitch;
        }
    }

    public TextSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.text_switch, this);
        textTop = findViewById(R.id.text_top);
        textBot = findViewById(R.id.text_bot);
        switchView = findViewById(R.id.switch_view);
        if (textTop == null || textBot == null || switchView == null) {
            throw new NullPointerException("Missing required view in text_switch layout");
        }
        binding = new Views(textTop, textBot, switchView);
    }

    public LoadingSwitch getSwitchView() {
        return switchView;
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }

    public void setTopText(String text) {
        textTop.setText(text);
    }

    /** Null or empty text hides the bottom label. */
    public void setBotText(String text) {
        if (text == null || text.isEmpty()) {
            textBot.setVisibility(GONE);
        } else {
            textBot.setText(text);
            textBot.setVisibility(VISIBLE);
        }
    }
}
