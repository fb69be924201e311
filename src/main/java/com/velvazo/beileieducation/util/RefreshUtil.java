/*
 * Gives a TwinklingRefreshLayout the app's RefreshHeader as its pull-down header and the library's
 * LoadingView as its load-more footer, both built from the layout's own context.
 */
package com.velvazo.beileieducation.util;

import com.velvazo.beileieducation.system.widget.RefreshHeader;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

public class RefreshUtil {

    public static void initTwinklingRefreshLayout(TwinklingRefreshLayout twinklingRefreshLayout) {

        twinklingRefreshLayout.setHeaderView(new RefreshHeader(twinklingRefreshLayout.getContext()));
        twinklingRefreshLayout.setBottomView(new LoadingView(twinklingRefreshLayout.getContext()));

    }
}
