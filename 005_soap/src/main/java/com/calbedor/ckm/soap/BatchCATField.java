/*
 * Empty holder for one batch-classification document, passed along whole.
 */
package com.calbedor.ckm.soap;

/**
 * 批量分类的一篇文档。客户端只传递该对象，不读取其成员。
 */
public class BatchCATField {

	public BatchCATField() {
	}
}
