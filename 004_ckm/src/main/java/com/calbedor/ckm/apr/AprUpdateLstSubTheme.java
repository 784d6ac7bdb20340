/*
 * Holds one row pairing a subtheme with its emotion word and a relation type, all kept as strings.
 */
package com.calbedor.ckm.apr;

/**
 *情感修订下方列表的类
 */
public class AprUpdateLstSubTheme {

    //细主题
    private String strSubTheme;

    //情绪词
    private String strModName;

    // 关联类型
    private String strType;

    public AprUpdateLstSubTheme() {
    }

    /**
     * Assigns the arguments in the order subtheme, mod name, type; since all three are strings,
     * swapped arguments still compile. The no-argument constructor leaves every field null for the
     * setters to fill.
     */
    public AprUpdateLstSubTheme(String strSubTheme, String strModName, String strType) {
        this.strSubTheme = strSubTheme;
        this.strModName = strModName;
        this.strType = strType;
    }

    public String getStrSubTheme() {
        return strSubTheme;
    }

    public void setStrSubTheme(String strSubTheme) {
        this.strSubTheme = strSubTheme;
    }

    public String getStrModName() {
        return strModName;
    }

    public void setStrModName(String strModName) {
        this.strModName = strModName;
    }

    public String getStrType() {
        return strType;
    }

    public void setStrType(String strType) {
        this.strType = strType;
    }
}
