/*
 * Builds a SOAP client for a fixed server and account, hands it to testClient with an empty
 * string, and runs contrastTestCase, printing any exception from that call.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class Demo {
    public static void main(String[] args) throws Exception {
        TrsCkmSoapClient client = new TrsCkmSoapClient("http://203.0.113.147:8000", "admin", "YOUR_PASSWORD");
        try {
            testClient test = new testClient(client, "");
            test.contrastTestCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
