/*
 * Wraps an array of SourceBatchResult; the constructor and setter keep the caller's array itself,
 * so later changes to that array show through.
 */
package com.calbedor.ckm.batch;

/**
 * 多个配置文件的批量检测结果
 *
 */
public class FilesBatchResult {
	
	private SourceBatchResult[] wordlist;
	public FilesBatchResult(){}
	public FilesBatchResult(SourceBatchResult[] _wordlist)
	{
		this.wordlist = _wordlist;
	}
	
	public SourceBatchResult[] getWordlist() {
		return this.wordlist;
	}
	
	public void setWordlist(SourceBatchResult[] value) {
		this.wordlist = value;
	}
}
