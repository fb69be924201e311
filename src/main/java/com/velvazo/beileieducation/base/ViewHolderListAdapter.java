/*
 * Generic BaseAdapter over a list of T, with a holder of type H for each row. getView creates a
 * row and its holder only when no recycled view is offered, stores the holder as the view's tag,
 * and on every call passes item, view and holder to refreshView. Subclasses supply the four steps.
 * Callers change the data through addListData and clearListData, then call notifyDataSetChanged
 * themselves.
 */
package com.velvazo.beileieducation.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that inflates each row once, keeps its holder in the view's tag and rebinds it
 * through refreshView.
 */
public abstract class ViewHolderListAdapter<T, H> extends BaseAdapter {
    private LayoutInflater inflater;
    private List<T> listData = new ArrayList<>();

    public ViewHolderListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public List<T> getListData() {
        return listData;
    }

    public void addListData(List<T> data) {
        // data must not be null; the callers shown check this before calling.
        listData.addAll(data);
    }

    public void clearListData() {
        listData.clear();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = listData.get(position);
        H holder;
        if (convertView == null) {
            convertView = getConvertView(item, inflater, position);
            holder = getHolder();
            findView(convertView, holder, item);
            convertView.setTag(holder);
        } else {
            // This cast holds because every view this adapter creates gets its holder set as tag;
            // it assumes a single row type.
            holder = (H) convertView.getTag();
        }
        refreshView(position, item, convertView, holder);
        return convertView;
    }

    protected abstract View getConvertView(T item, LayoutInflater inflater, int position);

    protected abstract H getHolder();

    protected abstract void findView(View convertView, H holder, T item);

    protected abstract void refreshView(int position, T item, View convertView, H holder);
}
