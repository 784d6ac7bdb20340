/*
 * Exercises the information-extraction calls of TrsCkmSoapClient: text extraction, dictionary
 * upload and download, and querying, adding, deleting and paged listing of dictionary words. The
 * instance methods use the client given to the one-argument constructor, because the no-argument
 * constructor leaves the field null. main builds its own client and calls only InfoExtText,
 * printing each word it returns.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.infoext.INFOTextDictWord;
import com.calbedor.ckm.infoext.INFOTextListDictWordResult;
import com.calbedor.ckm.infoext.InfoTextItem;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class InfoExtTest {
	private TrsCkmSoapClient m_trsCKMClient = null;
	public InfoExtTest(){
		
	}
	public InfoExtTest(TrsCkmSoapClient _client){
		m_trsCKMClient = _client;
	}
	
	//文本提取测试
	public void InfoTextTest() throws Exception{
		InfoTextItem[] _aPLOResult = m_trsCKMClient.InfoExtText("中华人民共和国主席胡锦涛总理温家宝胡锦涛",2,0,1,"person");
		if(_aPLOResult!=null){
			for (int i = 0; i < _aPLOResult.length; i++) {
				System.out.println(_aPLOResult[i].getType()+"::"+_aPLOResult[i].getWord());
			}
		}
	}
	//词典文件操作
	public void InfotextDictTest() throws Exception{
		// Upload and download count a return of 0 as success, while the word operations below
		// count 1 as success.
		int ret = m_trsCKMClient.UpLoadInfoExtDict("G:\\1.dict", 256, "person44");
		if(ret == 0){
			System.out.println("上传成功");
		}else{
			System.out.println("上传失败");
		}
		// Downloads the dictionary name just uploaded, with the same 256 argument, giving a folder
		// path as the target.
		ret = m_trsCKMClient.DownLoadInfoExtDict("person44", 256, "G:\\");
		if(ret == 0){
			System.out.println("下载成功");
		}else{
			System.out.println("下载失败");
		}
	}
	//词条维护操作
	public void InfoExtDictMaintain_test(String word, String dictName, int iOption) throws Exception{
		// A return of 1 means the word exists, so it is deleted first and the later add of the
		// same word starts without it.
		int ret = m_trsCKMClient.InfoTextQueryWord(word, dictName, iOption);
		if (ret == 1) {
			System.out.println("查询词条是否存在成功！词条" + word + "存在。");
			ret = m_trsCKMClient.InfoTextDelWord(word, dictName, iOption);
			if(ret == 1){
				System.out.println("删除成功");
			}
		}
		System.out.println(ret);
		ret = m_trsCKMClient.InfoTextAddWord("王小明", dictName, iOption);
		// The result of adding "王小明" is overwritten here, so only the add of word decides the
		// branch below.
		ret = m_trsCKMClient.InfoTextAddWord(word, dictName, iOption);
		if (ret == 1) {
			System.out.println("词条" + word + "添加成功！");
			ret = m_trsCKMClient.InfoTextDelWord(word, dictName, iOption);
			if (ret == 1) {
				System.out.println("词条" + word + "删除成功！");
			} else {
				System.out.println("词条" + word + "删除失败！");
			}
		} else {
			System.out.println("词条" + word + "添加失败！");
		}		
		System.out.println(ret);
		// This first call asks for page 0 with page size 20 only to read the page count and word
		// count; the loop then fetches page 0 again.
		INFOTextListDictWordResult _infoTextTotalResult = m_trsCKMClient
				.InfoTextListDictWord(null, dictName, 2, 20, 0);
		if (_infoTextTotalResult != null) {
			System.out.println("总分页数:" + _infoTextTotalResult.getPagecount());
			System.out.println("总记录数:" + _infoTextTotalResult.getWordcount());
			// Each pass requests the page given by the loop index.
			for (int i = 0; i < _infoTextTotalResult.getPagecount(); i++) {
				_infoTextTotalResult = m_trsCKMClient
						.InfoTextListDictWord(null, dictName, 2, 20, i);
				if (_infoTextTotalResult != null) {
					INFOTextDictWord[] _INFOTextDictWord = _infoTextTotalResult
							.getWordlist();
					for (int j = 0; j < _INFOTextDictWord.length; j++) {
						System.out.println(_INFOTextDictWord[j].getWord());
					}
				}
			}
		}

	}
	static public void main(String[] args) throws Exception {
		TrsCkmSoapClient _client = new TrsCkmSoapClient("http://127.0.0.1:8032", "admin", "PASSWORD");
		InfoTextItem[] _result = _client.InfoExtText("奥巴马", 1, 0, 0, "g");
		if(_result!=null){
		for (int i = 0; i < _result.length; i++) {
			System.out.println(_result[i].getWord());
		}
		}
		
	}
}
