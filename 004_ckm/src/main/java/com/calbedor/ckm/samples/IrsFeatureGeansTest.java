/*
 * Calls the image feature-code, comparison, OCR and document-image services through
 * TrsCkmSoapClient and prints each result record as tagged lines. main runs only domain, which
 * makes four calls in turn on one client and prints every non-null field of every record. A
 * CkmSoapException from any call skips the calls after it. getFileContent takes each line of a
 * list file as an image path and prints its feature codes.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.IrsFeatureGeans.FeatureGeans;
import com.calbedor.ckm.IrsFeatureGeans.IrsOcrResult;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class IrsFeatureGeansTest {
	// 逐行读取文件中的图像路径并输出其特征码，返回值始终为空串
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

		// Each line, even an empty one, is sent as a path, and a new client is built for it.
		while ((sLine = fBufferedReader.readLine()) != null) {
			TrsCkmSoapClient trsCkmSoapClient = new TrsCkmSoapClient("http://192.168.47.17:8000", "admin", "PASSWORD");
			 String path = sLine;
			 // Feature codes are requested with arguments 0 and 100, and each record prints the
			 // input line as SEASID; the returned filepath is only checked for null.
			 FeatureGeans[] res = trsCkmSoapClient.IrsFeatureGeans(path,0,100);
			 if(res.length>0){
					for(int i=0;i<res.length;i++){
						System.out.println("<REC>\n");
						if(res[i].getFilepath()!=null){
						System.out.println("<SEASID>="+sLine+"\n");
						}
						if(res[i].getGeans()!=null){
						System.out.println("<GEANS>="+res[i].getGeans()+"\n");			
						}
					}
				}
		}

		fBufferedReader.close();
		fInputStreamReader.close();
		fInputStream.close();

		return sContent;
	}
	
	public static void domain(){
		TrsCkmSoapClient trsCkmSoapClient = new TrsCkmSoapClient("http://127.0.0.1:8000", "admin", "PASSWORD");
		String path1 ="C:\\Users\\Administrator\\Desktop\\ph\\";
		String path = "D:\\Work_File\\图像识别20160408\\zip\\DA000068999128_100003_299482159\\000001.tif";
		String conf = "trsserver,192.168.47.16,8888,system,PASSWORD,GensTest0408,AN,GEANS,20";
		// conf1 is a comma-separated string of nine fields, passed as the fourth argument of the
		// compare call below.
		String conf1 = "trsserver,192.168.47.16,8888,system,PASSWORD,GensTest0428_answer,AN,GEANS,50";
		FeatureGeans[] res = null;
		IrsOcrResult[] res1 = null;
		int i=0;
		try {
			// Compares the single image at path using conf1, and prints ID, geans, fullpath and
			// match only where each is non-null.
			res = trsCkmSoapClient.IrsFeatureGeansCompare(path, 0,1,conf1,0);
			if(res!=null&&res.length>0){
				for( i=0;i<res.length;i++){
					System.out.println("<IrsFeatureGeansCompareREC>\n");
					if(res[i].getFilepath()!=null){
					System.out.println("<ID>="+res[i].getFilepath()+"\n");
					}
					if(res[i].getGeans()!=null){
					System.out.println("<geans>="+res[i].getGeans()+"\n");
					}
					if(res[i].getFullpath()!=null){
					System.out.println("<fullpath>="+res[i].getFullpath()+"\n");
					}
					if(res[i].getMatch()!=null){
					System.out.println("<match>="+res[i].getMatch()+"\n");
					}
				}
			}
			// res is reused for the plain feature-code call on the same image, with arguments 0
			// and 1, and printed the same way.
			res = trsCkmSoapClient.IrsFeatureGeans(path,0,1);
			if(res!=null&&res.length>0){
				for( i=0;i<res.length;i++){
					System.out.println("<IrsFeatureGeansREC>\n");
					if(res[i].getFilepath()!=null){
					System.out.println("<ID>="+res[i].getFilepath()+"\n");
					}
					if(res[i].getGeans()!=null){
					System.out.println("<geans>="+res[i].getGeans()+"\n");
					}
					if(res[i].getFullpath()!=null){
					System.out.println("<fullpath>="+res[i].getFullpath()+"\n");
					}
					if(res[i].getMatch()!=null){
					System.out.println("<match>="+res[i].getMatch()+"\n");
					}
				}
			}
			 // The OCR and document-image calls take the folder path1 rather than a single file,
			 // and rate is printed for every record whatever the other fields hold.
			 res1= trsCkmSoapClient.IrsOcr(path1,1,1);
			if(res1!=null&&res1.length>0){
				for( i=0;i<res1.length;i++){
					System.out.println("<IrsOcrREC>\n");
					if(res1[i].getFilepath()!=null){
					System.out.println("<ID>="+res1[i].getFilepath()+"\n");
					}
					if(res1[i].getErrmessage()!=null){
					System.out.println("<errmessage>="+res1[i].getErrmessage()+"\n");
					}
					if(res1[i].getFullpath()!=null){
					System.out.println("<Fullpath>="+res1[i].getFullpath()+"\n");
					}
					if(res1[i].getOcrresult()!=null){
					System.out.println("<Ocrresult>="+res1[i].getOcrresult()+"\n");
				    }
					System.out.println("<rate>="+res1[i].getRate()+"\n");
				}
			}
			// Reuses res1, so the OCR records are no longer held once the document-image results
			// arrive.
			res1 = trsCkmSoapClient.IrsDocumentImage(path1,1,1);
			if(res1!=null&&res1.length>0){
				for( i=0;i<res1.length;i++){
					System.out.println("<IrsDocumentImageREC>\n");
					if(res1[i].getFilepath()!=null){
					System.out.println("<ID>="+res1[i].getFilepath()+"\n");
					}
					if(res1[i].getErrmessage()!=null){
					System.out.println("<errmessage>="+res1[i].getErrmessage()+"\n");
					}
					if(res1[i].getFullpath()!=null){
					System.out.println("<Fullpath>="+res1[i].getFullpath()+"\n");
					}
					if(res1[i].getOcrresult()!=null){
					System.out.println("<Ocrresult>="+res1[i].getOcrresult()+"\n");
					}
					System.out.println("<rate>="+res1[i].getRate()+"\n");
				}
			}
		} catch (CkmSoapException e) {
			e.printStackTrace();
		}
		
	}
	public static void main(String[] args) {
		try {
			// domain catches only CkmSoapException itself, so this catch handles any other
			// exception thrown from it.
			domain();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
