package com.calbedor.ckm.bean;

/**
 * A keyword with its category, frequency (Fq) and score (key). The sort flag chooses whether
 * ordering uses Fq or key first.
 */
public class KeyWordBean implements Comparable {

    private String word; // keyword
    private String cata; // catalog
    private int Fq; // Frequence for bean word
    private double key; // relate score for bean word
    private boolean sort = false; // whether to compare by relate score instead of fq
    private boolean IsWeightWords = false;// whether it is a weight word
    public KeyWordBean() {
        this.cata = null;
        this.Fq = 0;
        this.word = null;
        this.key = 0;
        this.sort = false;
        this.IsWeightWords = false;
    }

    /**
     * KeyWordBean.
     * @param _word  _word
     * @param _cata _cata
     * @param _Fq _Fq
     * @param _fq _fq
     */
    public KeyWordBean(String _word, String _cata, int _Fq, double _fq) {
        this.cata = _cata;
        this.Fq = _Fq;
        this.word = _word;
        this.key = _fq;
        this.sort = false;
        this.IsWeightWords = false;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getCata() {
        return cata;
    }

    public void setCata(String cata) {
        this.cata = cata;
    }

    public int getFq() {
        return Fq;
    }

    /**
     * Orders from high to low. It returns 0 for beans with equal frequency and score.
     */
    public int compareTo(Object other) {
        if (!sort) {
            if (((KeyWordBean) other).getFq() - this.Fq > 0) { return 1; }
            if (((KeyWordBean) other).getFq() - this.Fq == 0) {
                return Double.compare(((KeyWordBean) other).getKey(), this.key);
            }
            return -1;
        }
        if (((KeyWordBean) other).getKey() - this.key > 0) { return 1; }
        if (((KeyWordBean) other).getKey() - this.key == 0) {
            if (((KeyWordBean) other).getFq() > this.Fq) { return 1; }
            if (((KeyWordBean) other).getFq() < this.Fq) { return -1; }
            return 0;
        }
        return -1;
    }

    /**
     * Compares only the primary field, high first, and never returns 0.
     */
    public int compare(Object other) {
        if (!sort) {
            if (((KeyWordBean) other).getFq() > this.Fq) { return 1; }
            return -1;
        }
        if (((KeyWordBean) other).getKey() > this.key) { return 1; }
        return -1;
    }

    public double getKey() {
        return key;
    }

    public void setKey(double key) {
        this.key = key;
    }

    public void setFq(int fq) {
        Fq = fq;
    }

    /**
     * whet compare sort
     *@return sort
     */
    public boolean isSort() {
        return sort;
    }

    /**
     * set sort
     *@param sort sort
     */
    public void setSort(boolean sort) {
        this.sort = sort;
    }

    /**
     * whether weight words
     *@return whether it is a weight word
     */
    public boolean isWeightWords() {
        return IsWeightWords;
    }

    /**
     * whet it is a weight words
     *@param isWeightWords isWeightWords
     */
    public void setWeightWords(boolean isWeightWords) {
        IsWeightWords = isWeightWords;
    }
}
