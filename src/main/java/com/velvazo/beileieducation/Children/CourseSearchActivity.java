/*
 * Keeps a search-history list in the local SQLite table search_history and shows it newest first,
 * ordered by _id descending. Submitting a keyword, either from the search button or by tapping a
 * history row, first deletes any row with that name and then re-inserts it, so the keyword moves
 * to the top. It then opens ChoiceActivity or ShowActivity based on the "type" extra and closes.
 * The swipe delete action and the footer clear link remove one row or all rows, then call
 * getSearchData to rebuild the list. initUI must set the static dbHelper before any query method
 * runs.
 */
package com.velvazo.beileieducation.Children;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvazo.beileieducation.Children.db.SearchDbHelper;
import com.velvazo.beileieducation.R;
import com.velvazo.beileieducation.application.MyApplication;
import com.velvazo.beileieducation.base.BaseActivity;
import com.velvazo.beileieducation.system.widget.ClearEditText;
import com.velvazo.beileieducation.system.widget.swipelistview.SwipeMenu;
import com.velvazo.beileieducation.system.widget.swipelistview.SwipeMenuCreator;
import com.velvazo.beileieducation.system.widget.swipelistview.SwipeMenuItem;
import com.velvazo.beileieducation.system.widget.swipelistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in initUI and stay null until that call.
     */
    ClearEditText etxtSearch;
    TextView txtSearch;
    TextView historysearch;
    ImageView btnback;
    SwipeMenuListView slvSeach;
    /**
     * Holds 1 or 2 to choose the next screen. Any other value still records the keyword but
     * neither navigates nor finishes.
     */
    private int type;
    private View footerView;
    private TextView txtclear;
    /**
     * The field is static, so one helper built from the application context is shared by every
     * instance of this screen.
     */
    private static SearchDbHelper dbHelper;
    private SQLiteDatabase db;
    private SimpleCursorAdapter adapter;


    /**
     * The binding class wires this to the back button.
     */
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_search_new;
    }

    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        if (dbHelper == null) {
            dbHelper = SearchDbHelper.getInstance(MyApplication.getApplication());
        }
        // When the extra is missing, the value is 1, so the search goes to ChoiceActivity.
        type = getIntent().getIntExtra("type", 1);
        // Inflated once, and added as the list footer by the first getSearchData only.
        footerView = LayoutInflater.from(this).inflate(R.layout.search_foorter_item, null);
        txtclear = (TextView) footerView.findViewById(R.id.tv_clear);
        // Must come after txtclear is looked up, because getSearchData sets its visibility.
        getSearchData();
        // The swipe menu holds a single red delete item, so index 0 in the click handler is that
        // item.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        CourseSearchActivity.this.getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(255, 0, 0)));
                deleteItem.setWidth(150);
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        slvSeach.setMenuCreator(creator);
        slvSeach.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        List<String> strings = new ArrayList<>();
                        // Re-queries with the same ordering as the adapter, so the list position
                        // maps to the row on screen; position 0 is the row with the highest _id.
                        SQLiteDatabase db = dbHelper.getReadableDatabase();
                        // 查询存在searchname的数据，然后放入集合中
                        Cursor cursor = db.query("search_history", new String[]{
                                "_id as _id", "searchName"}, null, null, null, null,
                                "_id desc");
                        while (cursor.moveToNext()) {
                            strings.add(cursor.getString(cursor
                                    .getColumnIndex("searchName")));
                        }
                        cursor.close();
                        String searchName = strings.get(position);
                        strings.remove(position);
                        // Deletes every row with this name, not just the swiped one, then redraws
                        // the list.
                        deleteItemData(searchName);
                        getSearchData();
                        break;
                }
                return false;
            }
        });
        slvSeach.setSwipeDirection(-1);
        slvSeach.setSwipeDirection(1);
        initData();
    }

    private void initData() {
        txtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank box makes the button act as cancel, matching the label set in
                // onTextChanged.
                if (TextUtils.isEmpty(etxtSearch.getText().toString().trim())) {
                    finish();
                } else {
                    // A keyword already in history is deleted and inserted again, so its new row
                    // gets a higher _id and sorts first.
                    if (!hasData(etxtSearch.getText().toString().trim())) {
                        insertSearch(etxtSearch.getText().toString().trim());
                    } else {
                        deleteItemData(etxtSearch.getText().toString().trim());
                        insertSearch(etxtSearch.getText().toString().trim());
                    }
                    if (type == 1) {
                        startActivity(new Intent(CourseSearchActivity.this, ChoiceActivity.class)
                                .putExtra("keyWord", etxtSearch.getText().toString().trim()).putExtra("type", 1));
                        finish();
                    } else if (type == 2) {
                        startActivity(new Intent(CourseSearchActivity.this, ShowActivity.class)
                                .putExtra("keyWord", etxtSearch.getText().toString().trim()).putExtra("type", 1));
                        finish();
                    }
                }
            }
        });
        etxtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label is 取消 while the trimmed text is empty and 搜索 otherwise, in step with
                // the branch the click handler takes.
                if (TextUtils.isEmpty(etxtSearch.getText().toString().trim())) {
                    txtSearch.setText("取消");
                } else {
                    txtSearch.setText("搜索");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txtclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the whole table, then refreshes, which hides the footer link and the
                // header label.
                deleteData();
                getSearchData();
            }
        });

        slvSeach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the keyword from the row's own TextView, not from the cursor.
                TextView textView = (TextView) view.findViewById(R.id.search);
                String historyString = textView.getText().toString().trim();
                if (!TextUtils.isEmpty(historyString)) {
                    etxtSearch.setText(historyString);
                    // Deleting and then inserting moves a reused history entry to the top before
                    // navigating.
                    deleteItemData(historyString);
                    insertSearch(historyString);
                    if (type == 1) {
                        startActivity(new Intent(CourseSearchActivity.this, ChoiceActivity.class)
                                .putExtra("keyWord", etxtSearch.getText().toString().trim()).putExtra("type", 1));
                        finish();
                    } else if (type == 2) {
                        startActivity(new Intent(CourseSearchActivity.this, ShowActivity.class)
                                .putExtra("keyWord", etxtSearch.getText().toString().trim()).putExtra("type", 1));
                        finish();
                    }
                }

            }
        });
    }

    /**
     * Each refresh builds a new adapter over a fresh cursor instead of requerying the old one.
     */
    public void getSearchData() {

        // SimpleCursorAdapter needs a column named _id, hence the "_id as _id" alias in the
        // projection.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // 查询全部搜索记录，按时间倒序显示
        Cursor cursor = db.query("search_history", new String[]{
                "_id as _id", "searchName"}, null, null, null, null,
                "_id desc");
        // An empty history hides both the clear link and the history header.
        if (cursor.getCount() == 0) {
            txtclear.setVisibility(View.GONE);
            historysearch.setVisibility(View.GONE);
        } else {
            txtclear.setVisibility(View.VISIBLE);
            historysearch.setVisibility(View.VISIBLE);
        }

        // The previous adapter's cursor is closed before a new adapter takes over.
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        adapter = new SimpleCursorAdapter(this, R.layout.search_item, cursor, new String[]{"searchName"}, new int[]{R.id.search},
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        // The same footer view serves every refresh, so it is added once.
        if (slvSeach.getFooterViewsCount() == 0) {
            // The footer is added as non-selectable, so taps on it do not reach the item-click
            // listener.
            slvSeach.addFooterView(footerView, null, false);
        }
        slvSeach.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 插入一条搜索记录
     *
     * @param searchName
     */
    public void insertSearch(String searchName) {
        ContentValues values = new ContentValues();
        // 开始组装第一条数据
        values.put("searchName", searchName);
        // Each write method fetches the helper's database and closes it afterward.
        // SQLiteOpenHelper hands back the same open instance on the second call, so that instance
        // is the one closed, and the next call reopens it.
        dbHelper.getWritableDatabase()
                .insert("search_history", null, values);
        dbHelper.getWritableDatabase().close();
    }


    /**
     * 查询是否已存在该搜索记录
     */
    public boolean hasData(String name) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Matches the exact string only; trimming is done by the callers.
        Cursor cursor = db.rawQuery("select _id as _id,searchName from search_history where searchName =?",
                new String[]{name});
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

    /**
     * 删除数据
     */
    public void deleteData() {

        // A null where-clause deletes every row in the table.
        dbHelper.getWritableDatabase().delete("search_history", null, null);
        dbHelper.getWritableDatabase().close();
    }

    /**
     * 删除单条数据
     */
    public void deleteItemData(String searchName) {

        // Removes all rows whose searchName equals the argument, so duplicate rows go together.
        dbHelper.getWritableDatabase().delete("search_history", "searchName=?", new String[]{searchName});
        dbHelper.getWritableDatabase().close();
    }
}
