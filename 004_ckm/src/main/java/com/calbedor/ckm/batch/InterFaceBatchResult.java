/*
 * Top level of the nested results: holds FilesBatchResult[], each holding SourceBatchResult[],
 * then SingleBatchResult[], then DefinedResult[].
 */
package com.calbedor.ckm.batch;

public class InterFaceBatchResult {
	private FilesBatchResult[] wordlist;
	public InterFaceBatchResult(){}
	public InterFaceBatchResult(FilesBatchResult[] _wordlist)
	{
		this.wordlist=_wordlist;
	}
	public FilesBatchResult[] getWordlist() {
		return this.wordlist;
	}
	public void setWordlist(FilesBatchResult[] value) {
		this.wordlist = value;
	}
}
