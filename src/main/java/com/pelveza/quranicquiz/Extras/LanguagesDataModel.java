package com.pelveza.quranicquiz.Extras;

/**
 * One row of the language list: the language name and whether it is selected.
 */
public class LanguagesDataModel {
    private String name;
    private boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
