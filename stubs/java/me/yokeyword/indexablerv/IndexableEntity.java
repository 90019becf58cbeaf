// Stand-in for IndexableEntity of the indexablerv library (me.yokeyword.indexablerv), written for
// this project so Word compiles on the JVM. Only the methods Word implements.
package me.yokeyword.indexablerv;

/**
 * An entry of an indexable list: the library reads the index text and writes back the index and
 * pinyin values it derives.
 */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
