/*
 * Loads log4j settings from log4j.xml in the working directory. Any "file:" text is removed and a
 * trailing slash is added before the path is printed and passed to the configurator.
 */
package com.calbedor.log11;

import org.apache.log4j.xml.DOMConfigurator;

/**
 * 初始化log4J
 */
public class Log4JInit {
  public Log4JInit() {
  }

  public static void init() throws Exception {
    String dir = "";

    try {
      // 获得运行实例主目录路径
      dir = System.getProperty("user.dir");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    if (dir != null && dir.indexOf("file:") != -1) {
      dir = dir.replace("file:", "");
    }
    // With an empty dir both sides are -1, so no slash is added and the bare file name is used.
    if (dir.lastIndexOf("/") != dir.length() - 1) {
      dir += "/";
    }
    System.out.println(dir + "log4j.xml");
    DOMConfigurator.configure(dir + "log4j.xml");
  }

}
