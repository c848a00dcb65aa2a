/*
 * Holds one quiz question as plain data: an id, the question text, four option strings and the
 * answer string, each with a getter and setter. The no-argument constructor starts every string as
 * "" and the id at 0. Its getters therefore return non-null values until a setter or the other
 * constructor passes null.
 */
package com.pelveza.quranicquiz.Db;

public class QuizVariables {

    private int ID;
    private String QUESTION;
    private String OPTION1;
    private String OPTION2;
    private String OPTION3;
    private String OPTION4;
    private String ANSWER;

    public QuizVariables(){
        ID = 0;
        QUESTION = "";
        OPTION1 = "";
        OPTION2 = "";
        OPTION3 = "";
        OPTION4 = "";
        ANSWER = "";
    }

    /**
     * Arguments are stored in order as id, question, options one to four, then answer, with no
     * checks, so null or empty strings are kept as given.
     */
    public QuizVariables(int id,String question, String opt1, String opt2, String opt3, String opt4,String ans){
        this.ID      = id;
        this.QUESTION = question;
        this.OPTION1 = opt1;
        this.OPTION2 = opt2;
        this.OPTION3 = opt3;
        this.OPTION4 = opt4;
        this.ANSWER = ans;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getQUESTION() {
        return QUESTION;
    }

    public void setQUESTION(String QUESTION) {
        this.QUESTION = QUESTION;
    }

    public String getOPTION1() {
        return OPTION1;
    }

    public void setOPTION1(String OPTION1) {
        this.OPTION1 = OPTION1;
    }

    public String getOPTION2() {
        return OPTION2;
    }

    public void setOPTION2(String OPTION2) {
        this.OPTION2 = OPTION2;
    }

    public String getOPTION3() {
        return OPTION3;
    }

    public void setOPTION3(String OPTION3) {
        this.OPTION3 = OPTION3;
    }

    public String getOPTION4() {
        return OPTION4;
    }

    public void setOPTION4(String OPTION4) {
        this.OPTION4 = OPTION4;
    }

    public String getANSWER() {
        return ANSWER;
    }

    public void setANSWER(String ANSWER) {
        this.ANSWER = ANSWER;
    }
}
