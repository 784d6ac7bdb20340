/*
 * Static wrapper that sends each message to one Commons Logging Log, created for this class at
 * class load, so every call shares that log's configuration and level checks.
 */
package com.calbedor.ckm.common;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Logger {
	public static Log sysLogger = LogFactory.getLog(Logger.class);
	
	public Logger() {

	}
	
	public static void debug(Object msg) {
		sysLogger.debug(msg);
	}

	public static void info(Object msg) {
		sysLogger.info(msg);
	}

	public static void warn(Object msg) {
		sysLogger.warn(msg);

	}

	public static void error(Object msg) {
		sysLogger.error(msg);
	}

	public static void fatal(Object msg) {
		sysLogger.fatal(msg);
	}

}
