/*
 * Wraps an array of SingleBatchResult and is itself an element of FilesBatchResult; getWordlist
 * returns the stored array, not a copy.
 */
package com.calbedor.ckm.batch;

/**
 * 单个配置文件的批量检测结果
 *
 */
public class SourceBatchResult {
	
	private SingleBatchResult[] wordlist;
	public SourceBatchResult(){}
	public SourceBatchResult(SingleBatchResult[] _wordlist)
	{
		this.wordlist=_wordlist;
	}
	
	public SingleBatchResult[] getWordlist() {
		return wordlist;
	}
	public void setWordlist(SingleBatchResult[] value) {
		this.wordlist = value;
	}

}
