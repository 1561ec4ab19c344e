/*
 * Shows one service bag's details and lists its contents, where each row is either a single
 * service item or a nested sub-bag. startActivity puts the bag under the "data" extra. onCreate
 * binds the views, then initView reads that extra to fill the header and load dataList, and only
 * after that does initAdapter hand dataList to the list. Tapping the info link on a sub-bag row
 * opens a new instance of this same screen for that sub-bag, so the depth of screens follows the
 * nesting of the data.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.BaseCompatActivity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.CommonAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ServiceBagBean;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ServiceItemBean;
import com.ralbedor.healthserviceresident.widget.recycleviewitemdivider.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ServiceBagIntroActivity extends BaseCompatActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.iv_service_bag)
    ImageView ivServiceBag;
    @BindView(R.id.tv_service_bag_name)
    TextView tvServiceBagName;
    @BindView(R.id.tv_sign_info_item)
    TextView tvSignInfoItem;

    @BindView(R.id.tv_service_bag_price)
    TextView tvServiceBagPrice;
    @BindView(R.id.tv_service_bag_intro)
    TextView tvServiceBagIntro;
    @BindView(R.id.recyclerview_service_bag)
    RecyclerView mRecyclerView;
    private CommonAdapter adapter;
    /**
     * Typed as Object because the list mixes ServiceItemBean and ServiceBagBean rows; convert
     * tells them apart with instanceof.
     */
    private List<Object> dataList = new ArrayList<>();

    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.empty_view_linear)
    LinearLayout emptyViewLinear;

    private ServiceBagBean serviceBagBean;

    /**
     * initView reads the bean back under the same "data" key, so both places must agree on it.
     */
    public static void startActivity(Context context, ServiceBagBean serviceBagBean) {
        Intent intent = new Intent(context, ServiceBagIntroActivity.class);
        intent.putExtra("data", serviceBagBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_bag_intro);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        initView();
        initAdapter();
    }

    private void initView() {
        emptyView.setText(R.string.empty_service_bag_data);

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, serviceBagBean stays null, the header keeps its layout
            // defaults and the list stays empty.
            serviceBagBean = (ServiceBagBean) intent.getSerializableExtra("data");
            if (serviceBagBean != null) {
                toolbarTitle.setText(serviceBagBean.getName());

                tvServiceBagName.setText(serviceBagBean.getName());

                // The header uses the same view ids as the row layout but hides the image and the
                // info link here.
                ivServiceBag.setVisibility(View.GONE);
                tvSignInfoItem.setVisibility(View.GONE);

                // The price line joins the total and the discount, e.g. values 300 and 50 give the
                // total-price label, 300 and the currency word, then the discount label, 50 and
                // the currency word.
                String priceStr = "整包价格：" + serviceBagBean.getTotalPrice() + "元" + "  已优惠：" + serviceBagBean.getDiscountAmount() + "元";

                tvServiceBagPrice.setText(priceStr);

                tvServiceBagIntro.setText(serviceBagBean.getIntro());


                // Items are appended before sub-bags, so with 2 items and 1 sub-bag, rows 0 and 1
                // are items and row 2 is the sub-bag; a null or empty list adds nothing.
                if ((serviceBagBean.getItems() != null) && (serviceBagBean.getItems().size() > 0)) {
                    dataList.addAll(serviceBagBean.getItems());
                }

                if ((serviceBagBean.getSubBags() != null) && (serviceBagBean.getSubBags().size() > 0)) {
                    dataList.addAll(serviceBagBean.getSubBags());
                }
            }
        }
    }

    /**
     * Must run after initView, since the adapter is built over dataList, which initView fills;
     * every row uses the one item layout and convert fills it according to the row type.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider
                (this, LinearLayoutManager.VERTICAL));
        adapter = new CommonAdapter<Object>(this, R.layout.item_sign_service_bag_intro, dataList) {
            @Override
            protected void convert(ViewHolder holder, Object bean, int position) {

                if (bean instanceof ServiceItemBean) {
                    ServiceItemBean serviceItemBean = (ServiceItemBean) bean;
                    // Service item rows read their fields through getItem() and show a fixed note
                    // that single items carry no discount.
                    holder.setText(R.id.tv_service_bag_name, serviceItemBean.getItem().getName());

                    //不需要显示
                    holder.setVisibleOrGone(R.id.iv_service_bag, false);

                    //不需要显示
                    holder.setVisibleOrGone(R.id.tv_sign_info_item, false);

                    String itemPrice = "价格：" + serviceItemBean.getItem().getPrice() + "元(单独服务项没有优惠)";
                    holder.setText(R.id.tv_service_bag_price, itemPrice);

                    holder.setText(R.id.tv_service_bag_intro, serviceItemBean.getItem().getIntro());
                } else if (bean instanceof ServiceBagBean) {
                    ServiceBagBean subServiceBagBean = (ServiceBagBean) bean;
                    holder.setText(R.id.tv_service_bag_name, subServiceBagBean.getName());

                    // The link shows when either list is non-null, even if that list is empty.
                    if (subServiceBagBean.getItems() != null || subServiceBagBean.getSubBags() != null) {
                        holder.setVisibleOrGone(R.id.tv_sign_info_item, true);
                    } else {
                        holder.setVisibleOrGone(R.id.tv_sign_info_item, false);
                    }

                    // The bag is stored as the link's tag so the shared click listener below can
                    // recover which bag this row holds, even after the view is recycled for
                    // another row.
                    holder.setTag(R.id.tv_sign_info_item, subServiceBagBean);

                    String subBagpriceStr = "整包价格：" + subServiceBagBean.getTotalPrice() + "元" + "  已优惠：" + subServiceBagBean.getDiscountAmount() + "元";
                    holder.setText(R.id.tv_service_bag_price, subBagpriceStr);

                    holder.setText(R.id.tv_service_bag_intro, subServiceBagBean.getIntro());
                }
                //默认不显示
                holder.setVisibleOrGone(R.id.iv_service_bag, false);

                // Only sub-bag rows show this link and set its tag; the listener casts the tag
                // back to ServiceBagBean and opens this screen again for it.
                holder.setOnClickListener(R.id.tv_sign_info_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //子服务包情况，跳转其下面的服务项
                        ServiceBagBean subServiceBagBean = (ServiceBagBean) v.getTag();
                        ServiceBagIntroActivity.startActivity(ServiceBagIntroActivity.this, subServiceBagBean);
                    }
                });
            }
        };

        mRecyclerView.setAdapter(adapter);
    }


}
