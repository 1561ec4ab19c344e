package com.ralbedor.healthserviceresident.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;

public class HealthNewsListActivity extends BaseCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, HealthNewsListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_toolbar);
        setToolBar(R.id.toolbar, true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.home_huimin_new);
    }
}
