/*
 * Serializable book record whose id, name, barcode, grade, subject, term, comments and cover image
 * URL are all held as strings.
 */
package com.dorletec.myenglish.model.bean;

import java.io.Serializable;

public class BookData implements Serializable {

    public String id;
    public String name;
    public String barcode;
    public String stringGrade;
    public String subjectName;
    public String term;
    public String comments;
    public String coverImageUrl;

}
