/*
 * onCreate reads the signed-in user from UserSession, builds the four health-data fragments in a
 * ViewPager with tabs, and posts the first member notice. Tapping the member name fetches the
 * family lists, drops the user from them and shows a chooser. Picking an entry rewrites u_id, f_id
 * and memberName and sends the notice again. Those three fields are the shared state: every call
 * to notifyMember, whether from start-up, a page switch or a pick, sends their current values to
 * HealthDataManager.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.adapter.MyFragmentPageAdapter;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.fragment.internet_of_things_data.BloodPressureFragment;
import com.ralbedor.healthserviceresident.fragment.internet_of_things_data.BloodSugarFragment;
import com.ralbedor.healthserviceresident.fragment.internet_of_things_data.HeartSpectrumFragment;
import com.ralbedor.healthserviceresident.fragment.internet_of_things_data.TemperatureFragment;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.utils.HealthDataManager;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.FamilyMembers;
import com.ralbedor.healthserviceresident.vo.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Health data pages 血压, 血糖, 体温 and 心音, opened on "index". The pages load nothing until
 * HealthDataManager names the member: the signed-in user (empty ids) at first, then the member
 * picked from the family list; the page that becomes visible is told again.
 */
public class HealthDataManageActivity extends BaseCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * u_id and f_id stay empty while the signed-in user is shown; a pick from the chooser fills
     * both.
     */
    private String u_id = "";
    private String f_id = "";
    private String memberName = "";
    /**
     * userName and userId come from the session in onCreate, and they stay empty strings if the
     * session holds no user info.
     */
    private String userName = "";
    private String userId = "";
    private TextView tvMember;

    /**
     * index picks the starting page and counts in the order in which onCreate puts the four titles
     * into the map: 0 for 血压 through 3 for 心音.
     */
    public static void startActivity(Context context, int index) {
        Intent intent = new Intent(context, HealthDataManageActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_data_manage);
        setToolBar(R.id.toolbar, true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.title_health_data_manage);
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null) {
            userName = userInfo.getName();
            userId = String.valueOf(userInfo.getUserId());
        }
        // The start state and the chooser's first entry both use the user's own name with empty
        // ids.
        memberName = userName;
        tvMember = (TextView) findViewById(R.id.tv_member);
        tvMember.setText(memberName);
        tvMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFamilies();
            }
        });

        // A LinkedHashMap keeps the four titles in the insertion order shown here, unlike a
        // HashMap.
        LinkedHashMap<String, Fragment> titleFragmentMap = new LinkedHashMap<>();
        titleFragmentMap.put("血压", new BloodPressureFragment());
        titleFragmentMap.put("血糖", new BloodSugarFragment());
        titleFragmentMap.put("体温", new TemperatureFragment());
        titleFragmentMap.put("心音", new HeartSpectrumFragment());
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_health_data);
        viewPager.setAdapter(new MyFragmentPageAdapter(getSupportFragmentManager(), titleFragmentMap));
        // All four pages stay attached, so each one can follow a member change.
        viewPager.setOffscreenPageLimit(3);
        // ViewPager clamps an out-of-range index to the first or last page, so a bad extra opens
        // an end tab instead of failing.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        // The listener is added after setCurrentItem, so the initial selection never reaches
        // onPageSelected; the posted notifyMember below covers the first page instead.
        viewPager.addOnPageChangeListener(this);
        ((TabLayout) findViewById(R.id.tabs_health_data)).setupWithViewPager(viewPager);
        // Posted so that the pages are attached, and the current one visible, when told.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                notifyMember();
            }
        });
    }

    /**
     * Sends the current member fields, where empty ids mean the signed-in user.
     */
    private void notifyMember() {
        HealthDataManager.getInstance().notifyChangeFamilyMember(u_id, f_id, memberName);
    }

    /**
     * Each tap fetches the family lists again with nothing cached, and the progress dialog is
     * closed on both error and response.
     */
    private void loadFamilies() {
        showProgressDialog("加载中", null, null);
        RequestEntity<String> entity = new RequestEntity<>();
        OkHttpUtils.get().url(Contants.APIURL.GET_FAMILY_LOADFAMILIES.getUrl())
                .headers(entity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<ArrayList<FamilyMembers>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<FamilyMembers>> response, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (!response.isOK()) {
                            ToastUtil.showLongToast(response.getErrorMsg());
                            return;
                        }
                        // Every entry is {u_id, f_id, name}; a member who belongs to two families
                        // appears twice, once with each family id.
                        List<String[]> members = new ArrayList<>();
                        if (response.getRstData() != null) {
                            for (FamilyMembers family : response.getRstData()) {
                                // A family with no member list is skipped rather than failing the
                                // whole result.
                                if (family.getMemberIDs() == null) {
                                    continue;
                                }
                                for (FamilyMembers.MemberIDsBean member : family.getMemberIDs()) {
                                    // The signed-in user is listed once, first, below.
                                    if (!userId.equals(member.getU_ID())) {
                                        members.add(new String[]{member.getU_ID(), family.getF_ID(), member.getU_NAME()});
                                    }
                                }
                            }
                        }
                        // If no member is left after the user is removed, only a toast is shown;
                        // for example, a single family that holds just the user yields an empty
                        // list and no chooser.
                        if (members.isEmpty()) {
                            ToastUtil.showShortToast("暂无家庭成员");
                        } else {
                            // The signed-in user comes first, with empty ids, to switch back.
                            members.add(0, new String[]{"", "", userName});
                            showMemberChooser(members);
                        }
                    }
                });
    }

    /**
     * Each entry is {u_id, f_id, name}.
     */
    private void showMemberChooser(final List<String[]> members) {
        // The dialog shows only names, while the list keeps the ids, so which maps back to the
        // same entry.
        String[] names = new String[members.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = members.get(i)[2];
        }
        new AlertDialog.Builder(this)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row, and the rows match members one to one, so index
                        // 0 restores the signed-in user with empty ids.
                        u_id = members.get(which)[0];
                        f_id = members.get(which)[1];
                        memberName = members.get(which)[2];
                        tvMember.setText(memberName);
                        notifyMember();
                    }
                })
                .show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The newly shown page is told the member again so that it reflects the current choice.
        notifyMember();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
