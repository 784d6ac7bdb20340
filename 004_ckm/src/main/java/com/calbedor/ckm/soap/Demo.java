/*
 * Builds a CKM SOAP client from the system properties ckm.url, ckm.user and ckm.password, falling
 * back to built-in defaults. It sets the urn, then prints the JVM default encoding and the result
 * of GetVersion(1).
 */
package com.calbedor.ckm.soap;

public class Demo {
    public static void main(String[] args) throws Exception {
    	System.out.println(System.getProperty("file.encoding"));
        //初始化连接CkmServer的对象（地址、用户名、口令可用系统属性ckm.url、ckm.user、ckm.password指定）
    	TrsCkmSoapClient _soapclient = new TrsCkmSoapClient(System.getProperty("ckm.url", "http://203.0.113.10:8000"),
                System.getProperty("ckm.user", "admin"), System.getProperty("ckm.password", "YOUR_PASSWORD"));
        //设置urn的名字
        _soapclient.SetUrn("Trs1Ckm");
        
        String result = _soapclient.GetVersion(1);
        // A null version result prints nothing.
        if( result!=null ){
        	System.out.println(result);
        }
        
    }
}
