/*
 * Sample that builds a SOAP client from host, port and credentials, then runs one patent
 * translation call and prints the returned string. main builds the client through genClient and
 * passes PATENTExpTrans_test a field query, source and target language codes, a type number and a
 * semicolon-separated field list. Any exception is caught and its stack trace printed.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

 /**  
 * @Title: PATENTExpTransTest.java
 * @Package com.calbedor.ckm.samples
 */
 public class PATENTExpTransTest {

     
     public void PATENTExpTrans_test(TrsCkmSoapClient _client,String sQuery, String srcLANG, String dstLANG, int type, String fields) throws CkmSoapException{
    	String _sRetValue =   _client.PATENTExpTrans(sQuery,srcLANG,dstLANG,type,fields);
    	System.out.println(_sRetValue);		
    }

    public TrsCkmSoapClient genClient(String _sHost,String _sPort,String _sUser,String _sPassword){
    	
    	return new TrsCkmSoapClient("http://"+_sHost+":"+_sPort,_sUser,_sPassword);
    }

    public static void main(String[] args) {
    	
		try {
			String _sHost = "192.168.47.16";
            String _sPort = "8010";
            String _sUser = "admin";
            String _sPassword = "your_password";

            PATENTExpTransTest _instance = new PATENTExpTransTest();
    	
            TrsCkmSoapClient _client = _instance.genClient(_sHost,_sPort,_sUser,_sPassword);
			
			String _sQuery = "题名=like('直流输电系统 问题研究 拓扑结构 短路 ',60)";			
			String _sSrcLANG  = "01";
			String _sDstLANG  = "02";
			String fields = "名称;题名;";
			int _iType        = 1;  
    	    				
			_instance.PATENTExpTrans_test(_client,_sQuery,  _sSrcLANG, _sDstLANG, _iType, fields);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
