/*
 * Renders child rows under a parent bag: sub service bags that are not parent bags, and single
 * ServiceItemBean entries. convert copies the checkbox state, name, price text and intro from
 * whichever type arrives into local values, then writes them to the shared layout in one pass.
 * Rows folded away by the bean's expand flag are collapsed through setVisibility. On sub bags a
 * details link opens ServiceBagIntroActivity with the bean that was stored as the link's tag.
 */
package com.ralbedor.healthserviceresident.adapter.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.activity.doctorsign.ServiceBagIntroActivity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ItemViewDelegate;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ServiceBagBean;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ServiceItemBean;

public class SubServiceBagAdapter implements ItemViewDelegate<Object> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.sub_item_sign_service_bag_intro_withcheck ;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Non-parent ServiceBagBean and any ServiceItemBean give true; anything else gives false,
        // so parent bags and divider flags go to the other delegates.
        boolean result = true;
        if(item instanceof ServiceBagBean){
            ServiceBagBean serviceBagBean = (ServiceBagBean)item ;
            if(serviceBagBean.isParentBag()){
                result = false ;
            }
        }else if(item instanceof ServiceItemBean){
            result = true ;
        }else{
            result = false ;
        }
        return result;
    }

    @Override
    public void convert(final ViewHolder holder, final Object data, int position) {
        final CheckBox checkBox = holder.getView(R.id.cb_signService);
        // These defaults are what gets displayed if data is neither type: an unchecked row with
        // empty texts.
        boolean isShowForHistory = false ;
        boolean isCheck = false ;
        String bagName = "" ;
        String priceStr = "" ;
        String intro = "" ;
        if(data instanceof ServiceBagBean){
            ServiceBagBean serviceBagBean = (ServiceBagBean)data;
            setVisibility(holder.getConvertView(),serviceBagBean.isExpandView());
            isShowForHistory = serviceBagBean.isShowForHistory() ;
            isCheck = serviceBagBean.isCheck() ;
            bagName = serviceBagBean.getName();
            // Sub bags show no number of their own, because their price is counted in the parent
            // bag.
            priceStr = "价格已包含在父服务包中";
            intro = serviceBagBean.getIntro();


            //用于在点击“子服务包详情的时候跳转”
            holder.setTag(R.id.tv_sign_info_item,serviceBagBean);
            // The details link is shown only when the sub bag has service items or nested sub
            // bags; otherwise it is GONE.
            if(serviceBagBean.getItems() != null && serviceBagBean.getItems().size() > 0){
                holder.setVisibleOrGone(R.id.tv_sign_info_item,true);
            }else if(serviceBagBean.getSubBags() != null && serviceBagBean.getSubBags().size() > 0){
                holder.setVisibleOrGone(R.id.tv_sign_info_item,true);
            }else{
                holder.setVisibleOrGone(R.id.tv_sign_info_item,false);
            }
        }else if(data instanceof ServiceItemBean){
            ServiceItemBean serviceItemBean = (ServiceItemBean)data ;
            setVisibility(holder.getConvertView(),serviceItemBean.isExpandView());
            isShowForHistory = serviceItemBean.isShowForHistory() ;
            isCheck = serviceItemBean.isCheck();
            bagName = serviceItemBean.getItem().getName() ;
            // For example, an item priced 30 gives "价格：30元 (单独服务项没有优惠)".
            priceStr = "价格：" + serviceItemBean.getItem().getPrice() + "元 (单独服务项没有优惠)" ;
            intro = serviceItemBean.getItem().getIntro() ;
            holder.setVisibleOrGone(R.id.iv_service_bag,false);
            holder.setVisibleOrGone(R.id.tv_sign_info_item,false);
        }
        // The bag icon is hidden for both row types.
        holder.setVisibleOrGone(R.id.iv_service_bag,false);
        if(isShowForHistory){
            checkBox.setBackgroundResource(R.drawable.bg_circle_green);
        }else {
            checkBox.setBackgroundResource(isCheck ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
        }
        holder.setText(R.id.tv_service_bag_name,bagName);
        holder.setText(R.id.tv_service_bag_price,priceStr);
        holder.setText(R.id.tv_service_bag_intro,intro);
        holder.setOnClickListener(R.id.tv_sign_info_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is read back from the tapped view's tag set during binding, and a null
                // tag opens nothing.
                ServiceBagBean subServiceBagBean = (ServiceBagBean)view.getTag();
                if(subServiceBagBean != null ){
                    ServiceBagIntroActivity.startActivity(holder.getContext(),subServiceBagBean);
                }

            }
        });
    }

    /**
     * 根据布局是否是显示或展开
     */
    public void setVisibility(View itemView, boolean isVisible){
        // The cast assumes the item view sits in a RecyclerView, which gives its children
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if(isVisible){
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT ;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT ;
            itemView.setVisibility(View.VISIBLE);
        }else{
            // GONE together with zero width and height makes a folded row take no space in the
            // list; expanding restores wrap-content height and full width.
            itemView.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;

        }
        // The changed params are applied again so that the new size takes effect in the next
        // layout.
        itemView.setLayoutParams(param);
    }
}
