/*
 * Shows one page of blood pressure history as a two-line chart inside the date pager that a
 * BloodPressureFragment parent owns. onCreate reads the page position and gets the parent's pager.
 * onCreateView inflates the layout in its no-data state and gives the root view to the pager for
 * that position. onActivityCreated wraps the chart and subscribes to the shared HealthDataManager.
 * Readings arrive through resBPInfo, which switches between the no-data text and the chart, and
 * the subscription is dropped in onDestroy.
 */
package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.github.mikephil.charting.charts.LineChart;
import com.ralbedor.healthserviceresident.utils.HealthDataManager;
import com.ralbedor.healthserviceresident.vo.BPData;
import com.ralbedor.healthserviceresident.widget.CustomViewPager;
import com.ralbedor.healthserviceresident.widget.linechart.BloodPressureLineChart;

import java.util.List;

/**
 * 血压图表
 */
public class ChartBPFragment extends Fragment implements HealthDataManager.BloodPressureInfoCallback{
    /**
     * Bundle key under which newInstance stores the page position and onCreate reads it back.
     */
    private static final String ARG_POSITION = "param2";
    /**
     * Pager position of this page, left at 0 when no arguments were set; it is sent to the pager
     * together with rootView.
     */
    private int fragmentID = 0;
    private View rootView =null;

    @BindView(R.id.chart)
    LineChart mChart;
    @BindView(R.id.tv_nodata)
    TextView tv_NoData;
    @BindView(R.id.tv_legend1)
    TextView tv_legend1;
    @BindView(R.id.tv_legend2)
    TextView tv_legend2;

    /**
     * Wraps mChart. It is built in onActivityCreated before the callback is registered, so
     * resBPInfo always finds it set.
     */
    private BloodPressureLineChart lineChart;
    private CustomViewPager vp;

    public ChartBPFragment() {}

    /**
     * The position goes into the arguments, so the FragmentManager keeps it when it recreates the
     * fragment. The given fragment is the parent (its child FragmentManager holds this page) and
     * supplies the pager through getParentFragment().
     */
    public static ChartBPFragment newInstance(Fragment fragment, int position) {
        ChartBPFragment chartFragment = new ChartBPFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        chartFragment.setArguments(args);
        return chartFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentID = getArguments().getInt(ARG_POSITION);
        }
        // vp is set only when the parent is a BloodPressureFragment. onCreateView and resBPInfo
        // both call it, so newInstance must be given such a fragment.
        Fragment ft = getParentFragment();
        if(ft != null && ft instanceof BloodPressureFragment){
            vp = ((BloodPressureFragment)ft).getDateViewPager();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chart_bp, container, false);
        ButterKnife.bind(this, rootView);
        tv_legend1.setText("收缩压");
        tv_legend2.setText("舒张压");
        // The page starts in the no-data state, with the text shown and the chart and legends
        // hidden, until a non-null list arrives.
        showEmpty(true);
        vp.setObjectForPosition(rootView,fragmentID);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lineChart = new BloodPressureLineChart(mChart,getContext());

        // The callback is registered only after lineChart exists, so an early callback cannot
        // reach an unset wrapper.
        HealthDataManager.getInstance().addBloodPressureInfoCallback(this);
    }

    @OnClick({R.id.btn_look_more})
    public void onClick(View  v) {
        switch (v.getId()) {
            case R.id.btn_look_more :
                // The click does not touch the chart itself; the chart changes only when resBPInfo
                // is next called.
                HealthDataManager.getInstance().notifyLoadMoreData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback here stops the shared manager from calling into this fragment once
        // it is destroyed.
        HealthDataManager.getInstance().removeBloodPressureInfoCallback(this);
    }

    @Override
    public void resBPInfo(List<BPData> list_Datas, String dateFormatterTo) {
        // A page that is not marked visible to the user ignores the update and keeps whatever it
        // last showed.
        if(getUserVisibleHint()){
            // Only null counts as no data; an empty list takes the else branch and is passed on to
            // the chart.
            if(list_Datas == null){
                showEmpty(true);
            }else{
                showEmpty(false);
                lineChart.UpdateLineData(list_Datas, dateFormatterTo);
                // Gives the pager the same root view and position again after the chart content
                // has changed, as onCreateView did.
                vp.setObjectForPosition(rootView,fragmentID);
            }
        }
    }

    /**
     * true shows only the no-data text; false hides the text and shows the chart and both legends.
     */
    private void showEmpty(boolean isShow){
        if(isShow){
            tv_NoData.setVisibility(View.VISIBLE);
            mChart.setVisibility(View.GONE);
            tv_legend1.setVisibility(View.GONE);
            tv_legend2.setVisibility(View.GONE);
        }else{
            tv_NoData.setVisibility(View.GONE);
            mChart.setVisibility(View.VISIBLE);
            tv_legend1.setVisibility(View.VISIBLE);
            tv_legend2.setVisibility(View.VISIBLE);
        }
    }
}
