/*
 * Checked exception that carries an integer error code and a message, both settable after
 * construction.
 */
package com.calbedor.ckm.client.exp;

public class CKMClientException extends Exception
{
	private static final long serialVersionUID = 1L;

	private int code; // 错误码
	private String errorMessage; // 错误信息

	/**
	 * <p><b>方法说明：</b>构造函数</p>
	 * 
	 * @param _iCode
	 * @param _sErrorMessage
	 */
	public CKMClientException(int _iCode, String _sErrorMessage)
	{
		this.code = _iCode;
		// The message lives only in this field and is never passed to the superclass, so
		// getMessage() returns null; read it through getErrorMessage().
		this.errorMessage = _sErrorMessage;
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int value)
	{
		this.code = value;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(String value)
	{
		this.errorMessage = value;
	}

}
