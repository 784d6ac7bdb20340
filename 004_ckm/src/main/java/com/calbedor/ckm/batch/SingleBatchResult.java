/*
 * Wraps an array of DefinedResult, one level below SourceBatchResult; the array is stored as
 * passed, and is null when unset.
 */
package com.calbedor.ckm.batch;

public class SingleBatchResult {
	
	private DefinedResult[] wordlist;
	public SingleBatchResult(){}
	public SingleBatchResult(DefinedResult[] _wordlist)
	{
		this.wordlist=_wordlist;
	}
	
	public DefinedResult[] getWordlist() {
		return this.wordlist;
	}
	public void setWordlist(DefinedResult[] value) {
		this.wordlist = value;
	}

}
