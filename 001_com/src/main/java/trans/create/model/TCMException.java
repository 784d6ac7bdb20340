/*
 * A checked exception carrying a numeric code and message text. The hot-word model throws it with
 * code -9999 when task inputs fail validation.
 */
package trans.create.model;

public class TCMException extends Exception {
	private static final long serialVersionUID = 1L;
	
	private int code;
	private String errorMessage;

	public TCMException(int _iCode, String _sErrorMessage) {
		this.code = _iCode;
		this.errorMessage = _sErrorMessage;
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
