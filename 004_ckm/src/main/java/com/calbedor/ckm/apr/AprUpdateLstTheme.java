/*
 * Holds one row of theme word, emotion word and rule as strings, filled either by the
 * three-argument constructor or by the setters after the empty one.
 */
package com.calbedor.ckm.apr;

/**
 *顶部主题词列表右边的部分
 */
public class AprUpdateLstTheme {

    //主题词
    private String strTheme;

    //情绪词
    private String strModName;

    //规则
    private String strRule;

    public AprUpdateLstTheme() {
    }

    /**
     * Arguments map by position to theme, mod name and rule; passing them out of order still
     * compiles but stores each value in another field.
     */
    public AprUpdateLstTheme(String strTheme, String strModName, String strRule) {
        this.strTheme = strTheme;
        this.strModName = strModName;
        this.strRule = strRule;
    }

    public String getStrTheme() {
        return strTheme;
    }

    public void setStrTheme(String strTheme) {
        this.strTheme = strTheme;
    }

    public String getStrModName() {
        return strModName;
    }

    public void setStrModName(String strModName) {
        this.strModName = strModName;
    }

    public String getStrRule() {
        return strRule;
    }

    public void setStrRule(String strRule) {
        this.strRule = strRule;
    }
}
