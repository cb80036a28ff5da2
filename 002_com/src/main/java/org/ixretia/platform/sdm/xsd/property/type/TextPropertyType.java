/*
 * Language-tagged string: lang and value are independent, nullable and protected, so subclasses
 * like Name and TextareaPropertyType fill them in their constructors. Constructor order is lang
 * then value, and swapping them compiles silently.
 */
package org.ixretia.platform.sdm.xsd.property.type;

/**
 * Text value with its language (xml:lang).
 */
public class TextPropertyType {
    protected java.lang.String lang;
    protected java.lang.String value;

    public TextPropertyType() {
    }

    public TextPropertyType(java.lang.String lang, java.lang.String value) {
        this.lang = lang;
        this.value = value;
    }


    public java.lang.String getLang() {
        return lang;
    }
    public void setLang(java.lang.String lang) {
         this.lang = lang;
    }


    public java.lang.String getValue() {
        return value;
    }
    public void setValue(java.lang.String value) {
         this.value = value;
    }

}
