package com.velvazo.beileieducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.SpannedString;

import com.velvazo.beileieducation.Children.db.SearchDbHelper;
import com.velvazo.beileieducation.Teacher.filter.DecimalDigitsInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules the screens rest on: the growth-score input filter and the search-history database. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static CharSequence type(String text, String before) {
        return new DecimalDigitsInputFilter(1).filter(text, 0, text.length(), new SpannedString(before), before.length(), before.length());
    }

    @Test
    public void growthScoreFilterKeepsOneDecimal() {
        assertNull(type("9", ""));
        assertEquals("", type(".", ""));
        assertNull(type(".", "9"));
        assertNull(type("5", "9."));
        assertEquals("", type("5", "9.5"));
        assertEquals("", type(".", "9.5"));
        assertEquals("", type(",", "9."));
        assertNull(new DecimalDigitsInputFilter(1).filter("1", 0, 1, new SpannedString("9.5"), 0, 0));
    }

    @Test
    public void searchHistoryTableStoresTerms() {
        SearchDbHelper.ReSetDB();
        SQLiteDatabase db = SearchDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("insert into search_history(searchName) values(?)", new Object[]{"美术"});
        db.execSQL("insert into search_history(searchName) values(?)", new Object[]{"书法"});
        Cursor c = db.rawQuery("select searchName from search_history order by _id desc", null);
        c.moveToFirst();
        assertEquals("书法", c.getString(0));
        assertEquals(2, c.getCount());
        c.close();
        SearchDbHelper.getInstance(RuntimeEnvironment.getApplication()).onUpgrade(db, 1, 2);
        assertEquals(0, db.rawQuery("select * from search_history", null).getCount());
        SearchDbHelper.getInstance(RuntimeEnvironment.getApplication()).closeDB();
    }
}
