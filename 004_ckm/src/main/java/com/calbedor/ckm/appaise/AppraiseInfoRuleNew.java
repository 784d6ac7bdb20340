/*
 * Keeps the five fields of AppraiseInfoRule without extending that class, and adds reference
 * flags, an original theme with its position, an emotion word and mod; each field has a plain
 * getter and setter, and no method reads or changes another field.
 */
package com.calbedor.ckm.appaise;

public class AppraiseInfoRuleNew {

    private String theme;
    private String subtheme;
    private String emotion;
    private double dvalue;
    private String ssens;
    //reference ie.他,他们,它,它们等
    private int isRefer;
    //1为指代，0为本身,二次协同指代
    private int isCoreference;
    private String originalTheme;
    /**
     * Starts at 0, the same value a caller stores for a real position 0, so reading it alone
     * cannot tell an unset position from the first one.
     */
    private int originalThemePos;
    private String emotionWord;
    private String mod;

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getSubtheme() {
        return subtheme;
    }

    public void setSubtheme(String subtheme) {
        this.subtheme = subtheme;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public double getDvalue() {
        return dvalue;
    }

    public void setDvalue(double dvalue) {
        this.dvalue = dvalue;
    }

    public String getSsens() {
        return ssens;
    }

    public void setSsens(String ssens) {
        this.ssens = ssens;
    }

    public int getIsRefer() {
        return isRefer;
    }

    public void setIsRefer(int isRefer) {
        this.isRefer = isRefer;
    }

    public int getIsCoreference() {
        return isCoreference;
    }

    public void setIsCoreference(int isCoreference) {
        this.isCoreference = isCoreference;
    }

    public String getOriginalTheme() {
        return originalTheme;
    }

    public void setOriginalTheme(String originalTheme) {
        this.originalTheme = originalTheme;
    }

    public int getOriginalThemePos() {
        return originalThemePos;
    }

    public void setOriginalThemePos(int originalThemePos) {
        this.originalThemePos = originalThemePos;
    }

    public String getEmotionWord() {
        return emotionWord;
    }

    public void setEmotionWord(String emotionWord) {
        this.emotionWord = emotionWord;
    }

    public String getMod() {
        return mod;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }
}
