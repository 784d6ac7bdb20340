/*
 * Exercises the pinyin dictionary operations of a CKM SOAP server through a shared
 * TrsCkmSoapClient, printing the results to standard output. Each *_test method makes its own
 * remote calls against the model name held in the instance, so the client must be supplied through
 * the two-argument constructor first. getFileContent feeds GetWordTips_test with short prefixes
 * read from a GBK file, and main runs only PySearch_test.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.py.PyModelInfo;
import com.calbedor.ckm.py.ZhuyinResult;
import com.calbedor.ckm.soap.PyListWordResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

public class PyTest
{
    /**
     * Model name passed to every remote call except GetZhuyinResult; it stays "demo" only with the
     * no-argument constructor, and GetWordTips_test may replace it.
     */
    private String m_trsModelName = "demo";
    /**
     * Stays null with the no-argument constructor, so any *_test method would then fail with a
     * NullPointerException on its first remote call.
     */
    private TrsCkmSoapClient m_trsCKMClient = null;

    public PyTest()
    {
    }

    public PyTest(TrsCkmSoapClient _client, String _name)
    {
        this.m_trsCKMClient = _client;
        this.m_trsModelName = _name;
    }

    /**
     * Returns the first num lines of the file, each cut to at most three characters and then
     * trimmed, e.g. "计算机科学" becomes "计算机" and " ab" becomes "ab"; returns null rather than an
     * empty array when the file is empty or num is zero or less.
     */
    public String[] getFileContent(String _sFilePath, String _sEncoding, int num)
            throws Exception
    {
        FileInputStream fInputStream = null;
        InputStreamReader fInputStreamReader = null;
        BufferedReader fBufferedReader = null;
        String[] sContent = null;
        String sLine = null;

        fInputStream = new FileInputStream(new File(_sFilePath));
        fInputStreamReader = new InputStreamReader(fInputStream, _sEncoding);
        fBufferedReader = new BufferedReader(fInputStreamReader);
        List temp = new LinkedList();
        int i = 0;
        // read up to num lines, keeping at most the first three characters of each
        while (((sLine = fBufferedReader.readLine()) != null) && (i < num))
        {
            i++;
            if (sLine.length() < 4)
            {
                temp.add(sLine.trim());
            }
            else
            {
                sLine = sLine.substring(0, 3);
                temp.add(sLine.trim());
            }
        }

        fBufferedReader.close();
        fInputStreamReader.close();
        fInputStream.close();
        if (temp.size() > 0)
        {
            sContent = new String[temp.size()];
            for (i = 0; i < sContent.length; i++)
            {
                sContent[i] = ((String) temp.get(i));
            }
            return sContent;
        }

        return sContent;
    }


    /**
     * Times GetWordTips over every prefix from getFileContent, printing the start and end
     * timestamps in milliseconds and then how many prefixes got a non-empty tip list. Does nothing
     * when fileName is null or empty; a non-empty dictName replaces m_trsModelName for this call
     * and all later ones.
     */
    public void GetWordTips_test(String fileName, String dictName, int num)
            throws Exception
    {
        if ((fileName != null) && (!fileName.equals("")))
        {
            if ((dictName != null) && (!dictName.equals("")))
            {
                this.m_trsModelName = dictName;
            }
            String[] strs = getFileContent(fileName, "GBK", num);
            int i = 0;
            if (strs != null)
            {
                // warm-up call before timing the lookups
                this.m_trsCKMClient.GetWordTips("Tomas", this.m_trsModelName, 16);
                System.out.println(System.currentTimeMillis());
                for (int j = 0; j < strs.length; j++)
                {
                    String[] result = this.m_trsCKMClient.GetWordTips(strs[j], this.m_trsModelName,
                            0);
                    // Null or empty answers are not counted, so i never exceeds strs.length.
                    if ((result == null) || (result.length <= 0))
                        continue;
                    i++;
                }

                System.out.println(System.currentTimeMillis());
                System.out.println(i);
            }
        }
    }

    /**
     * Prints each hit of a pinyin search for a fixed name, then each word tip for a fixed prefix,
     * skipping a block when the server returns null.
     */
    public void PySearch_test() throws Exception
    {
        String[] ret = this.m_trsCKMClient.PySearch("王小明", this.m_trsModelName, 0);
        if (ret != null)
        {
            for (int i = 0; i < ret.length; i++)
            {
                System.out.println(ret[i]);
            }
        }

        ret = this.m_trsCKMClient.GetWordTips("计算",this.m_trsModelName,0);
        if (ret != null)
        {
            for (int i = 0; i < ret.length; i++)
            {
                System.out.println(ret[i]);
            }
        }
        
    }

    /**
     * Each insert or update is followed by a delete of the same word, so a successful run leaves
     * the word out of the dictionary; a return of 0 is treated as success and any other value as
     * failure.
     */
    public void PydictMaintain_test()
            throws Exception
    {
        int ret = this.m_trsCKMClient.PyInsertWord(this.m_trsModelName, "行武", 0);
        if (ret == 0)
        {
            System.out.println("拼音词条添加成功");
            ret = this.m_trsCKMClient.PyDeleteWord(this.m_trsModelName, "行武", 0);
            if (ret == 0)
                System.out.println("拼音词条删除成功");
            else
                System.out.println("拼音词条删除失败");
        }
        else
        {
            System.out.println("词条添加失败");
        }

        String[] _pinyin = new String[1];
        _pinyin[0] = new String("hangwu");
        // Same insert as above, now with the pronunciation given explicitly as a one-element
        // pinyin array.
        ret = this.m_trsCKMClient.PyInsertWord(this.m_trsModelName, "行武", _pinyin, 0);
        if (ret == 0)
        {
            System.out.println("拼音词条添加成功");
            ret = this.m_trsCKMClient.PyDeleteWord(this.m_trsModelName, "行武", 0);
            if (ret == 0)
                System.out.println("拼音词条删除成功");
            else
                System.out.println("拼音词条删除失败");
        }
        else
        {
            System.out.println("词条添加失败");
        }

        ret = this.m_trsCKMClient.PyUpdateWord(this.m_trsModelName, "行武", 100, 0);
        if (ret == 0)
        {
            System.out.println("拼音词条更新成功");
            ret = this.m_trsCKMClient.PyDeleteWord(this.m_trsModelName, "行武", 0);
            if (ret == 0)
                System.out.println("拼音词条删除成功");
            else
                System.out.println("拼音词条删除失败");
        }
        else
        {
            System.out.println("词条更新失败");
        }

        _pinyin = new String[2];
        _pinyin[0] = new String("hang");
        _pinyin[1] = new String("xing");
        // Sets two readings for a single character in one call.
        ret = this.m_trsCKMClient.PyUpdateZhuyin(this.m_trsModelName, "行", _pinyin, 0);
        if (ret == 0)
        {
            System.out.println("添加注音字成功");
            // Runs only after the first update succeeds, repeating it with the last argument 1;
            // its result is not checked.
            ret = this.m_trsCKMClient.PyUpdateZhuyin(this.m_trsModelName, "行", _pinyin, 1);
        }
        else
        {
            System.out.println("汉字注音添加失败");
        }

        // Lists dictionary entries, then prints the total count followed by each returned entry.
        PyListWordResult _wordList = this.m_trsCKMClient.PyListWord(this.m_trsModelName, "", 20, 0,
                0);
        if (_wordList != null)
        {
            System.out.println(new StringBuffer("总词条数：")
                    .append(_wordList.getDGTotal()).toString());
            for (int i = 0; i < _wordList.getDGList().length; i++)
                System.out.println(_wordList.getDGList()[i]);

        }
    }

    public void PyModelInfo_test()
            throws Exception
    {
        // Prints the creation date and entry count when the server returns model information.
        PyModelInfo info = this.m_trsCKMClient.getPyModelInfo(this.m_trsModelName, 1048576);
        if (info != null)
        {
            System.out.println(new StringBuffer("词典创建日期：")
                    .append(info.getCreateDate()).toString());
            System.out.println(new StringBuffer("词典中包含词条数目：")
                    .append(info.getRecordCount()).toString());
        }
    }

    public void PyGetZhuyinResult_test()
            throws Exception
    {
        // Uses the fixed model "demo" rather than m_trsModelName, and prints the full pinyin of
        // each result.
        ZhuyinResult[] _aPyResult = this.m_trsCKMClient.GetZhuyinResult("赵东", "demo", 2);
        if ((_aPyResult != null) && (_aPyResult.length != 0))
            for (int i = 0; i < _aPyResult.length; i++)
                System.out.println(_aPyResult[i].getAllpy());
    }

    public static void main(String[] args)
            throws Exception
    {
        TrsCkmSoapClient _client = new TrsCkmSoapClient("http://203.0.113.142:8000", "admin",
                "PASSWORD");
        // The empty name replaces the default "demo" for every later call on this instance.
        PyTest test = new PyTest(_client, "");
        test.PySearch_test();
    }
}
