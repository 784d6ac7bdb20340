/*
 * Tests the Log4JInit servlet outside a container by calling init with a hand-made ServletConfig
 * whose only parameter, log4j-config-file, names a properties file. One test checks that a valid
 * file routes a log line into a temporary log file. The other checks that a missing file still
 * lets init finish and adds no appenders. A cleanup step after each test resets the
 * com.calbedor.Log1 logger and the system property, because the tests share log4j state.
 */
package com.calbedor.Log1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Log4JInit是没有容器声明的Servlet：测试代替容器，以init参数log4j-config-file初始化它
 */
public class Log4JInitTest {

	/**
	 * Supplies a fresh temporary folder for each test, deleted afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * JUnit does not fix test order, so appenders left by the first test would make the
	 * missing-file test's assertFalse fail.
	 */
	@After
	public void removeAppenders() {
		Logger.getLogger("com.calbedor.Log1").removeAllAppenders();
		System.clearProperty("log4jinit.test.file");
	}

	@Test
	public void initConfiguresLog4jFromTheInitParameter() throws Exception {
		File _log = new File(tmp.getRoot(), "log1.log");
		// The test properties file must direct its appender to this path, since the assertion
		// reads the log from exactly this file.
		System.setProperty("log4jinit.test.file", _log.getPath());
		new Log4JInit().init(config("log4j-servlet-test.properties"));
		Logger4j.logger.info("Log4JInit配置完成");
		String _sLog = new String(Files.readAllBytes(_log.toPath()), "UTF-8");
		// The text looked for is the expected layout: level, logger name, a dash, then the
		// message.
		assertTrue(_sLog, _sLog.contains("INFO com.calbedor.Log1.Logger4j - Log4JInit配置完成"));
	}

	@Test
	public void missingConfigFileStillLetsTheServletStart() throws Exception {
		new Log4JInit().init(config("no-such-log4j.properties"));
		assertFalse(Logger.getLogger("com.calbedor.Log1").getAllAppenders().hasMoreElements());
	}

	/** 容器交给Servlet的配置：只有参数log4j-config-file */
	private static ServletConfig config(final String _sFile) {
		return new ServletConfig() {
			public String getServletName() {
				return "Log4JInit";
			}

			public ServletContext getServletContext() {
				// Returns null, so these tests pass only if init does not need the servlet
				// context.
				return null;
			}

			public String getInitParameter(String _sName) {
				return "log4j-config-file".equals(_sName) ? _sFile : null;
			}

			public Enumeration<?> getInitParameterNames() {
				return Collections.enumeration(Collections.singleton("log4j-config-file"));
			}
		};
	}
}
