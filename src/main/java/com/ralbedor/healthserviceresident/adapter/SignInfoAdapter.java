/*
 * Flattens service bags into recycler rows and handles checking, expanding and lazy loading of
 * each bag's children. buildRows fills mDatas bag by bag, in this order: the bag's row, its
 * sub-bags, its items, then an expand/fold row. For each row it records in owners the index of the
 * bag it belongs to. An observer reruns buildRows on every notifyDataSetChanged, so the list is
 * redrawn by changing flags on the beans and then notifying. onRowClick acts according to the
 * row's type, and getCheckBag reads the final selection back from bags.
 */
package com.ralbedor.healthserviceresident.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.adapter.sign.ServiceBagAdapter;
import com.ralbedor.healthserviceresident.adapter.sign.SignInfoDividerAdapter;
import com.ralbedor.healthserviceresident.adapter.sign.SubServiceBagAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ExpandFoldFlag;
import com.ralbedor.healthserviceresident.vo.yuanyousign.GetSignPriceBean;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ServiceBagBean;
import com.ralbedor.healthserviceresident.vo.yuanyousign.ServiceItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务包列表。每个服务包一行，其下是子服务包与服务项（展开时可见），最后是展开/收起行。
 * checkable 为 false 时是签约记录，只展示。勾选的服务包整包签约；未勾选服务包下勾选的服务项单独签约。
 */
public class SignInfoAdapter extends MultiItemTypeAdapter<Object> {
    /**
     * Display flags are set on the caller's beans in place: buildRows sets history and expand
     * flags, and clicks set check and expand flags.
     */
    private final List<ServiceBagBean> bags;
    private final boolean checkable;
    /**
     * 每一行所属服务包在 bags 中的序号
     */
    private final List<Integer> owners = new ArrayList<>();
    private ISignInfoAdapterInterface iSignInfoAdapterInterface;

    public interface ISignInfoAdapterInterface {
        void isCheckAll(boolean isCheckAll);

        /**
         * 服务包的子项还没有加载，position 是它在列表数据中的序号
         */
        void loadMoreButtonClick(int position, ServiceBagBean serviceBagBean);
    }

    public SignInfoAdapter(Context context, List<ServiceBagBean> bags, boolean checkable) {
        super(context, new ArrayList<Object>());
        this.bags = bags;
        this.checkable = checkable;
        addItemViewDelegate(new ServiceBagAdapter());
        addItemViewDelegate(new SubServiceBagAdapter());
        addItemViewDelegate(new SignInfoDividerAdapter());
        buildRows();
        // Every notifyDataSetChanged call rebuilds the rows from bags, so the rows always reflect
        // the current expand and check state.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                buildRows();
            }
        });
    }

    public void setiSignInfoAdapterInterface(ISignInfoAdapterInterface iSignInfoAdapterInterface) {
        this.iSignInfoAdapterInterface = iSignInfoAdapterInterface;
    }

    private void buildRows() {
        mDatas.clear();
        owners.clear();
        if (bags == null) {
            return;
        }
        for (int i = 0; i < bags.size(); i++) {
            ServiceBagBean bag = bags.get(i);
            bag.setParentBag(true);
            // In non-checkable mode, every row is marked for history display.
            bag.setShowForHistory(!checkable);
            addRow(bag, i);
            boolean hasChildren = false;
            if (bag.getSubBags() != null) {
                for (ServiceBagBean sub : bag.getSubBags()) {
                    sub.setParentBag(false);
                    sub.setShowForHistory(!checkable);
                    // Children take the bag's expand flag on every rebuild, so toggling the bag's
                    // flag alone expands or folds them.
                    sub.setExpandView(bag.isExpandView());
                    addRow(sub, i);
                    hasChildren = true;
                }
            }
            if (bag.getItems() != null) {
                for (ServiceItemBean item : bag.getItems()) {
                    item.setShowForHistory(!checkable);
                    item.setExpandView(bag.isExpandView());
                    addRow(item, i);
                    hasChildren = true;
                }
            }
            // A checkable list always gets a fold row, even for a bag whose children are not
            // loaded yet, because clicking that row loads them. Example: a bag with two items
            // gives four rows: the bag, the two items and the flag.
            if (checkable || hasChildren) {
                ExpandFoldFlag flag = new ExpandFoldFlag();
                flag.setTitle(bag.isExpandView() ? "收起" : "展开详情");
                addRow(flag, i);
            }
        }
    }

    private void addRow(Object row, int owner) {
        mDatas.add(row);
        owners.add(owner);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        View checkBox = holder.getView(R.id.cb_signService);
        if (checkBox != null) {
            checkBox.setClickable(false);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRowClick(position);
            }
        });
    }

    private void onRowClick(int position) {
        Object row = mDatas.get(position);
        ServiceBagBean bag = bags.get(owners.get(position));
        if (row instanceof ExpandFoldFlag) {
            // For a bag with no items and no sub-bags, when a listener is registered, the bag is
            // marked expanded and the listener is asked to load its children; the listener
            // receives the bag's index in bags. Otherwise expansion simply toggles.
            if (bag.getItems() == null && bag.getSubBags() == null && iSignInfoAdapterInterface != null) {
                bag.setExpandView(true);
                iSignInfoAdapterInterface.loadMoreButtonClick(owners.get(position), bag);
            } else {
                bag.setExpandView(!bag.isExpandView());
            }
            notifyDataSetChanged();
        } else if (checkable && row == bag) {
            bag.setCheck(!bag.isCheck());
            notifyDataSetChanged();
            if (iSignInfoAdapterInterface != null) {
                // Only bag toggles report the all-checked state.
                iSignInfoAdapterInterface.isCheckAll(isAllBagsChecked());
            }
        } else if (checkable && row instanceof ServiceItemBean) {
            ServiceItemBean item = (ServiceItemBean) row;
            item.setCheck(!item.isCheck());
            notifyDataSetChanged();
        }
    }

    private boolean isAllBagsChecked() {
        for (ServiceBagBean bag : bags) {
            if (!bag.isCheck()) {
                return false;
            }
        }
        // An empty bag list counts as not all checked.
        return !bags.isEmpty();
    }

    /**
     * 全部服务包（及已加载的服务项）勾选或取消
     */
    public void checkAllOrNoItems(boolean check) {
        // Only top-level bags and their loaded items change; sub-bags are left as they were.
        for (ServiceBagBean bag : bags) {
            bag.setCheck(check);
            if (bag.getItems() != null) {
                for (ServiceItemBean item : bag.getItems()) {
                    item.setCheck(check);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 计价请求：勾选的服务包 id，以及未勾选服务包下勾选的服务项 id
     */
    public GetSignPriceBean getCheckBag(String idCard, String leaderId, String groupId) {
        List<String> bagIds = new ArrayList<>();
        List<String> itemIds = new ArrayList<>();
        // Example: bag A is checked and has items, and bag B is unchecked with items x (checked)
        // and y. serviceBags holds A's id and serviceItems holds only x's id; A's items are not
        // sent separately.
        for (ServiceBagBean bag : bags) {
            if (bag.isCheck()) {
                bagIds.add(bag.getID());
            } else if (bag.getItems() != null) {
                for (ServiceItemBean item : bag.getItems()) {
                    if (item.isCheck()) {
                        itemIds.add(item.getItem().getID());
                    }
                }
            }
        }
        GetSignPriceBean bean = new GetSignPriceBean();
        bean.setIdCard(idCard);
        bean.setLeaderId(leaderId);
        bean.setGroupId(groupId);
        bean.setServiceBags(bagIds);
        bean.setServiceItems(itemIds);
        return bean;
    }
}
