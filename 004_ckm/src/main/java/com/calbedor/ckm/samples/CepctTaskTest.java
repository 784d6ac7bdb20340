/*
 * Sample program that connects a TrsCkmSoapClient with a URL, user name and password, then calls
 * CepctTask with a single file path. Any exception is caught and its stack trace printed.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class CepctTaskTest
{
    public static void main(String[] args)
    {   
        try
        {   
             //---------------login-------------------------//
            String url="http://192.168.69.17:8032";
            
            String shttpurl =url;
            String sCKMUserName = "admin"; 
            String sCKMPassword =  "YOUR_PASSWORD";
            TrsCkmSoapClient trsCkmSoapClient = new TrsCkmSoapClient(shttpurl,sCKMUserName,sCKMPassword);
            String _sPath="/home/devuser/ckm_develop/ckm20080725/CKM_SOAP_V5.0/EPCT/TRS_LIST_20140805135128.zip";
            // CepctTask's return value, if any, is not read, and only a thrown exception shows a
            // failure.
            trsCkmSoapClient.CepctTask( _sPath);
            
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
