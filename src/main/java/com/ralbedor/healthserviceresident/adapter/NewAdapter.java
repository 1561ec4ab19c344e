/*
 * Fills a ListView with news rows, each showing a title and a time from the given list. A row view
 * is inflated only when no recycled view is offered.
 */
package com.ralbedor.healthserviceresident.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.vo.NewsData;

import java.util.List;

/**
 * 首页资讯列表：标题与时间
 */
public class NewAdapter extends BaseAdapter {
    private final Context context;
    private final List<NewsData> list;

    public NewAdapter(Context context, List<NewsData> list) {
        this.context = context;
        // The caller's list is stored as given, so its later changes appear after
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public NewsData getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_news, parent, false);
        }
        NewsData news = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_news_title)).setText(news.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_news_time)).setText(news.getTime());
        return convertView;
    }
}
