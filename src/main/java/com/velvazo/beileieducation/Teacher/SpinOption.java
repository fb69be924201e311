/*
 * Adds nothing to SpiOption: value is the id, text the shown label.
 */
package com.velvazo.beileieducation.Teacher;

import com.velvazo.beileieducation.Children.SpiOption;

/**
 * 学期下拉框的选项
 */
public class SpinOption extends SpiOption {
    public SpinOption(String value, String text) {
        super(value, text);
    }
}
