/*
 * Identical in behaviour to SpinOption; a separate type over SpiOption.
 */
package com.velvazo.beileieducation.Teacher;

import com.velvazo.beileieducation.Children.SpiOption;

/**
 * 学期下拉框的选项
 */
public class SpinsOption extends SpiOption {
    public SpinsOption(String value, String text) {
        super(value, text);
    }
}
