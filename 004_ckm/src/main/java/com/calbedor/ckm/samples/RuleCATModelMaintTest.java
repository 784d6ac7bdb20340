/*
 * Runs a standalone sample that points the client at a server and sends one maintenance call for a
 * named rule-classification model, and only prints any failure.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class RuleCATModelMaintTest {
	
	public void test_NoveltyExtra(){
		
		try {
			
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
		
			_trsCKMClient.SetServer("http://192.168.51.47:8010","admin","YOUR_PASSWORD");
			
			
			String RuleCATModeName="手机1";
			String rule="ABS";
			String newrule="ABSNEW";
			String label="苹果";
			int reload = 0;

			// Passes the old rule, its replacement, a label, the reload value and a further fixed
			// integer.
			_trsCKMClient.RuleCATModelMaint(RuleCATModeName,rule,newrule,label,reload,3);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static void main(String[] args)
	{
		RuleCATModelMaintTest test = new RuleCATModelMaintTest();
		test.test_NoveltyExtra();
	}

}
