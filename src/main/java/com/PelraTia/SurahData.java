/*
 * Holds one verse in three text forms (Arabic script, transliteration and translation) as plain
 * mutable fields; note that the three-argument constructor takes transliteration before
 * translation.
 */
package com.PelraTia;

public class SurahData {

    public SurahData() {
        super();
    }

    /**
     * The fields are package-private and stay null when the no-argument constructor is used until
     * a setter fills them.
     */
    String arabic;
    String translation;
    String translitration;

    public SurahData(String arabic, String translitration, String translation) {
        super();
        this.arabic = arabic;
        this.translitration = translitration;
        this.translation = translation;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public void setTranslitration(String translitration) {
        this.translitration = translitration;
    }

    public String getArabic() { return arabic; }

    public String getTranslation() {
        return translation;
    }

    public String getTranslitration() {
        return translitration;
    }


}
