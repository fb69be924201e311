package com.velvazo.beileieducation.util;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import com.velvazo.beileieducation.Teacher.filter.DecimalDigitsInputFilter;

public class ScoreUtil {
    /**
     * Allows at most one decimal place and three characters in total, e.g. "9.5" or "10".
     */
    public static void initScoresFilterForTen(EditText etScores) {
        etScores.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1), new InputFilter.LengthFilter(3)});
    }

    /**
     * Shows a toast and returns false when the score is empty, not a number or above 10. The
     * value is not checked against a lower bound.
     */
    public static boolean checkScoresForTen(Context context, String score, String scoreName) {
        if (StringUtils.isEmpty(score)) {
            ToastUtil.showShortToast(context, "请输入" + scoreName + "分数");
            return false;
        }
        // A string that is not a number, such as ".", gets the same toast as a score above 10.
        float fscore;
        try {
            fscore = Float.valueOf(score);
        } catch (NumberFormatException e) {
            fscore = Float.NaN;
        }
        if (fscore > 10 || Float.isNaN(fscore)) {
            ToastUtil.showShortToast(context, scoreName + "分数为十分制，请正确填写");
            return false;
        }
        return true;
    }
}
