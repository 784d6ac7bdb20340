// Stands in for the exception class of the outside full-text database client (package com.eprobiti.trs).
package com.eprobiti.trs;

public class TRSException extends Exception {

	private static final long serialVersionUID = 1L;

	public TRSException(String _sMessage) {
		super(_sMessage);
	}
}
