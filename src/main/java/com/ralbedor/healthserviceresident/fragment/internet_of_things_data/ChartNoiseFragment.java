package com.ralbedor.healthserviceresident.fragment.internet_of_things_data;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cq.mandala.healthserviceresident.R;
import com.github.mikephil.charting.charts.LineChart;
import com.ralbedor.healthserviceresident.utils.HealthDataManager;
import com.ralbedor.healthserviceresident.vo.NoiseData;
import com.ralbedor.healthserviceresident.widget.CustomViewPager;
import com.ralbedor.healthserviceresident.widget.linechart.NoiseLineChart;

import java.util.List;

/**
 * 杂音图表
 */
public class ChartNoiseFragment extends Fragment implements HealthDataManager.HeartSpectrumInfoCallback {
    /**
     * Bundle key for the page position passed to newInstance; onCreate reads it back.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Page position within the date pager. Stays 0 when no arguments were set.
     */
    private int fragmentID = 0;
    private View rootView = null;
    @BindView(R.id.llty_chart)
    LinearLayout llty_chart;
    @BindView(R.id.chart_heart_rate)
    LineChart mChartHeartRate;
    @BindView(R.id.chart_valve)
    LineChart mChartValve;
    @BindView(R.id.chart_coronary_artery)
    LineChart mChartCoronaryArtery;
    @BindView(R.id.tv_nodata)
    TextView tv_NoData;

    private NoiseLineChart lineChart1;
    private NoiseLineChart lineChart2;
    private NoiseLineChart lineChart3;
    private CustomViewPager vp;

    public ChartNoiseFragment() {
    }

    /**
     * param2 goes into the arguments, so the FragmentManager keeps it when it recreates the
     * fragment. The given fragment is the parent (its child FragmentManager holds this page) and
     * supplies the pager through getParentFragment().
     */
    public static ChartNoiseFragment newInstance(Fragment fragment, int param2) {
        ChartNoiseFragment fragment1 = new ChartNoiseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM2, param2);
        fragment1.setArguments(args);
        return fragment1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentID = getArguments().getInt(ARG_PARAM2);
        }
        // vp is set only when the parent is a HeartSpectrumFragment. onCreateView and resNoiseInfo
        // both call it, so newInstance must be given such a fragment.
        Fragment ft = getParentFragment();
        if (ft != null && ft instanceof HeartSpectrumFragment) {
            vp = ((HeartSpectrumFragment) ft).getDateViewPager();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chart_noise, container, false);
        ButterKnife.bind(this, rootView);
        // Shows the no-data state until the first callback delivers a list.
        showEmpty(true);
        vp.setObjectForPosition(rootView, fragmentID);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The three charts receive the same list. Only the last constructor argument (0, 1, 2)
        // differs between them.
        lineChart1 = new NoiseLineChart(mChartHeartRate, getContext(), 0);
        lineChart2 = new NoiseLineChart(mChartValve, getContext(), 1);
        lineChart3 = new NoiseLineChart(mChartCoronaryArtery, getContext(), 2);

        // Registered after all three chart wrappers exist, so resNoiseInfo never finds one unset.
        HealthDataManager.getInstance().addHeartSpectrumInfoCallback(this);
    }

    @OnClick({R.id.btn_look_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_look_more:
                HealthDataManager.getInstance().notifyLoadMoreData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HealthDataManager.getInstance().removeHeartSpectrumInfoCallback(this);
    }

    @Override
    public void resNoiseInfo(List<NoiseData> list_Datas, String dateFormatterTo) {
        // Only the page the user is viewing redraws. Other pages keep what they last showed.
        if (getUserVisibleHint()) {
            // A null list shows the empty state. An empty but non-null list is still handed to all
            // three charts.
            if (list_Datas == null) {
                showEmpty(true);
            } else {
                showEmpty(false);
                lineChart1.UpdateLineData(list_Datas, dateFormatterTo);
                lineChart2.UpdateLineData(list_Datas, dateFormatterTo);
                lineChart3.UpdateLineData(list_Datas, dateFormatterTo);
                // Registers the view with the pager again after the chart content has changed.
                vp.setObjectForPosition(rootView, fragmentID);
            }
        }
    }

    /**
     * Toggling the container hides or shows all three charts at once, so the charts themselves are
     * never toggled one by one.
     */
    private void showEmpty(boolean isShow) {
        if (isShow) {
            tv_NoData.setVisibility(View.VISIBLE);
            llty_chart.setVisibility(View.GONE);
        } else {
            tv_NoData.setVisibility(View.GONE);
            llty_chart.setVisibility(View.VISIBLE);
        }
    }
}
