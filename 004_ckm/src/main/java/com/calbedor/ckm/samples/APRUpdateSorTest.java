/*
 * Sample program that connects a TrsCkmSoapClient with a server URL, user name and password. It
 * builds three-element theme and subtheme arrays, then calls APRUpdateSor with null as the first
 * argument, the subtheme array and option 0. The returned int is printed, and any exception is
 * caught and its stack trace printed.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.apr.AprUpdateLstSubTheme;
import com.calbedor.ckm.apr.AprUpdateLstTheme;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class APRUpdateSorTest
{
    
    public static void main(String[] args)
    {
        try
        {   
             //---------------login-------------------------//
            String url="http://127.0.0.1:8010";
            
            String shttpurl =url;
            String sCKMUserName = "admin"; 
            String sCKMPassword =  "YOUR_PASSWORD";
            // The URL, user name and password are given to the constructor, so no separate
            // SetServer call is needed before APRUpdateSor.
            TrsCkmSoapClient trsCkmSoapClient = new TrsCkmSoapClient(shttpurl,sCKMUserName,sCKMPassword);
            
            AprUpdateLstTheme theme[]=new AprUpdateLstTheme[3];  
            theme[0] = new AprUpdateLstTheme("苹果", "手机","苹果+IPHONE");
            theme[1] = new AprUpdateLstTheme("苹果", "手机","苹果+IPHONE");
            theme[2] = new AprUpdateLstTheme("诺基亚", "手机","诺基亚+9250");
            
            AprUpdateLstSubTheme subtheme[]=new AprUpdateLstSubTheme[3];
            // Each entry takes three strings in the same constructor order as the theme entries
            // above.
            subtheme[0] = new AprUpdateLstSubTheme("网络", "手机","PHONE");
            subtheme[1] = new AprUpdateLstSubTheme("价格", "无线路由","CARD");
            subtheme[2] = new AprUpdateLstSubTheme("外观", "和动漫","PRODUCT");
            
                        
            int iOption=0;
            
            
            // APRUpdateSor's int result is printed as is, with no check of its meaning.
            int  iRetValue= trsCkmSoapClient.APRUpdateSor( null, subtheme, iOption);
            System.out.println(iRetValue);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
