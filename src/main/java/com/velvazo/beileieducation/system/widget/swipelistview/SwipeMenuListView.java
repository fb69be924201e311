/*
 * Wraps the caller's adapter so every row view becomes a MenuRow: the adapter's view plus buttons
 * built from a SwipeMenu that the creator fills when the row is made. onTouchEvent turns a mostly
 * horizontal drag on such a row into a scroll of that row, clamped between closed and the menu's
 * width. On release it snaps the row open or shut. openRow tracks the row left open, which the
 * next touch-down closes. Button taps reach the listener with the row's position and the item
 * index.
 */
package com.velvazo.beileieducation.system.widget.swipelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose adapter rows get a menu from the creator. Swiping a row sideways (left for
 * direction 1, right for -1) reveals the menu; tapping a menu item calls the listener with the
 * adapter position. Headers and footers get no menu.
 */
public class SwipeMenuListView extends ListView {
    /**
     * Minimum drag in pixels before a move can become a swipe, taken from the platform's scaled
     * touch slop.
     */
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * 1 puts the menu on the right and opens it with a leftward drag; -1 is the mirror image.
     * MenuRow.onLayout reads this field, so a change shows at a row's next layout.
     */
    private int direction = 1;
    private float downX;
    private float downY;
    /**
     * The row's scrollX when the swipe was recognized. Later moves add their offset to it.
     */
    private int startScroll;
    private boolean swiping;
    /**
     * Row under the current touch-down, or null if the touch did not land on a MenuRow.
     */
    private MenuRow touchRow;
    /**
     * Row left open by the last swipe, closed and cleared on the next touch-down or by a menu tap
     * whose listener returns false.
     */
    private MenuRow openRow;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Must be set before the list asks for row views, since getView calls it for each new row.
     */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setSwipeDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        // The wrapper forwards count, items and ids unchanged, so the positions the listener sees
        // are the caller adapter's positions.
        super.setAdapter(new BaseAdapter() {
            {
                // Relays the inner adapter's change notices, so the ListView refreshes when the
                // caller notifies its own adapter.
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MenuRow row = (MenuRow) convertView;
                // The recycled row's content is offered to the caller's adapter as its
                // convertView, so the adapter's own recycling still works.
                View content = adapter.getView(position, row == null ? null : row.getChildAt(0), parent);
                // If the adapter reused that content, the row and its menu are kept. Otherwise a
                // new row with a freshly created menu wraps the new view.
                if (row == null || row.getChildAt(0) != content) {
                    SwipeMenu menu = new SwipeMenu();
                    menuCreator.create(menu);
                    row = new MenuRow(content, menu);
                }
                // Set on every bind because recycled rows move between positions. The scroll reset
                // makes every bound row start closed.
                row.position = position;
                row.scrollTo(0, 0);
                return row;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                // Off any row, pointToPosition gives -1 and getChildAt gets an out-of-range index.
                // Header and footer views are not MenuRows. In all these cases touchRow ends up
                // null.
                View v = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                touchRow = v instanceof MenuRow ? (MenuRow) v : null;
                // Any open row closes on every touch-down, including the row a new swipe starts
                // on.
                if (openRow != null) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which is the scroll direction that reveals
                // a right-side menu.
                float dx = downX - ev.getX();
                // Claims the gesture only once it is past the slop and more horizontal than
                // vertical, so vertical drags still scroll the list.
                if (!swiping && touchRow != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    startScroll = touchRow.getScrollX();
                    // A cancel copy makes the ListView drop the press and scroll tracking it began
                    // at touch-down, so neither an item click nor a list scroll comes from this
                    // gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    int open = direction * touchRow.menuWidth;
                    // Clamps to [0, open] or [open, 0]. With a 300 px menu and direction 1, dx 120
                    // gives 120, dx 400 gives 300 and dx -50 gives 0.
                    int x = Math.max(Math.min(0, open), Math.min(Math.max(0, open), (int) (startScroll + dx)));
                    touchRow.scrollTo(x, 0);
                    // Consumed, so the ListView never sees the swipe's moves.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Snaps open past half the menu: with a 300 px menu, a 160 px scroll (320 >
                    // 300) opens it, while 150 px (300 is not greater) closes it.
                    boolean opened = Math.abs(touchRow.getScrollX()) * 2 > touchRow.menuWidth;
                    touchRow.scrollTo(opened ? direction * touchRow.menuWidth : 0, 0);
                    openRow = opened ? touchRow : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A row: the adapter's view at full width, then the menu buttons just outside it on the side
     * the swipe uncovers.
     */
    private class MenuRow extends ViewGroup implements View.OnClickListener {
        final SwipeMenu menu;
        /**
         * Sum of the item widths, which is the scroll distance that fully shows the menu.
         */
        int menuWidth;
        /**
         * Position last bound in getView, reported on button taps.
         */
        int position;

        MenuRow(View content, SwipeMenu menu) {
            super(content.getContext());
            this.menu = menu;
            addView(content);
            // Children after index 0 are the buttons in item order. onMeasure, onLayout and
            // onClick index them by i - 1.
            for (SwipeMenuItem item : menu.items) {
                TextView button = new TextView(getContext());
                button.setBackground(item.background);
                button.setText(item.title);
                button.setTextSize(item.titleSize);
                button.setTextColor(item.titleColor);
                button.setGravity(Gravity.CENTER);
                button.setOnClickListener(this);
                addView(button);
                menuWidth += item.width;
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            View content = getChildAt(0);
            // The content gets exactly the list's width, and its own height rule applied to the
            // parent's height spec.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height));
            int height = content.getMeasuredHeight();
            for (int i = 1; i < getChildCount(); i++) {
                // Each button is exactly its item's width and the content's height.
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(menu.items.get(i - 1).width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            // The row is only as wide as the list, so the buttons lie outside its bounds until it
            // scrolls.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            getChildAt(0).layout(0, 0, r - l, b - t);
            // With direction 1 the buttons start at the right edge; with -1 they end at the left
            // edge. Example: width 1080 and two 150 px items with direction 1 are placed at
            // 1080–1230 and 1230–1380, and a scrollX of 300 shows them at 780–1080.
            int x = direction == 1 ? r - l : -menuWidth;
            for (int i = 1; i < getChildCount(); i++) {
                View button = getChildAt(i);
                button.layout(x, 0, x + button.getMeasuredWidth(), b - t);
                x += button.getMeasuredWidth();
            }
        }

        @Override
        public void onClick(View v) {
            // Subtracting 1 skips the content view. A false return closes the row; a true one
            // leaves it open.
            if (!onMenuItemClickListener.onMenuItemClick(position, menu, indexOfChild(v) - 1)) {
                scrollTo(0, 0);
                openRow = null;
            }
        }
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
