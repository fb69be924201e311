/*
 * Calls DecimalDigitsInputFilter with one decimal place directly, with no screen, to check which
 * keystrokes it lets through. A null result keeps what was typed and an empty result drops it.
 */
package com.velvazo.beileieducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import com.velvazo.beileieducation.Teacher.filter.DecimalDigitsInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules the screens rest on: the growth-score input filter. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private static CharSequence type(String text, String before) {
        // The text is inserted at the end of before, so the destination start and end both equal
        // its length.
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
        // Inserting at position 0 of 9.5 is accepted, so the limit on decimals depends on where
        // the cursor is.
        assertNull(new DecimalDigitsInputFilter(1).filter("1", 0, 1, new SpannedString("9.5"), 0, 0));
    }
}
