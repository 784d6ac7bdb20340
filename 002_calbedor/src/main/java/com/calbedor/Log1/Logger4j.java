/*
 * Holds one static log4j Logger shared by all callers; main only instantiates.
 */
package com.calbedor.Log1;

import org.apache.log4j.Logger;

public class Logger4j {

    public static Logger logger = Logger.getLogger(Logger4j.class);

    public static void main(String[] args) throws Exception {
        new Logger4j();
    }
}
