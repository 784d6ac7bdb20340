/*
 * Checked exception for the patent code that carries only a message.
 */
package com.calbedor.ckm.zl;

/**
 * <p/>专利异常类
 */
public class CkmPatentException extends Exception {
	private static final long serialVersionUID = 1L;

	public CkmPatentException(){
		
	}
	
	public CkmPatentException(String msg) {
		super(msg);
	}

	public CkmPatentException(String msg, Throwable cause) {
		// The cause is not passed on, so getCause() stays null.
		super(msg);
	}

	public CkmPatentException(Throwable cause) {
		super(cause.getMessage());
	}

}
