/*
 * Plain holder for one verse row: an id, a surah number, a verse number and a translation string.
 * Values are set through either the four-argument constructor or the setters.
 */
package com.pelveza.quranicquiz.Extras;

public class AyatModel {

    /**
     * Defaults are zeros and an empty string rather than null, so getINDO_TRANSLATION returns null
     * only if a caller sets null.
     */
    public AyatModel(){
        ID=0;
        SURAH=0;
        AYA=0;
        INDO_TRANSLATION="";
    }
    public AyatModel(int id,int surah,int aya,String indo_translation){
        ID=id;
        SURAH=surah;
        AYA=aya;
        INDO_TRANSLATION=indo_translation;
    }

    private int ID;
    private int SURAH;
    private int AYA;
    private String INDO_TRANSLATION;

    public int getID() {
        return ID;
    }

    public int getSURAH() {
        return SURAH;
    }

    public int getAYA() {
        return AYA;
    }

    public String getINDO_TRANSLATION() {
        return INDO_TRANSLATION;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setSURAH(int SURAH) {
        this.SURAH = SURAH;
    }

    public void setAYA(int AYA) {
        this.AYA = AYA;
    }

    public void setINDO_TRANSLATION(String INDO_TRANSLATION) {
        this.INDO_TRANSLATION = INDO_TRANSLATION;
    }
}
