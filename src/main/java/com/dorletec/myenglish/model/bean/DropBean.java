/*
 * Name, grade and subject are fixed by the constructor and have no setters. The choiced flag is
 * mutable, starts false and marks the selected entry.
 */
package com.dorletec.myenglish.model.bean;

/**
 * 下拉选择框的一项:显示名称、等级和对应的值
 */
public class DropBean {

    private String name;
    private int grade;
    private String subject;
    private boolean choiced;

    public DropBean(String name, int grade, String subject) {
        this.name = name;
        this.grade = grade;
        this.subject = subject;
    }

    public String getName() {
        return name;
    }

    public int getGrade() {
        return grade;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isChoiced() {
        return choiced;
    }

    public void setChoiced(boolean choiced) {
        this.choiced = choiced;
    }
}
