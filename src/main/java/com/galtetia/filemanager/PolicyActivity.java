/*
 * Builds the whole screen from one padded TextView whose text comes from getTextId(), so a
 * subclass shows other text by overriding that method alone.
 */
package com.galtetia.filemanager;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the privacy policy's text, opened from the settings screen.
 */
public class PolicyActivity extends Activity {

    protected int getTextId() {
        return R.string.policy_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(48, 48, 48, 48);
        textView.setText(getTextId());
        setContentView(textView);
    }
}
