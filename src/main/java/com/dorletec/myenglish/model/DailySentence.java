/*
 * Plain holder for one daily sentence: English text, Chinese text, a note, a speak path and an
 * image path, all public strings with matching getters and setters.
 */
package com.dorletec.myenglish.model;

public class DailySentence {

    /**
     * The fields are public, so callers can skip the setters; nothing here checks or defaults
     * them, and each stays null until it is set.
     */
    public String speakPath;
    public String english;
    public String chinese;
    public String note;
    public String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getEnglish() {
        return english;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public String getSpeakPath() {
        return speakPath;
    }

    public void setSpeakPath(String speakPath) {
        this.speakPath = speakPath;
    }
}
