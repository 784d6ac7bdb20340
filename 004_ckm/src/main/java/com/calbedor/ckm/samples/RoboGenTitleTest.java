/*
 * Sample driver for the RoboGenTitle call. main reads a GBK text file whole with getFileContent1
 * and prints the title the client returns for it. gettitle_test does the same for a given string
 * through m_trsCKMClient, and getFileContent sends each line of a file to ABSAddWord.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.soap.TrsCkmSoapClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

public class RoboGenTitleTest {

	/**
	 * Client used by the instance methods. Only the one-argument constructor sets it, so after the
	 * no-argument constructor gettitle_test and getFileContent throw NullPointerException.
	 */
	private TrsCkmSoapClient m_trsCKMClient = null;
	
	public RoboGenTitleTest() {
		super();
	}

	public RoboGenTitleTest(TrsCkmSoapClient _client) {
		super();
		m_trsCKMClient = _client;
	}
	
	public void gettitle_test(String text) throws Exception{
		String res = m_trsCKMClient.RoboGenTitle(text);
		
		if(res!=null){
			System.out.println(res);
		}
		
	}

	public int getFileContent(String _sFilePath, String _sEncoding) throws Exception {
		// 读取文件内容的对象和变量
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;
		BufferedReader fBufferedReader = null;

		String[] sContent = null;

		String sLine = null;

			// 创建文件输入流、流读取对象和缓冲流读取对象
			fInputStream = new FileInputStream(new File(_sFilePath));
			fInputStreamReader = new InputStreamReader(fInputStream, _sEncoding);
			fBufferedReader = new BufferedReader(fInputStreamReader);

			List temp = new LinkedList();
			// 逐行读取并添加为词
			int i = 0;
			// Every line, empty ones included, is printed and then added as a word with option 0.
			// The method returns 0 on every path.
			while ((sLine = fBufferedReader.readLine()) != null) {
				System.out.println(sLine);
				m_trsCKMClient.ABSAddWord(sLine, 0);
			}

			// 关闭文件输入流
			fBufferedReader.close();
			fInputStreamReader.close();
			fInputStream.close();

			if (temp.size() > 0) {
				sContent = new String[temp.size()];
				for (i = 0; i < sContent.length; i++) {
					sContent[i] = (String)temp.get(i);
				}
			} else
				return 0;
		return 0;
	}
	
	public static String getFileContent1(String _sFilePath, String _sEncoding)
			throws Exception {

		// 读取文件内容的对象和变量
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;
		BufferedReader fBufferedReader = null;

		String sContent = "";
		String sLine = null;

		// 创建文件输入流、流读取对象和缓冲流读取对象
		fInputStream = new FileInputStream(new File(_sFilePath));
		fInputStreamReader = new InputStreamReader(fInputStream, _sEncoding);
		fBufferedReader = new BufferedReader(fInputStreamReader);

		// 读取文档数据
		while ((sLine = fBufferedReader.readLine()) != null) {
			// Lines are rejoined with CRLF, as in Release5_0_test.getFileContent, so the returned
			// text always ends with CRLF unless the file is empty.
			sContent += sLine + "\r\n";
		}

		// 关闭流对象
		fBufferedReader.close();
		fInputStreamReader.close();
		fInputStream.close();

		return sContent;
	}


	public static void main(String[] args) throws Exception {
		// 用户名、口令可用系统属性ckm.user、ckm.password指定
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://192.168.47.17:8000",System.getProperty("ckm.user", "admin"), System.getProperty("ckm.password", "trsadmin"));
		String content =getFileContent1("D:\\Work_Program\\work2012_5_29\\chc\\CKM_4.6\\短标题生成\\测试\\gt20.txt","gbk");
		// A null title is not printed, so the run then gives no output.
		String res = _client.RoboGenTitle(content);
		if(res!=null){
			System.out.println(res);
		}
	}
}
