/*
 * Shows the user's family-doctor sign applications as a list, newest sign date first, and opens a
 * chosen row in FamilyDoctorSigningActivity for a result. onCreate binds the views, wires the row
 * click and starts one POST request. The request's callback sorts the returned list and hands it
 * to the inner adapter, or shows the empty view when nothing came back. The adapter makes that
 * list the activity's datas field, so clicks, row drawing and onActivityResult all index the same
 * list by position. When the signing screen returns RESULT_OK with a row's position, that row's
 * state is set to 撤销 and the list is redrawn locally without a new request.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.utils.DateUtil;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.SignApplyHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import okhttp3.Call;

/**
 * 申请签约历史记录
 */
public class SignApplyhistoryActivity extends BaseCompatActivity {
    /**
     * Request code for the signing screen; onActivityResult acts only on results that carry this
     * code together with RESULT_OK.
     */
    private static final int REQUEST_CODE = 0;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.lv_signhistory)
    ListView lvSignhistory;
    @BindView(R.id.activity_sign_applyhistory)
    LinearLayout activitySignApplyhistory;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.empty_view_linear)
    LinearLayout emptyViewLinear;
    /**
     * Starts empty and is replaced by the server list when the adapter is built, so list-view
     * positions index straight into it.
     */
    ArrayList<SignApplyHistory> datas = new ArrayList<SignApplyHistory>();
    SignApplyHistoryAdapter applyHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_applyhistory);
        // Must run before any annotated field below is used, since they stay null until bound.
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        toolbarTitle.setText(R.string.sign_history);
        lvSignhistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both the record and its position go to the signing screen; the position is read
                // back in onActivityResult to update that row in place.
                Intent intent = new Intent(SignApplyhistoryActivity.this, FamilyDoctorSigningActivity.class);
                intent.putExtra("extra_key", datas.get(position));
                intent.putExtra("extra_key_position", position);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        loadUserApplications();
    }

    /**
     * 获取数据按签约时间降序排序
     */
    private void SortDataOrderByDateDesc(ArrayList<SignApplyHistory> datas) {
        // A null list is left untouched here; the caller then takes its empty-data branch.
        if (datas == null) {
            return;
        }
        Collections.sort(datas, new Comparator<SignApplyHistory>() {
            @Override
            public int compare(SignApplyHistory lhs, SignApplyHistory rhs) {
                try {
                    String s1 = lhs.getSignTime();
                    String s2 = rhs.getSignTime();
                    Date d1 = DateUtil.stringToDate(s1, "yyyy-MM-dd");
                    Date d2 = DateUtil.stringToDate(s2, "yyyy-MM-dd");
                    // Later sign dates come first; equal days compare as 0, as the sort's contract
                    // needs. A time that cannot be parsed sorts after every parsable one.
                    return d2.compareTo(d1);
                } catch (Exception e) {
                    // Fallback when parsing throws: if only rhs's time makes this check return
                    // null, the result is Boolean.compare(false, true) = -1, so lhs stays ahead;
                    // when both or neither return null the result is 0.
                    return Boolean.compare(DateUtil.stringToDateYYYYMMDD(lhs.getSignTime()) == null,
                            DateUtil.stringToDateYYYYMMDD(rhs.getSignTime()) == null);
                }
            }
        });
    }

    /**
     * 获取列表
     */
    private void loadUserApplications() {
        // Both onError and onResponse dismiss this dialog, so every finished request closes it.
        showProgressDialog("处理中", null, null);
        RequestEntity<String> entity = new RequestEntity<>();
        String url = Contants.APIURL.POST_SIGNED_LOADUSERAPPLICATION.getUrl();
        // Posts an empty body with the headers of a fresh RequestEntity; the callback is typed to
        // receive a ResponseEntity wrapping a list of SignApplyHistory.
        OkHttpUtils.postString().url(url)
                .headers(entity.getHeader())
                .content("")
                .build()
                .execute(new JsonCallBack<ResponseEntity<ArrayList<SignApplyHistory>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        dismissProgressDialog();
                        // Only a toast is shown here, so the list and the empty view keep whatever
                        // state they had.
                        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<SignApplyHistory>> data, RequestCall requestCall) {
                        dismissProgressDialog();
                        if (data.isOK()) {
                            ArrayList<SignApplyHistory> dataList = data.getRstData();
                            // Sorts in place before the adapter is built, so rows appear newest
                            // first.
                            SortDataOrderByDateDesc(dataList);
                            //如果有数据，绑定
                            if (dataList != null && dataList.size() != 0) {
                                lvSignhistory.setVisibility(View.VISIBLE);
                                // INVISIBLE rather than GONE, so the hidden view still keeps its
                                // space in the layout.
                                emptyViewLinear.setVisibility(View.INVISIBLE);
                                // A new adapter is made on each successful load, and its
                                // constructor also points datas at dataList.
                                applyHistoryAdapter = new SignApplyHistoryAdapter(SignApplyhistoryActivity.this, dataList);
                                lvSignhistory.setAdapter(applyHistoryAdapter);
                            }
                            //如果没有数据，提示空
                            else {
                                lvSignhistory.setVisibility(View.INVISIBLE);
                                emptyView.setText(R.string.empty_sign_apply_history);
                                emptyViewLinear.setVisibility(View.VISIBLE);
                            }
                        }
                        //请求未成功且没有数据时，提示空
                        else {
                            // A failed status that still carries a non-empty list leaves the
                            // screen unchanged; only missing or empty data switches to the empty
                            // view.
                            ArrayList<SignApplyHistory> dataList = data.getRstData();
                            if (dataList == null || dataList.size() == 0) {
                                lvSignhistory.setVisibility(View.INVISIBLE);
                                emptyView.setText(R.string.empty_sign_apply_history);
                                emptyViewLinear.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    private class SignApplyHistoryAdapter extends BaseAdapter {
        Context mContext;

        /**
         * The rows come from the list passed in here, which also becomes the activity's datas.
         */
        public SignApplyHistoryAdapter(Context mContext, ArrayList<SignApplyHistory> mDatas) {
            this.mContext = mContext;
            // Writing the outer field makes the adapter, the click listener and onActivityResult
            // share one list object.
            datas = mDatas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads datas by position directly, not through getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row reuses the ViewHolder kept in its tag, so the findViewById lookups
            // run only when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.sign_agree_history_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
                viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.tvGroupAddress = (TextView) convertView.findViewById(R.id.tv_group_address);
                viewHolder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String signTime = datas.get(position).getSignTime();
            viewHolder.tvDate.setText(signTime);
            viewHolder.tvGroupAddress.setText(datas.get(position).getServiceAreaName());
            viewHolder.tvGroupName.setText(datas.get(position).getServiceGroupName());
            String state = datas.get(position).getState();
            viewHolder.tvState.setText(state);
            // The five states listed here are drawn in red, 接受 in green and any other value in
            // gray.
            if (state.equals("请求") || state.equals("撤销") || state.equals("拒绝")
                    || state.equals("执行")|| state.equals("请求终止")) {
                viewHolder.tvState.setTextColor(getResources().getColor(R.color.red_item));

            } else if (state.equals("接受")) {
                viewHolder.tvState.setTextColor(getResources().getColor(R.color.green_item));

            } else {
                viewHolder.tvState.setTextColor(getResources().getColor(R.color.gray_item));

            }
            return convertView;
        }

        private class ViewHolder {
            TextView tvGroupAddress;
            TextView tvGroupName;
            TextView tvDate;
            TextView tvState;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the signing screen; a null result intent is
        // ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // Falls back to 0, the first row, when the position extra is missing.
                int selectPosition = data.getIntExtra("extra_key_position", 0);
                SignApplyHistory signApplyHistory = datas.get(selectPosition);
                // The row is marked 撤销 on the client side only, and notifyDataSetChanged redraws
                // it through the shared list.
                signApplyHistory.setState("撤销");
                datas.set(selectPosition, signApplyHistory);
                applyHistoryAdapter.notifyDataSetChanged();
            }
        }
    }
}
