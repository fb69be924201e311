/*
 * Limits how many characters may follow the decimal separator in an EditText. It finds the first
 * '.' or ',' in the current text, then rejects a leading '.', a second separator, and further
 * input after the separator once the fraction is full; anything else is accepted unchanged.
 */
package com.velvazo.beileieducation.Teacher.filter;

import android.text.InputFilter;
import android.text.Spanned;

/*
            限制EditText小数点后可输入的位数。

            第一个参数为即将被输入的字符(CharSequence);
            第二个参数和第三个参数指定被读取被输入字符的范围，比如如果第一参数仅是刚输入的字符，则从开头索引至末尾索引：即从0至source.length() - 1；
            第四个参数为当前EditText已经存在的内容(Spanned);
            第五个参数和第六个参数为当前字符串即将输入的光标位置。
*/
public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    /**
     * Returning null keeps the typed text as is and returning "" drops it; every check looks at
     * dest as it was before this edit.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        //从当前的EditText字符串中获取到小数点的位置
        int dotPos = -1;
        int len = dest.length();
        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }

        /**
         *          判断第一个字符不可以为小数点
         *          第一个参数表示即将插入的字符串，这样就不存在拆分字符的问题
         */
        if (source.equals(".") && dstart == 0
                && dend == 0) {
            return "";
        }
        /*
                    找到小数点而且当前有字符输入，而且输入的字符为小数点，直接返回空字符串，不允许两个小数点
                    找到小数点的位置，判断当前输入字符所输入的目标位置是否在小数点的后面
         */
        if (dotPos >= 0) {
            // protects against many dots
            if (source.equals(".") || source.equals(",")) {
                return "";
            }
            // if the text is entered before the dot
            if (dend <= dotPos) {
                // Edits at or before the separator never lengthen the fraction, so they are
                // accepted however many decimals already exist.
                return null;
            }
            /*
            当前小数位数小于定义的小数位数，允许字符输入，否则直接返回空字符串
             */
            if (len - dotPos > decimalDigits) {
                // len - dotPos counts the separator plus the existing fraction characters; with
                // decimalDigits 2, "1.2" gives 3-1=2 and accepts, while "1.23" gives 4-1=3 and
                // rejects a third digit.
                return "";
            }
        }
        return null;
    }
}
