/*
 * Pairs the two results one template gives in batch classification: a semicolon-separated string
 * for rule classification and an array of scored categories for automatic classification.
 */
package com.calbedor.ckm.soap;

/**
 * 批量分类中一个模板的结果。
 */
public class BatchCATResultDetail {

	private String xResult;	// 规则分类结果，以分号分隔
	/**
	 * Each element pairs a category name with a relevance value, using the CATRevDetail type.
	 */
	private CATRevDetail[] yResult;	// 自动分类结果

	public BatchCATResultDetail() {
	}

	public String getXResult() {
		return xResult;
	}

	public void setXResult(String _sXResult) {
		this.xResult = _sXResult;
	}

	public CATRevDetail[] getYResult() {
		return yResult;
	}

	public void setYResult(CATRevDetail[] _yResult) {
		this.yResult = _yResult;
	}
}
