/*
 * Checked exception for a failed SOAP call, built either around a cause or from a message.
 */
package com.calbedor.ckm.soap;

/**
 * SOAP调用失败时抛出的异常：创建调用或远程调用出错。
 */
public class CkmSoapException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Keeps the original exception as the cause, so its stack trace stays available.
	 */
	public CkmSoapException(Exception _ex) {
		super(_ex);
	}

	public CkmSoapException(String _sMessage) {
		super(_sMessage);
	}
}
