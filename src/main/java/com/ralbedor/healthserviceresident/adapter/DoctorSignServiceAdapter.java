/*
 * Lists service items grouped by category, each with a checkbox, and reports the totals of the
 * selection. The constructor flattens the categories into three parallel lists (item, category
 * name and checked flag) that share one index. Row clicks and selectAllOrNot change the flags, and
 * onCheckChanged then redraws and sends the count and both price sums to the registered listener.
 * getCheckTypes and both price totals are computed from getSelectItems, so they match the checked
 * rows.
 */
package com.ralbedor.healthserviceresident.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.vo.ServiceItems;
import com.ralbedor.healthserviceresident.vo.ServicePackageData;

import java.util.ArrayList;
import java.util.List;

/**
 * 签约服务价格项列表：每个服务类别下列出其服务项，可勾选并合计一年的价格。
 * isShowOnly 为 true 时只展示，不可勾选。
 */
public class DoctorSignServiceAdapter extends BaseAdapter {
    private final Context context;
    private final boolean isShowOnly;
    /**
     * items, typeNames and checks are parallel: index i in each describes the same row. They are
     * filled only in the constructor, so they always have the same length.
     */
    private final List<ServicePackageData> items = new ArrayList<>();
    private final List<String> typeNames = new ArrayList<>();
    private final List<Boolean> checks = new ArrayList<>();
    private DoctorSignServiceAdapterInterface adapterInterface;

    public interface DoctorSignServiceAdapterInterface {
        void treatmentResult(String totalOldPrice, String totalPrice, int itemCheckCount, boolean isCheckAll);
    }

    public DoctorSignServiceAdapter(Context context, List<ServiceItems> serviceItems, boolean isShowOnly) {
        this.context = context;
        this.isShowOnly = isShowOnly;
        for (ServiceItems type : serviceItems) {
            // A category with no item list adds no rows, so its name never appears.
            if (type.getServicePackages() == null) {
                continue;
            }
            for (ServicePackageData item : type.getServicePackages()) {
                items.add(item);
                typeNames.add(type.getName());
                checks.add(false);
            }
        }
    }

    public void setDoctorSignServiceAdapterInterface(DoctorSignServiceAdapterInterface adapterInterface) {
        this.adapterInterface = adapterInterface;
    }

    /**
     * Sets every flag, then reports once through onCheckChanged.
     */
    public void selectAllOrNot(boolean checkAll) {
        for (int i = 0; i < checks.size(); i++) {
            checks.set(i, checkAll);
        }
        onCheckChanged();
    }

    public List<ServicePackageData> getSelectItems() {
        List<ServicePackageData> selected = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (checks.get(i)) {
                selected.add(items.get(i));
            }
        }
        return selected;
    }

    /**
     * 已选服务项的模板 id
     */
    public ArrayList<String> getCheckTypes() {
        ArrayList<String> ids = new ArrayList<>();
        for (ServicePackageData item : getSelectItems()) {
            ids.add(item.getTemplateId());
        }
        return ids;
    }

    /**
     * Sums the current prices of the checked items, giving 0.0 when none are checked.
     */
    public double getTotalPrice() {
        double total = 0;
        for (ServicePackageData item : getSelectItems()) {
            total += item.getPrice();
        }
        return total;
    }

    public double getTotalOldPrice() {
        double total = 0;
        for (ServicePackageData item : getSelectItems()) {
            total += item.getOldPrice();
        }
        return total;
    }

    private void onCheckChanged() {
        notifyDataSetChanged();
        if (adapterInterface != null) {
            int count = getSelectItems().size();
            // Prices are passed as text from double; for example, 30.0 and 50.5 give "80.5".
            // isCheckAll requires at least one item, so an empty list never reports all checked.
            adapterInterface.treatmentResult("" + getTotalOldPrice(), "" + getTotalPrice(), count, count == items.size() && count > 0);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ServicePackageData getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_sign_service, parent, false);
        }
        ServicePackageData item = items.get(position);
        TextView tvType = (TextView) convertView.findViewById(R.id.tv_service_type);
        tvType.setText(typeNames.get(position));
        // The category header shows only on the first row of a run with the same name, and
        // String.valueOf lets null names compare as text. Example: names A, A, B show headers on
        // rows 0 and 2.
        boolean firstOfType = position == 0 || !String.valueOf(typeNames.get(position)).equals(String.valueOf(typeNames.get(position - 1)));
        tvType.setVisibility(firstOfType ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_service_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_service_price)).setText("￥" + item.getPrice());
        TextView tvOldPrice = (TextView) convertView.findViewById(R.id.tv_service_old_price);
        tvOldPrice.setText("￥" + item.getOldPrice());
        // Strikes through the old price. setFlags replaces the paint's flags with this one.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_service_item);
        checkBox.setVisibility(isShowOnly ? View.GONE : View.VISIBLE);
        checkBox.setChecked(checks.get(position));
        // The checkbox only mirrors checks. The whole row takes the click, so the box and the flag
        // change together.
        checkBox.setClickable(false);
        if (!isShowOnly) {
            // Each bind sets a new listener, which replaces the one left on a recycled view by its
            // earlier position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time. The lists never change size, so the index
                    // stays valid.
                    checks.set(position, !checks.get(position));
                    onCheckChanged();
                }
            });
        }
        return convertView;
    }
}
