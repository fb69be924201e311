package com.velvazo.beileieducation.Children;

/**
 * Spinner item: an id as value (a term calendar's, a course category's), its name as the shown text.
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

    /**
     * ArrayAdapter shows toString(), so the spinner displays the name while getValue() keeps the
     * id.
     */
    @Override
    public String toString() {
        return text;
    }
}
