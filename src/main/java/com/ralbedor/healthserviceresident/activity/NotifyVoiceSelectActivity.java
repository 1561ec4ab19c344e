package com.ralbedor.healthserviceresident.activity;

import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists 跟随系统 and the device's notification sounds. A tap keeps the choice and returns it as
 * "extra_notify_voice_uri" (empty for the system sound).
 */
public class NotifyVoiceSelectActivity extends BaseCompatActivity {
    private final List<String> voiceUris = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_voice_select);
        setToolBar(R.id.toolbar, true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.title_notify_voice);

        List<String> titles = new ArrayList<>();
        titles.add("跟随系统");
        voiceUris.add("");
        try {
            RingtoneManager ringtoneManager = new RingtoneManager(this);
            ringtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION);
            Cursor cursor = ringtoneManager.getCursor();
            while (cursor != null && cursor.moveToNext()) {
                titles.add(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX));
                voiceUris.add(ringtoneManager.getRingtoneUri(cursor.getPosition()).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ListView lvVoice = (ListView) findViewById(R.id.lv_voice);
        lvVoice.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        lvVoice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String uri = voiceUris.get(position);
                // The sound is kept as the status bar config's notificationSound, which
                // UserPreferences.getRingVoiceUri() reads; null follows the system.
                StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                config.notificationSound = TextUtils.isEmpty(uri) ? null : uri;
                UserPreferences.setStatusConfig(config);
                NIMClient.updateStatusBarNotificationConfig(config);
                Intent data = new Intent();
                data.putExtra("extra_notify_voice_uri", uri);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
