/*
 * Holds one verse as plain data: id, surah number, ayah number, surah name, verse text,
 * translation and transliteration, each with a getter and setter. The list adapters read the ayah
 * number, verse text, translation and transliteration from it when building rows. The no-argument
 * constructor sets numbers to 0 and strings to "", so a default instance shows in those adapters
 * as "0. " lines.
 */
package com.pelveza.quranicquiz.Db;

public class QuranVariables {

    private int ID;
    private int SURAH_NO;
    private int AYAH_NO;
    private String SURAH_NAME;
    private String AYAT;
    private String TRANSLATION;
    private String TRANSLITERATION;

    public QuranVariables(){
        ID = 0;
        SURAH_NO = 0;
        AYAH_NO = 0;
        SURAH_NAME = "";
        AYAT = "";
        TRANSLATION = "";
        TRANSLITERATION = "";
    }

    /**
     * Values are stored as given, in argument order, with no checks; a null translation or
     * transliteration would show as "null" after the "N. " prefix in the adapters, since string
     * concatenation renders null that way.
     */
    public QuranVariables(int id,int surah_no, int ayah_no, String surah_name, String ayat, String translation, String transliteration){
        this.ID      = id;
        this.SURAH_NO = surah_no;
        this.AYAH_NO = ayah_no;
        this.SURAH_NAME = surah_name;
        this.AYAT = ayat;
        this.TRANSLATION = translation;
        this.TRANSLITERATION = transliteration;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getSURAH_NO() {
        return SURAH_NO;
    }

    public void setSURAH_NO(int SURAH_NO) {
        this.SURAH_NO = SURAH_NO;
    }

    public int getAYAH_NO() {
        return AYAH_NO;
    }

    public void setAYAH_NO(int AYAH_NO) {
        this.AYAH_NO = AYAH_NO;
    }

    public String getSURAH_NAME() {
        return SURAH_NAME;
    }

    public void setSURAH_NAME(String SURAH_NAME) {
        this.SURAH_NAME = SURAH_NAME;
    }

    public String getAYAT() {
        return AYAT;
    }

    public void setAYAT(String AYAT) {
        this.AYAT = AYAT;
    }

    public String getTRANSLATION() {
        return TRANSLATION;
    }

    public void setTRANSLATION(String TRANSLATION) {
        this.TRANSLATION = TRANSLATION;
    }

    public String getTRANSLITERATION() {
        return TRANSLITERATION;
    }

    public void setTRANSLITERATION(String TRANSLITERATION) {
        this.TRANSLITERATION = TRANSLITERATION;
    }
}
