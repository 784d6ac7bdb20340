/*
 * Empty holder for one batch-classification template, passed along whole.
 */
package com.calbedor.ckm.soap;

/**
 * 批量分类的一个模板。客户端只传递该对象，不读取其成员。
 */
public class BatchCATModel {

	public BatchCATModel() {
	}
}
