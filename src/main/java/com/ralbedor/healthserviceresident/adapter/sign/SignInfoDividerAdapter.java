/*
 * Renders the expand/collapse toggle row for ExpandFoldFlag items, showing the flag's title and
 * turning the arrow image to match it.
 */
package com.ralbedor.healthserviceresident.adapter.sign;

import android.widget.ImageView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ItemViewDelegate;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ExpandFoldFlag;

/**
 * 展开折叠 recycleview item adapter
 */
public class SignInfoDividerAdapter implements ItemViewDelegate<Object>{
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_service_bag_divider ;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof ExpandFoldFlag;
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        final ExpandFoldFlag expandFoldFlag = (ExpandFoldFlag) data ;
        holder.setText(R.id.tv_loadMore,expandFoldFlag.getTitle());
        final ImageView imageView = holder.getView(R.id.iv_jiantou);
        // The direction comes from the title text: a title containing "展开" (expand) turns the
        // arrow 180 degrees, and any other title leaves it at 0.
        if(expandFoldFlag.getTitle().contains("展开")){
            imageView.setRotation(180f);
        }else{
            imageView.setRotation(0f);
        }
    }
}
