// Stand-in for tkrefreshlayout's OnAnimEndListener.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
