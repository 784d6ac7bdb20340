/*
 * Runs one phrase-comparison request against a CKM SOAP service and prints each returned record
 * with Chinese labels. createContrastWord builds twelve fixed source/target pairs, each tagged
 * with an option code, and Contrast sends them all in a single call. For every result,
 * getOption_CN turns the option code into a name, and getResultDes_CN turns the option code plus
 * the numeric result into a description. The client lives in one field set only by the
 * one-argument constructor, so Contrast_test needs that constructor first. main wires a client
 * built from a URL, user name and password.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.soap.ContrastWord;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

/**
 * 功能：短语比对测试类
 */
public class ContrastTest
{

    /**
     * Stays null after the no-argument constructor; Contrast_test dereferences it without a check,
     * so only instances built with a client can run the test.
     */
    private TrsCkmSoapClient m_trsCKMClient    =   null;


    public ContrastTest()
    {
    }
    
    public ContrastTest(TrsCkmSoapClient _client) {
        m_trsCKMClient  =   _client;
    }
    
    public void Contrast_test() throws Exception {
        
        // All twelve pairs go out in one request. A null array is reported as a single line;
        // otherwise every element is printed with both its raw codes and their Chinese
        // translations.
        ContrastWord[] contrastResult =   m_trsCKMClient.Contrast(createContrastWord(), 0);
        if (contrastResult != null) {
            for (int i=0;i<contrastResult.length;i++) {
                System.out.print("数据比对源字符串：");
                System.out.println(contrastResult[i].getcself());
                System.out.print("数据比对目标字符串：");
                System.out.println(contrastResult[i].getcpoll());
                System.out.print("数据比对选项（数值码）：");
                System.out.println(contrastResult[i].getcoption());
                System.out.print("数据比对选项（中文名称）：");
                System.out.println(getOption_CN(contrastResult[i].getcoption()));
                System.out.print("数据比对结果（数值码）：");
                System.out.println(contrastResult[i].getcresult());
                System.out.print("数据比对结果（中文描述）：");
                // The option code is passed along because the same numeric result means different
                // things per option: -1 is a length mismatch under option 1 but plain "不一致" under
                // option 3.
                System.out.println(getResultDes_CN(contrastResult[i].getcoption(), contrastResult[i].getcresult()));
                System.out.println();
            }
        } else {
            System.out.println("短语比对结果为null！");
        }
    }

    /*
     * 测试短语组
     */
    private ContrastWord[] createContrastWord() {
        
        // Sized to exactly the twelve pairs filled below, at indexes 0 to 11. Adding a pair means
        // growing this size, or the extra assignment throws ArrayIndexOutOfBoundsException.
        ContrastWord[]   _src   =   new ContrastWord[12];
        // Arguments are source, target, option code and a fourth value that is 0 in every pair.
        // The option codes used here (1-5, 61, 62, 71, 72, 81, 82, 9) are the ones getOption_CN
        // and getResultDes_CN recognise.
        _src[0]                 =   new ContrastWord("赵一梅","赵亦梅",1,0);
        _src[1]                 =   new ContrastWord("女","女",2,0);
        _src[2]                 =   new ContrastWord("汉族","朝鲜族",3,0);
        _src[3]                 =   new ContrastWord("已婚","未婚",4,0);
        // The two dates are in different formats, which gives the date comparison (option 5) a
        // format mix to handle.
        _src[4]                 =   new ContrastWord("16-Jan-87","1977-7-12",5,0);
        _src[5]                 =   new ContrastWord("大学","高中",61,0);
        _src[6]                 =   new ContrastWord("大学","大学",62,0);
        _src[7]                 =   new ContrastWord("示范区样本路12弄8号305室","示例市示范区样本路12弄8号305室",71,0);
        _src[8]                 =   new ContrastWord("示范区样本路12弄8号305室","示例市示范区测试路40弄2号906室",72,0);
        _src[9]                 =   new ContrastWord("交通银行上海分行徐汇支行","交行上海分行",81,0);
        _src[10]                =   new ContrastWord("交通银行上海分行徐汇支行","交通银行上海分行监察室",82,0);
        
        _src[11]                =   new ContrastWord("示例市演示区范例路77弄6号1203室","示例市演示区范例路77弄6号1203室",9,0);
        
        return _src;
    }
    
    // 根据数值码获取中文名称
    private String getOption_CN(int  nOption) {
        String   sResult    =   "";
        
        // Matches by exact equality only. Any unlisted code, such as 6 or 0, falls through to
        // "其它".
        if (nOption==1) sResult     =   "姓名比对";
        else if (nOption==2) sResult=   "性别比对";
        else if (nOption==3) sResult=   "民族比对";
        else if (nOption==4) sResult=   "婚姻比对";
        else if (nOption==5) sResult=   "出生日期比对";
        else if (nOption==61) sResult   =   "公安学历比对";
        else if (nOption==62) sResult   =   "教育学历比对";
        else if (nOption==71) sResult   =   "电信居住地址比对";
        else if (nOption==72) sResult   =   "公安居住地址比对";
        else if (nOption==81) sResult   =   "公安服务处所比对";
        else if (nOption==82) sResult   =   "电信公司名称比对";
        else if (nOption==9) sResult    =   "电信公司地址比对";

        else sResult                    =   "其它";
        return sResult;
    }
    
    /*
     * 根据数值码获取中文描述
     */
    private String getResultDes_CN(int  nOption, 
                                                                     float  lResult) 
    {
        // The option code picks the branch first, then lResult is compared inside it. lResult is a
        // float compared with integer literals, which matches exactly for whole values such as
        // -999.0.
        String   sResult    =   "";
        
        // 姓名比对选项；
        if (nOption == 1) {
            
            if (lResult==0) sResult     =   "姓名一致";
            else if (lResult==-1) sResult   =   "姓名的长度不一致，并且是子串的关系";
            else if (lResult==-2) sResult   =   "姓名的长度不一致，不是子串的关系";
            else if (lResult==1) sResult    =   "名字中是简繁对应字";
            else if (lResult==2) sResult    =   "名字中有一个是同音对应";
            else if (lResult==3) sResult    =   "名字中有一个是五笔相似字即型似字";
            else if (lResult==4) sResult    =   "姓完全相同,名中只有一个不同";
            else if (lResult==-6) sResult   =   "其它情况";
            else sResult                    =   "其它情况";
            
        }
        
        // 性别比对
        else if (nOption==2) {
            
            if (lResult==0) sResult     =   "性别一致";
            else if (lResult==1) sResult    =   "源串是女性，目标串是男性";
            else if (lResult==-1) sResult   =   "源串是男性，目标串是女性";
            else if (lResult==-999) sResult =   "有一项是空";
            else sResult                    =   "其它情况";
            
        }
        
       // 民族比对的相似度级别
        else if (nOption==3) {
            
            if (lResult==0) sResult     =   "一致";
            else if (lResult==-1) sResult   =   "不一致";
            else if (lResult==-999) sResult =   "有一项是空";
            else sResult                    =   "其它情况";
        } 
        
       // 婚姻比对的详细结果；
        else if (nOption==4) {
            
            if (lResult==0) sResult     =   "一致";
            else if (lResult==1) sResult    =   "源串是为已婚，目标串中为未婚；源串为离异，目标串为已婚";
            else if (lResult==2) sResult    =   "源串为离异，目标串为未婚";
            else if (lResult==-1) sResult   =   "源串是为未婚，目标串为已婚婚；源串为已婚，目标串为离异";
            else if (lResult==-2) sResult   =   "源串为未婚，目标串为离异";
            else if (lResult==-999) sResult =   "有一项是空";
            else sResult                    =   "其它情况";
            
        } 
        
        // 简单生日比对日期详细结果
        else if (nOption==5) {
            
            if (lResult==0) sResult     =   "完全匹配";
            else if (lResult==1) sResult    =   "日期不对";
            else if (lResult==2) sResult    =   "月不对";
            else if (lResult==-1) sResult   =   "日期和月都不对";
            else if (lResult==-2) sResult   =   "年不对，而且和月不知道";
            else if (lResult==-888) sResult =   "格式不对。缺项或者输入的不合理例如：12月输成13月";
            else if (lResult==-999) sResult =   "空值";
            else sResult                    =   "其它情况";
        }
        
        else if (nOption==61 || nOption==62) {
        
            // For both education options the sign decides the text: a result of 2.0 gives
            // "源串比目的串低2", and negative results take the next branch.
            if (lResult==0) sResult     =   "匹配成功";
            else if (lResult>0) sResult =   "源串比目的串低"+(int)Math.abs(lResult);
            else if (lResult<0) sResult =   "源串比目的串高"+(int)lResult;
            else if (lResult==-888) sResult  =  "格式不对。缺项或者输入的不合理例如：12月输成13月";
            else if (lResult==-999) sResult  =  "空值";
            else sResult                    =   "其它情况";
        } 
        
        else if (nOption==71 || nOption==72 || nOption==81 || nOption==82 || nOption==9) {
        
            // The float is turned into text before testing its first character. So 1.0 becomes
            // "1.0" and is reported as fully consistent, while 0.85 becomes "0.85" and is printed
            // as "相似度值0.85".
            if ((""+lResult).startsWith("1")) sResult     =   "完全一致";
            else sResult                    =   "相似度值"+lResult;
        } 
        
        else sResult                    =   "其它";
        
        return sResult;
    }
    
    public static void main(String args[])
    {
        // A failure in building the client or in the test itself is caught here and printed, so
        // main never throws.
        try {

            TrsCkmSoapClient _client 
                = new TrsCkmSoapClient("http://127.0.0.1:8000","admin","YOUR_PASSWORD");
        
            // init client object
            ContrastTest _contrastTest = new ContrastTest(_client);
            
            _contrastTest.Contrast_test();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
