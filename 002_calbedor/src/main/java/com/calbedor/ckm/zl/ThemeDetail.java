package com.calbedor.ckm.zl;

/**
 * 主题对象
 */
public class ThemeDetail {
	/**
	 * 主题关键词
	 */
	private String keyword = null;

	/**
	 * 主题关键词权重
	 */
	private double rankv = 0.0;

    /**
     * 默认构造函数
     */
    public ThemeDetail() {
    	// An empty keyword is null, not "".
    	keyword = null ;
    	rankv = 0.0 ;
    }

	/**
	 * 带参数构造函数
	 */
	public ThemeDetail(String _sKeyWord, float _sRankv) {
		keyword = _sKeyWord;
		rankv = _sRankv;
	}

	/**
	 * 取主题关键词
	 * 
	 * @return
	 */
	public String getKeyword() {
		return keyword;
	}

	/**
	 * 设置主题关键词
	 * 
	 * @param keyword
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * 取关键词权重
	 * 
	 * @return
	 */
	public double getRankv() {
		return rankv;
	}

	/**
	 * 设置关键词权重
	 * 
	 * @param rankv
	 */
	public void setRankv(double rankv) {
		this.rankv = rankv;
	}

}
