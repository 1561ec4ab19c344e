/*
 * Shows one page of body temperature history as a single-line chart inside the date pager that a
 * TemperatureFragment parent owns. onCreate takes the page position and the parent's pager.
 * onCreateView inflates the layout in its no-data state and registers it with the pager.
 * onActivityCreated wraps the chart and subscribes to HealthDataManager, so resTPInfo can fill it.
 * The look-more button only asks the manager for more data, and onDestroy ends the subscription.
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
import com.ralbedor.healthserviceresident.vo.TPData;
import com.ralbedor.healthserviceresident.widget.CustomViewPager;
import com.ralbedor.healthserviceresident.widget.linechart.TemperatureLineChart;

import java.util.List;

/**
 * 体温图表
 */
public class ChartTPFragment extends Fragment implements HealthDataManager.TemperatureInfoCallback{
    /**
     * Bundle key shared by newInstance and onCreate for the page position.
     */
    private static final String ARG_POSITION = "param2";
    /**
     * Pager position of this page, left at 0 if no arguments were set.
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
     * Created in onActivityCreated just before the callback is added, so resTPInfo always has it.
     */
    private TemperatureLineChart lineChart;
    private CustomViewPager vp;

    public ChartTPFragment() {}

    /**
     * The position goes into the arguments, so the FragmentManager keeps it when it recreates the
     * fragment. The given fragment is the parent (its child FragmentManager holds this page) and
     * supplies the pager through getParentFragment().
     */
    public static ChartTPFragment newInstance(Fragment fragment, int position) {
        ChartTPFragment chartFragment = new ChartTPFragment();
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
        // vp is set only when the parent is a TemperatureFragment. onCreateView and resTPInfo both
        // call it, so newInstance must be given such a fragment.
        Fragment ft = getParentFragment();
        if(ft != null && ft instanceof TemperatureFragment){
            vp = ((TemperatureFragment)ft).getDateViewPager();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chart_tp, container, false);
        ButterKnife.bind(this, rootView);
        tv_legend1.setText("体温");
        // Only one series is plotted, so the second legend is hidden for good; showEmpty never
        // touches it.
        tv_legend2.setVisibility(View.GONE);

        // Only the no-data text is visible until a non-null list is delivered.
        showEmpty(true);
        vp.setObjectForPosition(rootView,fragmentID);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lineChart = new TemperatureLineChart(mChart,getContext());

        // Registered after lineChart is built, so a callback delivered straight away does not
        // reach an unset wrapper.
        HealthDataManager.getInstance().addTemperatureInfoCallback(this);
    }

    @OnClick({R.id.btn_look_more})
    public void onClick(View  v) {
        switch (v.getId()) {
            case R.id.btn_look_more :
                // This only asks the manager for more data; the chart changes only through
                // resTPInfo.
                HealthDataManager.getInstance().notifyLoadMoreData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback keeps the manager from calling this fragment once it is destroyed.
        HealthDataManager.getInstance().removeTemperatureInfoCallback(this);
    }

    @Override
    public void resTPInfo(List<TPData> list_Datas, String dateFormatterTo) {
        // The update is skipped unless this page is marked visible to the user.
        if(getUserVisibleHint()){
            // A null list shows the no-data text; an empty list still shows the chart and is
            // passed to the wrapper.
            if(list_Datas == null){
                showEmpty(true);
            }else{
                showEmpty(false);
                lineChart.UpdateLineData(list_Datas, dateFormatterTo);
                // Gives the pager the same root view for this position again after the chart has
                // been filled.
                vp.setObjectForPosition(rootView,fragmentID);
            }
        }
    }

    /**
     * true shows only the no-data text; false shows the chart and its first legend and hides the
     * text.
     */
    private void showEmpty(boolean isShow){
        if(isShow){
            tv_NoData.setVisibility(View.VISIBLE);
            mChart.setVisibility(View.GONE);
            tv_legend1.setVisibility(View.GONE);
        }else{
            tv_NoData.setVisibility(View.GONE);
            mChart.setVisibility(View.VISIBLE);
            tv_legend1.setVisibility(View.VISIBLE);
        }
    }
}
