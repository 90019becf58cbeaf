/*
 * Serializable set of book fields with pageNum and pageSize, where grade is an int.
 */
package com.dorletec.myenglish.model.bean;

import java.io.Serializable;

public class BookInfo implements Serializable {

    public String name;
    public int grade;
    public String subject;
    public int pageNum;
    public int pageSize;
    public String masterNo;

}
