/*
 * Lays out a header row of weekday labels and six rows of seven day cells, then fills the cells
 * for one month. Each in-month cell's tag holds its date string, and both the mark lookup and
 * click reporting read that tag. Marks live in a map keyed by the same string, so they survive
 * month changes and reappear when their month is shown again. showCalendar, addMarks and
 * removeAllMarks each end by repainting backgrounds from that map.
 */
package com.velvazo.beileieducation.system.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month grid (weeks start on Sunday) with one drawable mark per "yyyy-MM-dd" date. Tapping a day
 * reports its week row, column and date. Shows the current month until showCalendar is called.
 */
public class SignCalendar extends LinearLayout implements View.OnClickListener {
    /**
     * Six weeks of seven covers any month: a 31-day month starting on Saturday ends at index 6 +
     * 30 = 36.
     */
    private final TextView[] cells = new TextView[42];
    /**
     * Maps a date string to a drawable resource. Adding the same date again replaces its drawable.
     */
    private final Map<String, Integer> marks = new HashMap<>();
    private int calendarMonth;
    private OnCalendarClickListener listener;

    public SignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 40 dp per row, converted to pixels.
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        for (int r = 0; r < 7; r++) {
            LinearLayout row = new LinearLayout(context);
            addView(row);
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                row.addView(cell, new LayoutParams(0, height, 1));
                if (r == 0) {
                    // The columns start on Sunday, matching the offset computed from DAY_OF_WEEK
                    // in showCalendar.
                    cell.setText("日一二三四五六".substring(c, c + 1));
                    cell.setTextColor(Color.GRAY);
                } else {
                    // The header row is skipped, so grid row r fills cells from index (r - 1) * 7.
                    // Only day cells get the click listener.
                    cells[(r - 1) * 7 + c] = cell;
                    cell.setOnClickListener(this);
                }
            }
        }
        Calendar now = Calendar.getInstance();
        // Converts to this class's conventions: year minus 1900, 1-based month, and today's day
        // highlighted.
        showCalendar(now.get(Calendar.YEAR) - 1900, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Number of days in a month; year is minus 1900 and month 0-based, as in java.util.Date.
     */
    public int getDateNum(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time's fields, so only the year, month and day set next decide
        // the date.
        c.clear();
        c.set(year + 1900, month, 1);
        // For February 2024 (year 124, month 1) this returns 29.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Shows the month of the given year (minus 1900) and 1-based month, with day highlighted.
     */
    public void showCalendar(int year, int month, int day) {
        // Stored 1-based, as getCalendarMonth returns it.
        calendarMonth = month;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year + 1900, month - 1, 1);
        // Sunday gives 0 and Saturday 6. If the 1st is a Wednesday, first is 3 and cells 0 to 2
        // stay blank.
        int first = c.get(Calendar.DAY_OF_WEEK) - 1;
        int num = getDateNum(year, month - 1);
        for (int i = 0; i < cells.length; i++) {
            // Day number for cell i: with first = 3, cell 3 is day 1 and cell 9 is day 7.
            int d = i - first + 1;
            boolean inMonth = d >= 1 && d <= num;
            // Gives strings like "2024-03-05". Out-of-month cells get a null tag, which onClick
            // ignores.
            cells[i].setTag(inMonth ? String.format(Locale.US, "%d-%02d-%02d", year + 1900, month, d) : null);
            cells[i].setText(inMonth ? String.valueOf(d) : "");
            // Every cell's color is set on each call, so a highlight from an earlier month does
            // not linger.
            cells[i].setTextColor(d == day ? Color.RED : Color.BLACK);
        }
        showMarks();
    }

    /**
     * The 1-based month shown.
     */
    public int getCalendarMonth() {
        return calendarMonth;
    }

    public void addMarks(List<String> dates, int drawableRes) {
        for (String date : dates) {
            marks.put(date, drawableRes);
        }
        showMarks();
    }

    public void removeAllMarks() {
        marks.clear();
        showMarks();
    }

    private void showMarks() {
        for (TextView cell : cells) {
            // A tag-less cell or an unmarked date gets resource 0, which clears the background.
            Integer res = marks.get(cell.getTag());
            cell.setBackgroundResource(res == null ? 0 : res);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            // Index among the 42 day cells. Row counts day rows from 0, so cell 10 reports row 1,
            // column 3.
            int i = Arrays.asList(cells).indexOf(v);
            listener.onCalendarClick(i / 7, i % 7, (String) v.getTag());
        }
    }

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }
}
