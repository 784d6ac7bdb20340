/*
 * Sample that drives the pinyin dictionary calls of the SOAP client against the model name held in
 * m_trsModelName. Each *_test method makes one or more calls and prints the results.
 * PydictMaintain_test runs four steps in order: insert with automatic pinyin, insert with given
 * pinyin, update, and adding then removing a character's readings. In each of the first three
 * steps the delete runs only after the insert or update returned 0. main builds a client for a
 * local server and runs only GetWordTips_test.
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

/**
 * @Title: PyTest1.java
 * @Package com.calbedor.ckm.samples
 */
public class PyTest1 {

	/**
	 * Default model name. The two-argument constructor replaces it, and so does GetWordTips_test
	 * when given a non-empty dictName.
	 */
	private String m_trsModelName = "demo";

	/**
	 * Stays null after the no-argument constructor, and every method that calls the server
	 * dereferences it, so build with the two-argument constructor.
	 */
	private TrsCkmSoapClient m_trsCKMClient = null;

	public PyTest1() {
	}
	
	/**
	 * 构造函数
	 * 
	 * @param _client
	 *            通信类对象
	 * @param _name
	 *            当前对象操作的词典名以及通过该值回调到模型
	 */
	public PyTest1(TrsCkmSoapClient _client, String _name) {
		m_trsCKMClient = _client;
		m_trsModelName = _name;
	}
	
    /**
     * Keeps at most num lines, each cut to its first three characters and trimmed. Returns null
     * when nothing was kept, e.g. for an empty file or num <= 0.
     */
    public String[] getFileContent(String _sFilePath, String _sEncoding,int num)
    throws Exception {
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;
		BufferedReader fBufferedReader = null;
		
		String[] sContent = null;
		String sLine = null;
		
		fInputStream = new FileInputStream(new File(_sFilePath));
		fInputStreamReader = new InputStreamReader(fInputStream, _sEncoding);
		fBufferedReader = new BufferedReader(fInputStreamReader);
		List temp=new LinkedList();
		int i=0;
		// readLine runs before the count check, so once num lines are kept one more line is read
		// and dropped.
		while ((sLine = fBufferedReader.readLine()) != null&&(i<num)) {
			i++;
			if(sLine.length()<4)
			{
				temp.add(sLine.trim());
			}
			else
			{
				// The cut comes before the trim, so "  abcd" becomes "  a" and then "a", not
				// "abc".
				sLine=sLine.substring(0,3);
			    temp.add(sLine.trim());
			}
		}
		fBufferedReader.close();
		fInputStreamReader.close();
		fInputStream.close();
		if(temp.size()>0)
		{
			sContent=new String[temp.size()];
			for(i=0;i<sContent.length;i++)
			{
				sContent[i]=(String) temp.get(i);
			}
			return sContent;
		}
		return sContent;
	}

	/**
	 * Returns without any call when fileName is null or empty. fileName is sent to PySearch as the
	 * query string, and no file is opened.
	 */
	public void GetWordTips_test(String fileName,String dictName,int num) throws Exception {
		if ((fileName == null) || (fileName.equals(""))) {
			return;
		}

		// A non-empty dictName replaces the field for every later call on this instance.
		if (dictName != null && !dictName.equals("")) {
			m_trsModelName = dictName;
		}

		String[] result = m_trsCKMClient.PySearch(fileName, m_trsModelName, 16);
		if (result != null && result.length > 0) {
			for (int i = 0; i < result.length; i++) {
				System.out.println(result[i]);
			}
		}
	}

	public void PySearch_test() throws Exception {

		// Uses the fixed dictionary "demo11", not m_trsModelName.
		String[] ret1 = m_trsCKMClient.GetWordTips("中国","demo11", 0);
		if (ret1 != null) {
			for (int i = 0; i < ret1.length; i++) {
				System.out.println(ret1[i]);
			}
		}
	}

	public void PydictMaintain_test() throws Exception {
		
		int ret;
		
		//1、拼音词条添加，拼音自动标注
		ret=this.m_trsCKMClient.PyInsertWord(m_trsModelName, "行武", 0);
		// Here and below a return of 0 counts as success, and any other value prints a failure
		// message.
		if(ret==0)
		{
			System.out.println("拼音词条添加成功");
			//1.1、删除上面所添加的词条，同是删除词条的拼音标注
			ret=this.m_trsCKMClient.PyDeleteWord(m_trsModelName, "行武", 0);
			if(ret==0)
			{
				System.out.println("拼音词条删除成功");
			}
			else
			{
				System.out.println("拼音词条删除失败");
			}
		}	
		else
		{
			System.out.println("词条添加失败");
		}
		
		//2、拼音词条添加，拼音手动标注,标注方式和系统标注一样
		//2.1、插入拼音词条
		String[] _pinyin=new String[1];
		_pinyin[0]=new String("hangwu");
		// This overload takes the readings explicitly; one string, "hangwu", covers the whole
		// two-character word.
		ret=this.m_trsCKMClient.PyInsertWord(m_trsModelName, "行武", _pinyin, 0);
		if(ret==0)
		{
			System.out.println("拼音词条添加成功");
			//2.2、删除插入拼音词条
			ret=this.m_trsCKMClient.PyDeleteWord(m_trsModelName, "行武", 0);
			if(ret==0)
			{
				System.out.println("拼音词条删除成功");
			}
			else
			{
				System.out.println("拼音词条删除失败");
			}
		}
		else
		{
			System.out.println("词条添加失败");
		}
		
		//3、拼音词条更新，此时默认拼音自动标注
		ret=this.m_trsCKMClient.PyUpdateWord(m_trsModelName, "行武", 100, 0);
		if(ret==0)
		{
			System.out.println("拼音词条更新成功");
			//3.1、删除更新的拼音词条
			ret=this.m_trsCKMClient.PyDeleteWord(m_trsModelName, "行武", 0);
			if(ret==0)
			{
				System.out.println("拼音词条删除成功");
			}
			else
			{
				System.out.println("拼音词条删除失败");
			}
		}
		else
		{
			System.out.println("词条更新失败");
		}
		
		//4、拼音单字更新，此函数默认增加汉字
		_pinyin=new String[2];
		_pinyin[0]=new String("hang");
		_pinyin[1]=new String("xing");
		//4.1、增加注音字
		ret=this.m_trsCKMClient.PyUpdateZhuyin(m_trsModelName, "行", _pinyin, 0);
		if(ret==0)
		{
			System.out.println("添加注音字成功");
			//4.2、删除注音字
			ret=this.m_trsCKMClient.PyUpdateZhuyin(m_trsModelName, "行", _pinyin, 1);
		}
		else
		{
			System.out.println("汉字注音添加失败");
		}

		//返回拼音词典结果
		PyListWordResult _wordList=this.m_trsCKMClient.PyListWord(m_trsModelName, "", 20, 0, 0);
		if(_wordList!=null)
		{
			System.out.println("总词条数："+_wordList.getDGTotal());
			
			for(int i=0;i<_wordList.getDGList().length;i++)
			{
				System.out.println(_wordList.getDGList()[i]);
			}
			
		}		
	}

	public void PyModelInfo_test() throws Exception {

		//mode = 1048576 则返回模型属性
		PyModelInfo info = this.m_trsCKMClient.getPyModelInfo(m_trsModelName,
				1048576);

		if (info != null) {
			System.out.println("词典创建日期：" + info.getCreateDate());
			System.out.println("词典中包含词条数目：" + info.getRecordCount());
		}

	}

	//获取拼音检索结果
	public void PyGetZhuyinResult_test() throws Exception {

		// Queries the fixed model "demo", not m_trsModelName.
		ZhuyinResult[] _aPyResult = this.m_trsCKMClient.GetZhuyinResult("李奇", "demo",2);
		if(_aPyResult!=null&&_aPyResult.length!=0)
		{
		    for(int i=0;i<_aPyResult.length;i++)
		    {
		    	System.out.println(_aPyResult[i].getAllpy());
		    }
		}
	}

	/**
	 * 测试拼音标注服务
	 * 
	 * @param _args
	 *            输入参数
	 * @throws Exception
	 */
	public static void main(String[] _args) throws Exception {

		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://127.0.0.1:8010",
				"admin", "your_password");
		PyTest1 test = new PyTest1(_client, "demo");
		test.GetWordTips_test("zg","demo",10);
	}
	

}
