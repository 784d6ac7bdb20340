/*
 * Empty holder that is passed along whole, with no readable members.
 */
package com.calbedor.ckm.soap;

/**
 * 中英文内容对齐的结果。客户端只传递该对象，不读取其成员。
 */
public class AlignTextResult {

	public AlignTextResult() {
	}
}
