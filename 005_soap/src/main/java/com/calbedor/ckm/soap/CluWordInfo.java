/*
 * Empty holder for clustering word data, passed along whole.
 */
package com.calbedor.ckm.soap;

/**
 * 聚类词信息。客户端只传递该对象，不读取其成员。
 */
public class CluWordInfo {

	public CluWordInfo() {
	}
}
