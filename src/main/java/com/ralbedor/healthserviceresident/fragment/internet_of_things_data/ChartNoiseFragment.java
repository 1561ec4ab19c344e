/*
 * Shows one page of heart murmur data as three stacked line charts inside the date pager that a
 * HeartSpectrumFragment parent owns. onCreate takes the position and the pager, onCreateView
 * inflates the layout with the chart container hidden, and onActivityCreated builds one
 * NoiseLineChart per chart before subscribing to HealthDataManager. Each resNoiseInfo call sends
 * the same list to all three wrappers, then reveals the container and gives the view to the pager
 * again. The look-more button only asks the manager for more data, and the subscription ends in
 * onDestroy.
 */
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
     * Key for the page position that newInstance puts into the arguments.
     */
    private static final String ARG_POSITION = "param2";
    /**
     * Pager position read in onCreate, 0 when no arguments were given.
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

    /**
     * The three wrappers below each drive one of the LineChart fields and are all created before
     * the callback is registered.
     */
    private NoiseLineChart heartRateChart;
    private NoiseLineChart valveChart;
    private NoiseLineChart coronaryArteryChart;
    private CustomViewPager vp;

    public ChartNoiseFragment() {
    }

    /**
     * The position goes into the arguments, so the FragmentManager keeps it when it recreates the
     * fragment. The given fragment is the parent (its child FragmentManager holds this page) and
     * supplies the pager through getParentFragment().
     */
    public static ChartNoiseFragment newInstance(Fragment fragment, int position) {
        ChartNoiseFragment chartFragment = new ChartNoiseFragment();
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
        // Only the no-data text is visible at first; the chart container stays hidden until a
        // non-null list arrives.
        showEmpty(true);
        vp.setObjectForPosition(rootView, fragmentID);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The three charts receive the same list. Only the last constructor argument, the plotted
        // value type, differs between them.
        heartRateChart = new NoiseLineChart(mChartHeartRate, getContext(), NoiseLineChart.HEART_RATE);
        valveChart = new NoiseLineChart(mChartValve, getContext(), NoiseLineChart.VALVE);
        coronaryArteryChart = new NoiseLineChart(mChartCoronaryArtery, getContext(), NoiseLineChart.CORONARY_ARTERY);

        // Subscribing only after all three wrappers exist means resNoiseInfo never meets an unset
        // wrapper.
        HealthDataManager.getInstance().addHeartSpectrumInfoCallback(this);
    }

    @OnClick({R.id.btn_look_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_look_more:
                // The charts are not touched here; they change on the next resNoiseInfo call.
                HealthDataManager.getInstance().notifyLoadMoreData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the shared manager from calling into this destroyed fragment.
        HealthDataManager.getInstance().removeHeartSpectrumInfoCallback(this);
    }

    @Override
    public void resNoiseInfo(List<NoiseData> list_Datas, String dateFormatterTo) {
        // Pages not marked visible to the user skip the update and keep their current charts.
        if (getUserVisibleHint()) {
            // Only null counts as no data; an empty list still reveals the container and reaches
            // all three wrappers.
            if (list_Datas == null) {
                showEmpty(true);
            } else {
                showEmpty(false);
                // Each wrapper gets the same list and date string and plots its own value type
                // from it.
                heartRateChart.UpdateLineData(list_Datas, dateFormatterTo);
                valveChart.UpdateLineData(list_Datas, dateFormatterTo);
                coronaryArteryChart.UpdateLineData(list_Datas, dateFormatterTo);
                // Gives the pager this page's root view again after all three charts are filled.
                vp.setObjectForPosition(rootView, fragmentID);
            }
        }
    }

    /**
     * Toggles only the llty_chart container against the no-data text, so the three charts are
     * always shown or hidden together.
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
