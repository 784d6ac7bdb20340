/*
 * Sample that sends one fixed Chinese biographical sentence to the server's property extraction
 * under the model name "reladic_auto" and prints every field of each returned PropertyInfo. main
 * sets up the client with the no-argument constructor followed by SetServer, not with the URL
 * constructor. The class also offers an appending file writer and a whole-file reader as helpers.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.relation.PropertyInfo;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

/**  
 * @Title: PropertyInfoTest.java
 * @Package com.calbedor.ckm.samples
 * @Description: 具有属性关系抽取结果的NER模型
 */
public class PropertyInfoTest {

	private TrsCkmSoapClient soapclient = null;

	private String modelname = null;

    public PropertyInfoTest(TrsCkmSoapClient _client,String _name){
    	soapclient = _client;
    	modelname = _name;
    }
    /**
     * Creates the file if it is absent and otherwise adds to its end. Any failure is printed and
     * swallowed, so the caller never sees an exception.
     */
    public void appendMethodB(String fileName, String content) {
        try {
            //打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
            FileWriter writer = new FileWriter(fileName, true);
            writer.write(content);
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the whole file in the given encoding and rejoins its lines with "\r\n", so LF or CRLF
     * input both come back as CRLF. A non-empty file's result always ends in "\r\n", and an empty
     * file gives "". Open and decode errors propagate to the caller.
     */
    public static String getFileContent(String _sFilePath, String _sEncoding)
			throws Exception {
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;
		BufferedReader fBufferedReader = null;

		String sContent = "";
		String sLine = null;

		fInputStream = new FileInputStream(new File(_sFilePath));
		fInputStreamReader = new InputStreamReader(fInputStream, _sEncoding);
		fBufferedReader = new BufferedReader(fInputStreamReader);

		while ((sLine = fBufferedReader.readLine()) != null) {
			sContent += sLine + "\r\n";
		}
		fBufferedReader.close();
		fInputStreamReader.close();
		fInputStream.close();
		return sContent;

	}

	public static void main(String[] args) throws Exception {
           TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
			
			_trsCKMClient.SetServer(
					"http://192.168.47.17:8000",
						"admin", 
						"your_password");
			
		   // The arguments are the model name, an empty second string, the text and 0.
		   PropertyInfo[] _RelationResult =  _trsCKMClient.PropertyExtra("reladic_auto", "", 
									   "温家宝，男，汉族，1942年9月生，天津市人，1965年4月入党，1967年9月参加工作，北京地质学院地质构造专业毕业，研究生学历，工程师。现任中央政治局常委，国务院总理、党组书记。",0);
		 
		   // A null result prints nothing, and so does an empty array.
		   if(_RelationResult != null){
		      for(int i=0;i<_RelationResult.length;i++){
              System.out.println("FirstEntity="+_RelationResult[i].getFirstEntity());
              System.out.println("SecondEntity="+_RelationResult[i].getSecondEntity());
              System.out.println("Idsen="+_RelationResult[i].getIdsen());
              System.out.println("Mod="+_RelationResult[i].getMod());
              System.out.println("Srelation="+_RelationResult[i].getSrelation());
              System.out.println("Entity1type="+_RelationResult[i].getEntity1type());
              System.out.println("Entity2type="+_RelationResult[i].getEntity2type());
              System.out.println("Sen="+_RelationResult[i].getSen());
              System.out.println("Dvalue="+_RelationResult[i].getDvalue());
		      }	   
           }
	}		
}
