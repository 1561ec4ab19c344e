/*
 * Shows a list of one kind of health reading, fetched from the server in pages of TAKE rows.
 * onCreate reads the launch extras, decides whether the self or the family endpoints apply, sets
 * up the list and requests the first page; after that, the scroll listener requests each later
 * page. loadData builds the page url from the current list size. onPage and onPageError both clear
 * isLoading, so the scroll path never starts a request while one is pending. The adapter renders
 * each element of list_datas according to its runtime class.
 */
package com.ralbedor.healthserviceresident.activity.internet_of_things_data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.CommonAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.BPData;
import com.ralbedor.healthserviceresident.vo.BSData;
import com.ralbedor.healthserviceresident.vo.NoiseData;
import com.ralbedor.healthserviceresident.vo.TPData;
import com.ralbedor.healthserviceresident.vo.UserInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Every reading of one type (1000 blood pressure, 1001 blood sugar, 1002 temperature, 1003 heart
 * sound) for the signed-in user or a family member, TAKE at a time; the next page loads when the
 * list is scrolled to its end. Always returns RESULT_OK so the caller reloads.
 */
public class LoadMoreDataActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView emptyView;

    /**
     * Page size, sent as {Take}. A page of exactly this many rows is read as a sign that more rows
     * may follow.
     */
    private static final int TAKE = 20;

    /**
     * Holds readings of the one class that dataType selects. Its size is the {Skip} offset of the
     * next request, so rows must only be appended.
     */
    private final List<Object> list_datas = new ArrayList<>();
    private CommonAdapter<Object> adapter;
    /**
     * Must be 1000 to 1003. It indexes the title and endpoint arrays as dataType - 1000, so any
     * other value throws ArrayIndexOutOfBoundsException in onCreate.
     */
    private int dataType;
    private String u_id;
    private String f_id;
    private boolean isSelf;
    /**
     * Recomputed after each successful page. Once it is false, the scroll listener stops calling
     * loadData, so it stays false.
     */
    private boolean hasMore = true;
    /**
     * Set before each request and cleared in both callbacks, so repeated scroll events at the
     * bottom cannot request the same offset twice.
     */
    private boolean isLoading = false;

    /**
     * Starts this screen from a fragment, and the result returns to that fragment under
     * requestCode. u_id and f_id select the family endpoints, and memberName adds a prefix to the
     * title.
     */
    public static void fragmentStartForResult(Fragment fragment, int dataType, String u_id, String f_id, String memberName, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), LoadMoreDataActivity.class);
        intent.putExtra("dataType", dataType);
        intent.putExtra("u_id", u_id);
        intent.putExtra("f_id", f_id);
        intent.putExtra("memberName", memberName);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_more_data);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        setResult(RESULT_OK);

        Intent intent = getIntent();
        // When the extra is absent, this defaults to 1000, the blood-pressure type.
        dataType = intent.getIntExtra("dataType", 1000);
        u_id = intent.getStringExtra("u_id");
        f_id = intent.getStringExtra("f_id");
        String memberName = intent.getStringExtra("memberName");
        // As in the data pages: empty ids or the signed-in user's own name use the self endpoints.
        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        // Example: with u_id set and f_id empty, isSelf is true. With both ids set, it is true
        // only when memberName equals the signed-in user's name, and a null memberName compares
        // false.
        isSelf = TextUtils.isEmpty(u_id) || TextUtils.isEmpty(f_id)
                || (userInfo != null && userInfo.getName().equals(memberName));
        int[] titles = {R.string.load_more_bp, R.string.load_more_bs, R.string.load_more_tp, R.string.load_more_heart};
        // A non-empty memberName is followed by a space and then the type's title string. An empty
        // or missing name leaves just the string.
        toolbarTitle.setText((TextUtils.isEmpty(memberName) ? "" : memberName + " ") + getString(titles[dataType - 1000]));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<Object>(this, R.layout.listitem_load_more_data, list_datas) {
            @Override
            protected void convert(ViewHolder holder, Object data, int position) {
                showReading(holder, data);
            }
        };
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads only on a downward scroll that has reached the bottom, where
                // canScrollVertically(1) is false, and only while more pages are expected and none
                // is pending.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasMore && !isLoading) {
                    loadData();
                }
            }
        });
        loadData();
    }

    /**
     * Sets the time and value texts according to the element's class. An element of any other
     * class leaves both texts as they were.
     */
    private void showReading(ViewHolder holder, Object data) {
        if (data instanceof BPData) {
            BPData bp = (BPData) data;
            holder.setText(R.id.tv_time, bp.getTestTime());
            // A heart rate of 0 is treated as absent, and its part is left out.
            holder.setText(R.id.tv_value, bp.getHigh() + "/" + bp.getLow() + " mmHg"
                    + (bp.getHeartRate() == 0 ? "" : "  心率 " + bp.getHeartRate() + " bpm"));
        } else if (data instanceof BSData) {
            BSData bs = (BSData) data;
            holder.setText(R.id.tv_time, bs.getTestTime());
            // A null test span leaves only the value and the unit, followed by the two trailing
            // spaces.
            holder.setText(R.id.tv_value, bs.getBs() + " mmol/L  " + (bs.getTestSpan() == null ? "" : bs.getTestSpan()));
        } else if (data instanceof TPData) {
            TPData tp = (TPData) data;
            holder.setText(R.id.tv_time, tp.getTestTime());
            holder.setText(R.id.tv_value, tp.getTemperatureValue() + " ℃");
        } else if (data instanceof NoiseData) {
            NoiseData noise = (NoiseData) data;
            holder.setText(R.id.tv_time, noise.getTestTime());
            holder.setText(R.id.tv_value, "心率噪点 " + noise.getHeartRateNoise() + "  瓣膜噪点 " + noise.getValveNoise()
                    + "  冠状动脉 " + noise.getCoronaryArteryNoise());
        }
    }

    private void loadData() {
        isLoading = true;
        showProgressDialog("加载中", null, null);
        // Both arrays follow the dataType order. Index dataType - 1000 picks the endpoint, and
        // isSelf picks the self or the family array.
        Contants.APIURL[] self = {Contants.APIURL.GET_DATAS_LISTALLBPS, Contants.APIURL.GET_DATAS_LISTALLBSS,
                Contants.APIURL.GET_ALLTEMPERATURE, Contants.APIURL.GET_ALLHEARTSPECTRUM};
        Contants.APIURL[] family = {Contants.APIURL.GET_FAMILY_DATAS_LISTALLBPS, Contants.APIURL.GET_FAMILY_DATAS_LISTALLBSS,
                Contants.APIURL.GET_LISTFAMILYTEMPALL, Contants.APIURL.GET_LISTFAMILYHEARTALL};
        // Example: after two full pages, 40 rows are shown, so the third request carries Skip 40
        // and Take 20.
        String url = (isSelf ? self : family)[dataType - 1000].getUrl()
                .replace("{Skip}", list_datas.size() + "").replace("{Take}", TAKE + "");
        if (!isSelf) {
            // Only the family urls take the ids. isSelf is true whenever either id is empty or
            // null, so both ids are non-empty here.
            url = url.replace("{f_id}", f_id).replace("{u_id}", u_id);
        }
        // The entity is used only for its request headers.
        RequestEntity<String> entity = new RequestEntity<>();
        // The branches differ only in the element type the JSON callback parses into. default
        // handles 1003, since any other value has already failed in onCreate.
        switch (dataType) {
            case 1000:
                OkHttpUtils.get().url(url).headers(entity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<ArrayList<BPData>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        onPageError();
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<BPData>> response, RequestCall requestCall) {
                        onPage(response.isOK(), response.getRstData(), response.getErrorMsg());
                    }
                });
                break;
            case 1001:
                OkHttpUtils.get().url(url).headers(entity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<ArrayList<BSData>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        onPageError();
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<BSData>> response, RequestCall requestCall) {
                        onPage(response.isOK(), response.getRstData(), response.getErrorMsg());
                    }
                });
                break;
            case 1002:
                OkHttpUtils.get().url(url).headers(entity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<ArrayList<TPData>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        onPageError();
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<TPData>> response, RequestCall requestCall) {
                        onPage(response.isOK(), response.getRstData(), response.getErrorMsg());
                    }
                });
                break;
            default:
                OkHttpUtils.get().url(url).headers(entity.getHeader()).build().execute(new JsonCallBack<ResponseEntity<ArrayList<NoiseData>>>() {
                    @Override
                    public void onError(Call call, Exception e, RequestCall requestCall) {
                        onPageError();
                    }

                    @Override
                    public void onResponse(ResponseEntity<ArrayList<NoiseData>> response, RequestCall requestCall) {
                        onPage(response.isOK(), response.getRstData(), response.getErrorMsg());
                    }
                });
                break;
        }
    }

    /**
     * Only the loading flag changes. list_datas and hasMore stay as they were, so a later scroll
     * retries the same offset.
     */
    private void onPageError() {
        isLoading = false;
        dismissProgressDialog();
        ToastUtil.showLongToast("服务器繁忙，请稍后尝试。");
    }

    /**
     * Shared by all four reading types. Example: a full page of 20 keeps hasMore true; a page of 7
     * appends 7 rows and sets it false; a null page appends nothing and sets it false.
     */
    private void onPage(boolean isOK, List<?> page, String errorMsg) {
        isLoading = false;
        dismissProgressDialog();
        // On a server-reported failure, the rows, hasMore and the empty view are left untouched,
        // so a later scroll can retry.
        if (!isOK) {
            ToastUtil.showLongToast(errorMsg);
            return;
        }
        if (page != null) {
            list_datas.addAll(page);
        }
        hasMore = page != null && page.size() == TAKE;
        // The empty view shows only while no row at all has been loaded.
        emptyView.setVisibility(list_datas.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }
}
