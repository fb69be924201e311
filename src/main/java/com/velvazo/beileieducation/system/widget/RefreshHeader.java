/*
 * Implements the tkrefreshlayout header callbacks on a centered row of a small spinner and a
 * status text. The library drives the states. Reset, called from the constructor, and onFinish
 * both hide the spinner, while startAnim shows it. Each callback only swaps the text and the
 * spinner's visibility.
 */
package com.velvazo.beileieducation.system.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * Pull-to-refresh header: a text telling the state, and a spinner while refreshing.
 */
public class RefreshHeader extends LinearLayout implements IHeaderView {
    private ProgressBar progress;
    private TextView text;

    public RefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progress);
        text = new TextView(context);
        // Raw pixels, not scaled by density.
        text.setPadding(20, 0, 0, 0);
        addView(text);
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // Below a fraction of 1 the text asks the user to keep pulling; at 1 or more it asks them
        // to release.
        text.setText(fraction < 1f ? "下拉刷新" : "释放刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // The text is only reset when the header is released short of 1. At or past 1 the release
        // text stays until another callback replaces it.
        if (fraction < 1f) {
            text.setText("下拉刷新");
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        text.setText("正在刷新...");
        progress.setVisibility(VISIBLE);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        text.setText("刷新完成");
        progress.setVisibility(GONE);
        // Signals the end at once, so the layout can close the header without waiting on any
        // animation here.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        text.setText("下拉刷新");
        progress.setVisibility(GONE);
    }
}
