/*
 * Runs a standalone sample that connects the client to a server, sends two field/word pairs for
 * rule-based classification against a named template, and prints the rule, matched words, match
 * count and label of each returned result.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.rulecat.RuleCATResultRR;
import com.calbedor.ckm.soap.RuleCATField;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class RuleCATClassifyTextRRTest {
	
	public void test_NoveltyExtra(){
		
		try {
			
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
		
			_trsCKMClient.SetServer("http://192.168.51.47:8010","admin","YOUR_PASSWORD");
			
			// Each array slot must be filled with a new object before its setters run, or they
			// would throw NullPointerException; both entries use the same field, so two words go
			// to one field.
			RuleCATField[] _objRuleCATField = new RuleCATField[2];
			_objRuleCATField[0] = new RuleCATField();
			_objRuleCATField[1] = new RuleCATField();
		    _objRuleCATField[0].setfield("正文");
		    _objRuleCATField[0].setword("中国"); 
		    _objRuleCATField[1].setfield("正文");
		    _objRuleCATField[1].setword("北京中国馆"); 
		    
		    RuleCATResultRR[] res = _trsCKMClient.RuleCATClassifyTextRR("地区分类模板",_objRuleCATField);
		    if(res.length>0){
		    	for(int i=0;i<res.length;i++){
		    		System.out.println(res[i].getRule()+"\r");
		    		System.out.println(res[i].getMatchword()+"\r");
		    		System.out.println(res[i].getMatchwordcount()+"\r");
		    		System.out.println(res[i].getLabel()+"\r");	
		    	}
		    }
		    
			
		} catch (Exception e) {
			// A null result array or any server error ends up here and is only printed, so main
			// still returns normally.
			e.printStackTrace();
		}
		
	}
	
	public static void main(String[] args){
		RuleCATClassifyTextRRTest test = new RuleCATClassifyTextRRTest();
		test.test_NoveltyExtra();
	}

}
