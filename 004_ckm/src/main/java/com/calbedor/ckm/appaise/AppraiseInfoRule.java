/*
 * Carries one rule record of theme, subtheme, emotion, dvalue and ssens through plain accessors,
 * with no checks and no values derived from one another.
 */
package com.calbedor.ckm.appaise;

public class AppraiseInfoRule {

    private String theme;
    private String subtheme;
    private String emotion;
    /**
     * A fresh instance reads 0.0 here until setDvalue runs, while the four string fields read
     * null; the setter accepts any double, including negatives or NaN.
     */
    private double dvalue;
    private String ssens;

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
}
