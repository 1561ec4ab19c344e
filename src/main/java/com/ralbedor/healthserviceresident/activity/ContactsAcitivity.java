package com.ralbedor.healthserviceresident.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.adapter.contact.ContactGroupItemDelagate;
import com.ralbedor.healthserviceresident.adapter.contact.ContactItemDelagate;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.utils.pinyin.CharacterParser;
import com.ralbedor.healthserviceresident.vo.DoctorTeam;
import com.ralbedor.healthserviceresident.vo.DoctorsBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

/**
 * The user's doctor contacts: each team row (with a letter header where the letter changes) is
 * followed by its doctors. A tap on a doctor returns it as "contactData" with RESULT_OK.
 */
public class ContactsAcitivity extends BaseCompatActivity {
    private final List<Object> list_datas = new ArrayList<>();
    private MultiItemTypeAdapter<Object> adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        setToolBar(R.id.toolbar, true);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.title_contacts);
        emptyView = (TextView) findViewById(R.id.empty_view);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiItemTypeAdapter<>(this, list_datas);
        adapter.addItemViewDelegate(new ContactGroupItemDelagate());
        adapter.addItemViewDelegate(new ContactItemDelagate());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Object item = list_datas.get(position);
                if (item instanceof DoctorsBean) {
                    Intent data = new Intent();
                    data.putExtra("contactData", (DoctorsBean) item);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
        loadContacts();
    }

    private void loadContacts() {
        showProgressDialog("加载中", null, null);
        RequestEntity<String> entity = new RequestEntity<>();
        OkHttpUtils.get().url(Contants.APIURL.GET_LISTCONTACTS.getUrl())
                .headers(entity.getHeader())
                .build()
                .execute(new JsonCallBack<ResponseEntity<ArrayList<DoctorTeam>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<DoctorTeam>> response, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (response.isOK()) {
                            list_datas.clear();
                            if (response.getRstData() != null) {
                                groupByLetter(response.getRstData());
                            }
                            emptyView.setVisibility(list_datas.isEmpty() ? View.VISIBLE : View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showLongToast(response.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Sorts the teams by the first pinyin letter of their name ("#" for anything but A-Z), marks
     * the first team of each letter, and lists every team followed by its doctors.
     */
    private void groupByLetter(List<DoctorTeam> teams) {
        CharacterParser characterParser = CharacterParser.getInstance();
        for (DoctorTeam team : teams) {
            String pinyin = characterParser.getSelling(team.getServiceGroup().getName());
            String letter = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            team.setSortLetter(letter.matches("[A-Z]") ? letter : "#");
        }
        Collections.sort(teams, new Comparator<DoctorTeam>() {
            @Override
            public int compare(DoctorTeam a, DoctorTeam b) {
                return a.getSortLetter().compareTo(b.getSortLetter());
            }
        });
        String lastLetter = null;
        for (DoctorTeam team : teams) {
            team.setShowLetter(!team.getSortLetter().equals(lastLetter));
            lastLetter = team.getSortLetter();
            list_datas.add(team);
            if (team.getDoctors() != null) {
                list_datas.addAll(team.getDoctors());
            }
        }
    }
}
