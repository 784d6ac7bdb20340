/*
 * Checked exception carrying a numeric code and its own message field; the constructor does not
 * pass the text to Exception, so getMessage returns null and the text is read through
 * getErrorMessage, while both values stay writable through the setters.
 */
package com.calbedor.ckm.client.data.sta.transinfo.exp;

public class TransInfoException extends Exception {

	private static final long serialVersionUID = 1L;
	
	private  int code;
	private  String errorMessage;
	
	public TransInfoException(int _iCode,String _sErrorMessage){
		code = _iCode;
		errorMessage = _sErrorMessage;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int value) {
		this.code = value;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String value) {
		this.errorMessage = value;
	}
	
}
