/*
 * Shows the toolbar-only layout with the suggestion title, set up through the base class's
 * setToolBar; the screen has no other content or logic.
 */
package com.ralbedor.healthserviceresident.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;

public class SuggestActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_toolbar);
        setToolBar(R.id.toolbar, true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.title_suggest);
    }
}
