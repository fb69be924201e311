/*
 * Shows a search box above a swipeable list of past search terms kept in the SQLite table
 * "search_history", and opens TeacherShowActivity with the chosen term. A term comes either from
 * typing and tapping the action text or from tapping a history row. In both cases any row with the
 * same name is deleted and the term is inserted again, so it gets a new, larger _id and sorts
 * first under "_id desc". Swiping a row offers a delete item, and the list footer clears the whole
 * table. After each change, getSearchData queries again and replaces the adapter.
 */
package com.velvazo.beileieducation.Teacher;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

public class TeacherSearchActivity extends BaseActivity {

    ClearEditText etxtSearch;
    TextView txtSearch;

    TextView historysearch;

    ImageView btnback;
    SwipeMenuListView slvSeach;
    private SimpleCursorAdapter adapter;
    private View footerView;
    private TextView txtclear;
    /**
     * Static, so one helper is shared by every instance of this screen; initUI creates it on first
     * use.
     */
    private static SearchDbHelper dbHelper;
    private SQLiteDatabase db;
    @Override
    protected void initUI() {
        super.initUI();
        ButterKnife.bind(this);
        // The helper is created from the application context, so it does not hold on to this
        // activity even though the field is static.
        if (dbHelper==null)
        {
            dbHelper=SearchDbHelper.getInstance(MyApplication.getApplication());
        }
        // The footer is inflated once with no parent and is attached to the list by getSearchData
        // the first time it runs.
        footerView= LayoutInflater.from(this).inflate(R.layout.search_foorter_item,null);
        txtclear=(TextView)footerView.findViewById(R.id.tv_clear);
        getSearchData();
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // This is the menu's only item, so its index is 0, which is the case the click
                // listener handles.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF,0x00, 0x00)));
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
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index)
                {
                    case  0:
                        List<String> mylist=new ArrayList<>();
                        // The rows are queried again in the same "_id desc" order the adapter
                        // uses, so position maps to the row shown. Example: rows _id 3 "c", 2 "b",
                        // 1 "a", and a swipe on position 1, give "b".
                        Cursor cursor=dbHelper.getReadableDatabase().query("search_history",new  String[]{"_id as _id","searchName"},null,null, null, null,"_id desc");
                        while (cursor.moveToNext())
                        {
                            mylist.add(cursor.getString(cursor.getColumnIndex("searchName")));
                        }
                        cursor.close();
                        String  text=mylist.get(position);//获取点击事件的文本
                        mylist.remove(position);
                        deleteItemData(text);
                        getSearchData();
                        break;
                }
                // false : close the menu; true : not close the menu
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
                // Empty trimmed input turns the action text into a cancel that just closes the
                // screen; the text watcher below sets the matching label.
                if (TextUtils.isEmpty(etxtSearch.getText().toString().trim())){
                   finish();
                }else{
                    // An existing term is deleted and inserted again rather than kept. Example: if
                    // "math" has _id 2 and the highest _id is 5, it comes back as _id 6 and moves
                    // to the top.
                    if (!hasData(etxtSearch.getText().toString().trim()))
                    {
                        insertSearch(etxtSearch.getText().toString().trim());
                    }
                    else
                    {
                        deleteItemData(etxtSearch.getText().toString().trim());
                        insertSearch(etxtSearch.getText().toString().trim());
                    }
                    //开启搜索界面显示结果；
                    Intent intent = new Intent(TeacherSearchActivity.this, TeacherShowActivity.class);
                    intent.putExtra("keyWord", etxtSearch.getText().toString().trim());
                    // Type 1 makes TeacherShowActivity hide its search bar and show the keyword
                    // results.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    // The search screen closes after starting the results screen, so going back
                    // skips it.
                    finish();
                }
            }
        });

        /*获取输入框数据
         */
        etxtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This checks the same trimmed-empty condition as the click handler, so the label
                // always matches what a tap will do.
                if (TextUtils.isEmpty(etxtSearch.getText().toString().trim())){
                    txtSearch.setText("取消");
                }else{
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
                // After everything is deleted, getSearchData sees zero rows and hides the history
                // header and the clear text.
                deleteData();
                getSearchData();
            }
        });
        slvSeach.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //获取显示在点击项中的值
                String searchText=((TextView)view.findViewById(R.id.search)).getText().toString().trim();
                if (!TextUtils.isEmpty(searchText)) {
                    etxtSearch.setText(searchText);
                    deleteItemData(searchText);
                    insertSearch(searchText);
                    //开启搜索界面显示结果；
                    Intent intent = new Intent(TeacherSearchActivity.this, TeacherShowActivity.class);
                    intent.putExtra("keyWord", etxtSearch.getText().toString().trim());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
    /**
     * Rebuilds the adapter from a fresh query, closing the previous one's cursor; with zero rows
     * the history header and the clear control are hidden.
     */
    public  void  getSearchData() {
        SQLiteDatabase db;
        db=dbHelper.getReadableDatabase();
        // The column is aliased to _id because cursor adapters need a column with that name.
        Cursor cursor=db.query("search_history",new String[]{"_id as _id","searchName"},null,null, null, null,"_id desc");
        if (cursor.getCount()==0)
        {
            txtclear.setVisibility(View.GONE);
            historysearch.setVisibility(View.GONE);
        }
        else
        {
            txtclear.setVisibility(View.VISIBLE);
            historysearch.setVisibility(View.VISIBLE);
        }
        if (adapter != null) adapter.changeCursor(null);
        adapter=new SimpleCursorAdapter(this,R.layout.search_item,cursor,new String[]{"searchName"},new  int[]{R.id.search},SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        // getSearchData runs after every change, so this check keeps the footer from being added
        // more than once.
        if (slvSeach.getFooterViewsCount()==0)
        {
            slvSeach.addFooterView(footerView,null,false);
        }
        // The footer is added before setAdapter, which older ListView versions require.
        slvSeach.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    /**
     * Inserts a row without any uniqueness check; callers delete an existing row with the same
     * name first. The writable database is closed after each write and is reopened by the next
     * getReadableDatabase or getWritableDatabase call.
     */
    public  void  insertSearch(String SearchName) {
        ContentValues values=new ContentValues();
        values.put("searchName",SearchName);
        dbHelper.getWritableDatabase().insert("search_history",null,values);

        dbHelper.getWritableDatabase().close();                         //关闭数据库
    }
    /**
     * Exact, case-sensitive match through a bound argument; it only reports whether at least one
     * row exists.
     */
    public  boolean hasData(String  SearchName) {
        SQLiteDatabase db=dbHelper.getReadableDatabase();
        Cursor cursor=db.rawQuery("select _id as _id,searchName from search_history where searchName =?",
                new String[]{SearchName});
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }


    public  void  deleteData() {
        // A null where clause removes every row in the table.
        dbHelper.getWritableDatabase().delete("search_history",null,null);//删除表中所有的数据
        dbHelper.getWritableDatabase().close();                         //关闭数据库
    }
    /**
     * Removes every row whose name equals itemName, so duplicate entries go together.
     */
    public  void  deleteItemData(String itemName) {

        //删除表中指定项数据；
        dbHelper.getWritableDatabase().delete("search_history","searchName=?",new String[]{itemName});
        dbHelper.getWritableDatabase().close();                         //关闭数据库
    }

    /**
     * Bound to the back button; it closes the screen without touching history.
     */
    public void onClick() {
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_search_new;
    }
}
