/*
 * Shows a stack of blood-pressure cards and lets horizontal flings on a separate view rotate it.
 * onCreate binds the views, wraps the card view in a CardHelper and fills bpDatas with sample
 * data. It then gets an adapter from the helper for the card view and sends touches on `view`
 * through a GestureDetector. The fling listener turns the sign of the horizontal movement into
 * RIGHT or LEFT. doResult then picks a CardHelper style and brings a card to the front.
 */
package com.ralbedor.healthserviceresident.activity.familygroup;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bakerj.infinitecards.InfiniteCardView;
import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.vo.BPData;
import com.ralbedor.healthserviceresident.widget.CardHelper;

import java.util.ArrayList;
import java.util.List;

public class FamilyGroupInfoActivity extends BaseCompatActivity implements View.OnTouchListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_create)
    ImageView tvCreate;
    @BindView(R.id.view)
    InfiniteCardView mCardView;
    private BaseAdapter mAdapter1;
    private CardHelper cardHelper;

    //重写onFling函数来判断具体的滑动方向
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // Only the sign of x decides the direction; a fling with no horizontal change calls
            // nothing.
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            //从左向右滑
            if (x > 0) {
                doResult(RIGHT);
                //从右向左滑
            } else if (x < 0) {
                doResult(LEFT);
            }
            // The fling is reported as consumed even when neither branch ran.
            return true;
        }
    };
    //声明一个手势识别类
    private GestureDetector gestureDetector;

    @BindView(R.id.id_view)
    View view;
    //滑动方向的常量
    final int RIGHT = 0;
    final int LEFT = 1;

    //测试数据
    List<BPData> bpDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_group_info);
        // Binding must happen before mCardView and view are used below, or they would still be
        // null.
        ButterKnife.bind(this);

        cardHelper = new CardHelper(mCardView);


        BPData bpData = new BPData();
        bpData.setId("101498611510284291");
        bpData.setBPRank("0");
        bpData.setHRRank("0");
        bpData.setTestTime("2017-05-25 08:38:00");
        bpData.setHigh(128);
        bpData.setLow(87);
        bpData.setHeartRate(0);
        bpData.setSource("自测");
        bpData.setSubmitTime("2017-05-25 16:39:14");
        // The same BPData object is added eight times, so every card shows the same reading and
        // bpDatas.size() is 8, which passes the size checks in doResult.
        bpDatas.add(bpData);
        bpDatas.add(bpData);
        bpDatas.add(bpData);
        bpDatas.add(bpData);
        bpDatas.add(bpData);
        bpDatas.add(bpData);
        bpDatas.add(bpData);
        bpDatas.add(bpData);

        //模拟心血管档案数据的适配器
        mAdapter1 = cardHelper.getAdapter(this, bpDatas, 1);

        mCardView.setAdapter(mAdapter1);

        gestureDetector = new GestureDetector(this, onGestureListener);
        // Touches on `view` (id_view), not on the card view itself, feed the detector.
        view.setOnTouchListener(this);

        //设置长按事件监听是否有效
        view.setLongClickable(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //返回类中的手势识别类对触屏事件的监听结果
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * RIGHT brings the card at index 1 to the front after setStyle3. LEFT brings the last card
     * (index 7 for eight items) to the front after setStyle1. Stacks of one card or none are left
     * alone.
     */
    public void doResult(int action) {
        //分类讨论需要的手势的切换，然后利用cardView的函数切换卡片的位置
        switch (action) {
            case RIGHT:
                System.out.println("go right");
                if (bpDatas.size() > 1) {
                    cardHelper.setStyle3();
                    mCardView.bringCardToFront(1);
                }
                break;
            case LEFT:
                System.out.println("go left");
                if (bpDatas.size() > 1) {
                    cardHelper.setStyle1();
                    mCardView.bringCardToFront(mAdapter1.getCount() - 1);
                }
                break;
            default:
                break;
        }
    }
}
