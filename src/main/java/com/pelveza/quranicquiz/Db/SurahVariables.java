/*
 * SurahVariables holds one row of the chapter table as getSurahInfo maps it: number, English and
 * Arabic names, type, rukos count and name meaning, each with a getter and a setter.
 */
package com.pelveza.quranicquiz.Db;

public class SurahVariables {

        private int SURAH_NO;
        private String SURAH_NAME_ENGLISH;
        private String SURAH_NAME_ARABIC;
        private String SURAH_TYPE;
        private int SURAH_RUKOS;
        private String SURAH_NAME_MEANING;

        /**
         * Fields start as 0 and empty strings rather than null until a setter runs. getSurahInfo
         * builds through this constructor and then sets every field.
         */
        public SurahVariables(){
            SURAH_NO=0;
            SURAH_NAME_ENGLISH="";
            SURAH_NAME_ARABIC="";
            SURAH_TYPE="";
            SURAH_RUKOS=0;
            SURAH_NAME_MEANING="";
        }

        /**
         * Arguments follow the field order, not the chapter column positions, where the English
         * name is column 4 and the Arabic name is column 3.
         */
        public SurahVariables(int SURAH_NO, String SURAH_NAME_ENGLISH, String SURAH_NAME_ARABIC, String SURAH_TYPE, int SURAH_RUKOS, String SURAH_NAME_MEANING) {
            this.SURAH_NO = SURAH_NO;
            this.SURAH_NAME_ENGLISH = SURAH_NAME_ENGLISH;
            this.SURAH_NAME_ARABIC = SURAH_NAME_ARABIC;
            this.SURAH_TYPE = SURAH_TYPE;
            this.SURAH_RUKOS = SURAH_RUKOS;
            this.SURAH_NAME_MEANING = SURAH_NAME_MEANING;
        }

        public int getSURAH_NO() {
            return SURAH_NO;
        }

        public void setSURAH_NO(int SURAH_NO) {
            this.SURAH_NO = SURAH_NO;
        }

        public String getSURAH_NAME_ENGLISH() {
            return SURAH_NAME_ENGLISH;
        }

        public void setSURAH_NAME_ENGLISH(String SURAH_NAME_ENGLISH) {
            this.SURAH_NAME_ENGLISH = SURAH_NAME_ENGLISH;
        }

        public String getSURAH_NAME_ARABIC() {
            return SURAH_NAME_ARABIC;
        }

        public void setSURAH_NAME_ARABIC(String SURAH_NAME_ARABIC) {
            this.SURAH_NAME_ARABIC = SURAH_NAME_ARABIC;
        }

        public String getSURAH_TYPE() {
            return SURAH_TYPE;
        }

        public void setSURAH_TYPE(String SURAH_TYPE) {
            this.SURAH_TYPE = SURAH_TYPE;
        }

        public int getSURAH_RUKOS() {
            return SURAH_RUKOS;
        }

        public void setSURAH_RUKOS(int SURAH_RUKOS) {
            this.SURAH_RUKOS = SURAH_RUKOS;
        }

        public String getSURAH_NAME_MEANING() {
            return SURAH_NAME_MEANING;
        }

        public void setSURAH_NAME_MEANING(String SURAH_NAME_MEANING) {
            this.SURAH_NAME_MEANING = SURAH_NAME_MEANING;
        }
    }
