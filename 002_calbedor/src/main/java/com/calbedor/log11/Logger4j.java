/*
 * Holds one shared static log4j logger, named after this class, for other code to use; main only
 * constructs an instance.
 */
package com.calbedor.log11;

public class Logger4j {
  public Logger4j() {
  }

  public static org.apache.log4j.Logger logger = org.apache.log4j.Logger.
      getLogger(com.calbedor.log11.Logger4j.class);

  public static void main(String[] args) {

    Logger4j logger = new Logger4j();
    
  }
}
