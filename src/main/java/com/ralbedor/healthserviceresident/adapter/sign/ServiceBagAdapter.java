/*
 * Renders a parent service bag row in the sign-up list. isForViewType accepts only ServiceBagBean
 * items flagged as parent bags, and convert fills the checkbox background, name, price line and
 * intro from that bean. The bean's history flag swaps the checkbox for a green circle and hides
 * the selection count, and its expand flag decides whether the name is clamped.
 */
package com.ralbedor.healthserviceresident.adapter.sign;

import android.widget.CheckBox;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ItemViewDelegate;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ServiceBagBean;

public class ServiceBagAdapter implements ItemViewDelegate<Object> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_sign_service_bag_intro_withcheck;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Starts false, so non-ServiceBagBean items and child bags are left for other delegates
        // such as SubServiceBagAdapter.
        boolean result = false;
        if(item instanceof ServiceBagBean){
            ServiceBagBean serviceBagBean = (ServiceBagBean)item ;
            if(serviceBagBean.isParentBag()){
                result = true ;
            }
        }
        return result;
    }

    @Override
    public void convert(ViewHolder holder, final Object data, int position) {
        // The cast is unguarded and depends on isForViewType having accepted only ServiceBagBean
        // items.
        final ServiceBagBean serviceBagBean = (ServiceBagBean)data;

        final CheckBox checkBox = holder.getView(R.id.cb_signService);
        if(serviceBagBean.isShowForHistory()){ //签约流程带出来的服务包修改
            checkBox.setBackgroundResource(R.drawable.bg_circle_green);
            holder.setVisible(R.id.tv_check_count_info,false);
        }else {
            // The check state is shown only through the background drawable.
            checkBox.setBackgroundResource(serviceBagBean.isCheck() ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
            holder.setVisible(R.id.tv_check_count_info,true);
        }
        holder.setText(R.id.tv_check_count_info,"已选1/3项");

        final TextView tvIntro = holder.getView(R.id.tv_service_bag_name);
        tvIntro.setText(serviceBagBean.getName());
        // Expanded rows show the whole name; collapsed rows cut it to two lines.
        if(serviceBagBean.isExpandView()){
            tvIntro.setMaxLines(Integer.MAX_VALUE);
        }else{
            tvIntro.setMaxLines(2);
        }
        // For example, a total price of 100 and a discount of 20 give "整包价格：100元  已优惠：20元".
        String subBagpriceStr = "整包价格：" + serviceBagBean.getTotalPrice() + "元" + "  " + "已优惠：" + serviceBagBean.getDiscountAmount() +"元" ;
        holder.setText(R.id.tv_service_bag_price,subBagpriceStr);
        holder.setText(R.id.tv_service_bag_intro,serviceBagBean.getIntro());
    }
}
