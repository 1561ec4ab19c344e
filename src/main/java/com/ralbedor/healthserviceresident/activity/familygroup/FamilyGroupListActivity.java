/*
 * Shows a screen made of the shared toolbar layout alone and sets its title to the family group
 * list title; nothing else is loaded or bound.
 */
package com.ralbedor.healthserviceresident.activity.familygroup;

import android.os.Bundle;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;

public class FamilyGroupListActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_toolbar);
        setToolBar(R.id.toolbar, true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.title_family_group_list);
    }
}
