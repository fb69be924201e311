// Stand-in for com.classic.common.MultipleStatusView: content, empty, error and no-network states with a retry listener.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusView extends RelativeLayout {
    private TextView emptyView, errorView, noNetworkView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == emptyView || child == errorView || child == noNetworkView ? GONE : VISIBLE);
        }
    }

    public void showEmpty() {
        emptyView = show(emptyView, "暂无数据", false);
    }

    public void showError() {
        errorView = show(errorView, "加载失败，点击重试", true);
    }

    public void showNoNetwork() {
        noNetworkView = show(noNetworkView, "网络不可用，点击重试", true);
    }

    private TextView show(TextView view, String text, boolean retry) {
        if (view == null) {
            view = new TextView(getContext());
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            if (retry) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onRetryClickListener != null) onRetryClickListener.onClick(v);
                    }
                });
            }
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(getChildAt(i) == view ? VISIBLE : GONE);
        }
        return view;
    }
}
