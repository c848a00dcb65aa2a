package com.pelveza.quranicquiz.Extras;

/**
 * One row of a downloaded translation file, read by Gson: a JSON array of objects with the fields
 * "index", "sura", "aya" and "text_trans", each a string.
 */
public class SurahPojo {
    private String index;
    private String sura;
    private String aya;
    private String text_trans;

    public String getIndex() {
        return index;
    }

    public String getSura() {
        return sura;
    }

    public String getAya() {
        return aya;
    }

    public String getText_trans() {
        return text_trans;
    }
}
