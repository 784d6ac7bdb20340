/*
 * Sample program for the appraisal call. main creates a TrsCkmSoapClient with no arguments and
 * configures it through SetServer. It then calls AppraiseEvent with two names, a text and option
 * 1, and prints one tab-separated line for each returned AppraiseInfoRuleNew. getFileContent is a
 * helper that joins up to a given number of lines from a file in a given encoding. Any exception
 * in main is caught and its stack trace printed.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.appaise.AppraiseInfoRuleNew;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class AppraiseParseRuleNewTest
{
    // read up to num lines of a file into a string
    public static String getFileContent(String _sFilePath, String _sEncoding, int num)
        throws Exception
    {
        // The three streams are kept as locals so the method can close each one once reading ends.
        FileInputStream fInputStream = null;
        InputStreamReader fInputStreamReader = null;
        BufferedReader fBufferedReader = null;
        // Stays null until the first line is read, so the method returns null for an empty file or
        // when num is 0 or less.
        String sContent = null;
        String sLine = null;
        
        // Read File Content to InputStream
        fInputStream = new FileInputStream(new File(_sFilePath));
        
        // Convert Stream to BufferedReader
        fInputStreamReader = new InputStreamReader(fInputStream, _sEncoding);
        fBufferedReader = new BufferedReader(fInputStreamReader);
        int i=0;
        // read content
        while (((sLine = fBufferedReader.readLine()) != null)&&i<num)
        {i++;
            if (sContent == null)
            {
                sContent = "";
            }
            sContent += sLine;
            // Every line, including the last, gets a CRLF appended, whatever line ending the file
            // used.
            sContent +=  "\r\n";
        }
        // close
        fBufferedReader.close();
        fInputStreamReader.close();
        fInputStream.close();
        return sContent;
    }
    
    public static void main(String[] args)
    {
        
        
        try
        {
            // The no-arg client has no server yet, so SetServer must run before any remote call.
            TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
            String url="http://192.168.47.17:8000";
            String url2="http://127.0.0.1:8010";
            
            _trsCKMClient.SetServer(url2,"admin", "YOUR_PASSWORD");
            
            // This call comes after the one above, so its arguments are the last ones given before
            // AppraiseEvent.
            _trsCKMClient.SetServer(url,"admin", "YOUR_PASSWORD");
            
            String com1="1baag6bo3cnc89m3ek54ji79kk1cg6e8|http://www.huawei.com/better-connected-world/cn/index.html?utm_source=hp_nav&utm_medium=wwwCN&utm_campaign=HomeFlow|<!DOCTYPE html> <html> <head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /> <meta http-equiv=\"Content-Language\" content=\"zh-cn\" /> <title>【【华为Mate7】华为Ascend Mate7【报价 参数 功能 性能 图片 怎么样】】_华为商城</title> <meta name=\"keywords\" content=\"华为商城,华为Mate7,Ascend Mate7,Mate7\" /> <meta name=\"description\" content=\"华为 Ascend Mate7怎么样?6英寸大屏，超窄边框，金属机身设计，Cat6极速4G，智能八核，配备4100mAh超大电池，按压式指纹传感器，配炫屏解锁、访客模式、全新EMUI 3.0。购买华为Mate7，上华为商城，正品行货，全网价格最低！\" /> </head> <body> <div class=\"shortcut\">     <div class=\"layout\"> <div class=\"s-sub\"> <ul> <li class=\"s-hw\"><a href=\"http://consumer.huawei.com/cn/\" target=\"_blank\">华为官网</a></li> <li class=\"s-honor\"><a href=\"http://www.honor.cn/\" target=\"_blank\">华为荣耀</a></li> <li class=\"s-emui\"><a href=\"http://emui.huawei.com/cn/\" target=\"_blank\">EMUI</a></li> <li class=\"s-appstore\"><a href=\"http://appstore.huawei.com/\" target=\"_blank\">应用市场</a></li> <li class=\"s-cloud\"><a href=\"http://cloud.huawei.com/hk/contact\" target=\"_blank\">云服务</a></li> <li class=\"s-developer\"><a href=\"http://developer.huawei.com/\" target=\"_blank\">开发者联盟</a></li> <li class=\"s-club\"><a href=\"http://club.huawei.com\" target=\"_blank\">花粉俱乐部</a></li> </ul> </div>     </div> </div>  <div id=\"pro-tab-software-content\" class=\"pro-detail-tab-area pro-software-area hide\"> <iframe id=\"pro_software_iframe\" name=\"pro_software_iframe\" width=\"100%\" height=\"300\" frameborder=\"0\" src=\"about:blank\" data-src=\"http://app.hicloud.com/vmall/applist.action?divid=pro_software_iframe&itemid=100101161\" scrolling=\"no\"></iframe> </div>    <div id=\"remarkLoading\"></div>             <!--用户评价 -->             <div id=\"pro-tab-evaluate-content\" class=\"pro-detail-tab-area pro-evaluate-area  hide\">                  <!-- 20131220-商品详情-用户评论-书签-start --> <div class=\"pro-evaluate-tab clearfix\"> <div class=\"pro-evaluate-tab-nav\"> <ul id=\"pro-evaluate-click-type\"> <li id=\"pro-evaluate-click-all\" class=\"current\"><a href=\"javascript:;\"><span>全部评价<em id=\"pro-evaluate-number-all\">(</em></span></a></li> <li id=\"pro-evaluate-click-high\"><a  href=\"javascript:;\"><span>好评<em id=\"pro-evaluate-number-high\" >(100)</em></span></a></li> <li id=\"pro-evaluate-click-mid\" ><a href=\"javascript:;\"><span  >中评<em id=\"pro-evaluate-number-mid\"></em></span></a></li> <li id=\"pro-evaluate-click-low\"><a href=\"javascript:;\"><span  >差评<em id=\"pro-evaluate-number-low\"></em></span></a></li> </ul> </div>         </div>     </div>     <div class=\"pro-detail-area clearfix\" id=\"prd_detail_counsel\">  <div class=\"pro-detail-tab-area pro-inquire-area \" id=\"prddetail_counsel_all\"> <div class=\"pro-inquire-list\" id=\"all_prd_counsel_content\"> <div class=\"pro-inquire-item clearfix\"> <div class=\"pro-inquire-question\"> <label>咨询内容：</label><span>荣耀6屏幕效果好，分辨率高、细腻、色彩鲜艳，触摸灵敏。。</span> </div> <div class=\"pro-inquire-answer\"> <label>回复：</label><span>mate7屏幕效果好，分辨率高、细腻、色彩鲜艳，触摸灵敏。。</span> <em>2015-02-27 09:46:54</em> </div> </div>                 </div> </div> </div> </body> </html>";
            com1 = "习近平表示要发展现代化工业";
            System.out.println(com1);
            // Two names, the text and option 1 are sent; the result is an array of
            // AppraiseInfoRuleNew or null.
            AppraiseInfoRuleNew[] _result =
            _trsCKMClient.AppraiseEvent("bb_pingjia", "bb_pingjia_add", com1, 1);
            // A null result prints nothing, while an empty array simply skips the loop.
            if (_result != null)
            {
                for (int i = 0; i < _result.length; i++)
                {
                    // Prints theme, subtheme, emotion, dvalue, ssens and the emotion word,
                    // separated by tabs, with one line per element.
                    System.out.println(_result[i].getTheme() + "\t"
                                       + _result[i].getSubtheme() + "\t"
                                       + _result[i].getEmotion() + "\t"
                                       + _result[i].getDvalue() + "\t"
                                       + _result[i].getSsens() + "\t"
                                       + _result[i].getEmotionWord());
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        
    }
    
    
}
