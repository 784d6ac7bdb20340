/*
 * Empty holder for natural-language search results, passed along whole.
 */
package com.calbedor.ckm.soap;

/**
 * 自然语言检索的结果。客户端只传递该对象，不读取其成员。
 */
public class NLSearchResult {

	public NLSearchResult() {
	}
}
