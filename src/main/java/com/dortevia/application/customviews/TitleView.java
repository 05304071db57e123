/*
 * Builds a horizontal settings row in code: a white title from app:titleText, a light-grey value
 * text, and a switch shown only when app:showSwitch is true. Callers set the value text and the
 * switch state, and hear about user taps on the switch through OnSwitchClickListener.
 */
package com.dortevia.application.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dortevia.icannetzero.R;

/**
 * A settings row: the title from the layout (app:titleText), a value text and, with
 * app:showSwitch, a switch.
 */
public class TitleView extends LinearLayout {
    /** Told the switch's new state when the user taps it. */
    public interface OnSwitchClickListener {
        void onSwitchClick(boolean isChecked);
    }

    private final TextView valueView;
    private final Switch switchView;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(24, 28, 24, 28);
        // Recycled once all attributes are read; a missing app:titleText gives a null title, which
        // shows as empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        TextView title = new TextView(context);
        title.setText(a.getString(R.styleable.TitleView_titleText));
        title.setTextColor(Color.WHITE);
        // Width 0 with weight 1 lets the title take the space that the value and switch leave.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        valueView = new TextView(context);
        valueView.setTextColor(Color.LTGRAY);
        addView(valueView);
        switchView = new Switch(context);
        switchView.setVisibility(a.getBoolean(R.styleable.TitleView_showSwitch, false) ? View.VISIBLE : View.GONE);
        addView(switchView);
        a.recycle();
    }

    public String getValue() {
        return valueView.getText().toString();
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setOnSwitchClick(OnSwitchClickListener listener) {
        // Each call replaces the last listener. A click listener fires only on taps, not on
        // setChecked, and it runs after the Switch has toggled, so isChecked is the new state.
        switchView.setOnClickListener(v -> listener.onSwitchClick(switchView.isChecked()));
    }

    /** Sets the switch without telling the listener. */
    public void setClickSwitch(boolean checked) {
        switchView.setChecked(checked);
    }
}
