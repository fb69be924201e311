package com.velvazo.beileieducation.Children;

/**
 * Spinner item: the term calendar's id as value, its name as the shown text.
 */
public class SpiOption {
    private String value;
    private String text;

    public SpiOption(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return text;
    }
}
