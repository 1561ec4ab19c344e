package com.ralbedor.healthserviceresident.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.vo.ElectronicsBean;

/**
 * Electronic referral form. type 1000 is a referral notice, 1001 a referral review result; only
 * the type decides what the screen shows.
 */
public class ElectronicReferralFormActivity extends BaseCompatActivity {

    public static void startActivity(Context context, int type, ElectronicsBean electronicsBean) {
        Intent intent = new Intent(context, ElectronicReferralFormActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_toolbar);
        setToolBar(R.id.toolbar, true);
        int type = getIntent().getIntExtra("type", 1000);
        ((TextView) findViewById(R.id.toolbar_title)).setText(type == 1001 ? R.string.title_referral_check : R.string.title_referral_notice);
    }
}
