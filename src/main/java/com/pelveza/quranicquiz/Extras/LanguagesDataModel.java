package com.pelveza.quranicquiz.Extras;

/**
 * One row of the language list: the language name and whether it is selected.
 */
public class LanguagesDataModel {
    private String animal;
    private boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAnimal() {
        return animal;
    }

    public void setAnimal(String animal) {
        this.animal = animal;
    }
}
