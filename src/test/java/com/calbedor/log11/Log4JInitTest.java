/*
 * Checks that Log4JInit.init() configures log4j from the log4j.xml in the folder named by
 * user.dir. The test writes a config that sends the com.calbedor.log11 logger to a FileAppender in
 * a temporary folder, points user.dir there only while init runs, then logs through
 * Logger4j.logger and looks for the formatted line in the file.
 */
package com.calbedor.log11;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * log11的Log4JInit.init()：读取运行目录（user.dir）下的log4j.xml配置log4j
 */
public class Log4JInitTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void removeAppenders() {
		// Removing the appenders keeps this test's file appender from staying attached to the
		// shared logger after the test.
		Logger.getLogger("com.calbedor.log11").removeAllAppenders();
	}

	@Test
	public void initConfiguresLog4jFromLog4jXmlInTheWorkingFolder() throws Exception {
		File _dir = tmp.newFolder("app");
		File _log = new File(_dir, "log11.log");
		// additivity="false" keeps these messages out of the root appenders, and the pattern %p %c
		// - %m%n produces exactly the line the assertion expects.
		String _sXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<log4j:configuration xmlns:log4j=\"http://jakarta.apache.org/log4j/\">\n"
				+ "<appender name=\"LOG11\" class=\"org.apache.log4j.FileAppender\">\n"
				+ "<param name=\"File\" value=\"" + _log.getPath() + "\"/>\n"
				+ "<layout class=\"org.apache.log4j.PatternLayout\"><param name=\"ConversionPattern\" value=\"%p %c - %m%n\"/></layout>\n"
				+ "</appender>\n"
				+ "<logger name=\"com.calbedor.log11\" additivity=\"false\"><level value=\"info\"/><appender-ref ref=\"LOG11\"/></logger>\n"
				+ "</log4j:configuration>\n";
		Files.write(new File(_dir, "log4j.xml").toPath(), _sXml.getBytes("UTF-8"));
		String _sUserDir = System.getProperty("user.dir");
		System.setProperty("user.dir", _dir.getPath());
		try {
			Log4JInit.init();
		} finally {
			// user.dir is restored even when init throws, so later tests see the real working
			// folder.
			System.setProperty("user.dir", _sUserDir);
		}
		Logger4j.logger.info("log11配置完成");
		String _sLog = new String(Files.readAllBytes(_log.toPath()), "UTF-8");
		assertTrue(_sLog, _sLog.contains("INFO com.calbedor.log11.Logger4j - log11配置完成"));
	}
}
