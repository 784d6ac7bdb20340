/*
 * Console driver that runs proofreading calls on a TrsCkmSoapClient against one named model and
 * prints every result. CollationText_test reads a GBK text file, sends it for checking and prints
 * each returned error with its type and hit positions. CollationModelMaintain_test adds and then
 * deletes five sample keyword entries, one for each type code 0 to 4, lists the keyword entries,
 * and then runs the same add, delete and list cycle for a name-title entry. The client and the
 * model name are shared fields set by the constructor, and CollationText_test can replace the
 * model name. main only lists keyword entries.
 */
package com.calbedor.ckm.test;

import com.calbedor.ckm.soap.CollErrorInfoDetail;
import com.calbedor.ckm.soap.CollKeyWord;
import com.calbedor.ckm.soap.CollListKeyWordResult;
import com.calbedor.ckm.soap.CollListNameTitleResult;
import com.calbedor.ckm.soap.CollNameTitle;
import com.calbedor.ckm.soap.TrsCkmSoapClient;
import com.calbedor.ckm.soap.WordInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class CollationTest {
	
	/**
	 * Model name passed to the keyword and listing calls; it stays "demo" unless a non-null,
	 * non-empty name is given to the constructor or to CollationText_test.
	 */
	private String m_trsModelName = "demo";

	/**
	 * Must be set through the two-argument constructor before any test method runs; the no-arg
	 * constructor leaves it null, so any test call would throw NullPointerException.
	 */
	private TrsCkmSoapClient m_trsCKMClient = null;

	public CollationTest() {
	}

	public CollationTest(TrsCkmSoapClient _client, String _name) {
		this.m_trsCKMClient = _client;
		// A null or empty name keeps the default instead of clearing it.
		if ((_name != null) && (!_name.equals(""))) {
			this.m_trsModelName = _name;
		}
	}

	/**
	 * Prints a prompt and returns without sending anything if the path is null or empty; a read
	 * failure is reported and rethrown, so nothing is sent.
	 */
	public void CollationText_test(String _sFilePath, String _modName)
			throws Exception {
		if ((_sFilePath == null) || (_sFilePath.equals(""))) {
			System.out.println("请输入测试文件路径！");
			return;
		}

		// The override stays in the field, so later maintenance and listing calls on this instance
		// also use _modName.
		if ((_modName != null) && (!_modName.equals(""))) {
			this.m_trsModelName = _modName;
		}
		String _sContent = null;
		try {
			// Lines are concatenated with no separator, so text split across a line break arrives
			// joined; for example, lines "ab" and "cd" become "abcd".
			_sContent = getFileContent(_sFilePath, "GBK");
		} catch (Exception e) {
			System.out.println("获取测试文本出错！");
			throw e;
		}

		// One detail comes back per correction found; a null array gets its own message, while an
		// empty array prints nothing.
		CollErrorInfoDetail[] collResult = this.m_trsCKMClient.CollationText(
				_sContent, this.m_trsModelName);
		if (collResult != null) {
			for (int i = 0; i < collResult.length; i++) {
				System.out.print("更正信息：");
				System.out.println(collResult[i].geterrinfo());
				System.out.print("错误类型（数值码）：");
				System.out.println(collResult[i].geterrtype());
				System.out.print("错误类型（中文名称）：");
				// getType_CN turns the numeric code into a Chinese label, so a code outside 1 to 4
				// is shown as "other".
				System.out.println(getType_CN(collResult[i].geterrtype()));
				System.out.print("更正信息的错误命中点个数：");
				System.out.println(collResult[i].getwordcount());
				System.out.println("错误信息命中点描述：");
				WordInfo[] wordInfo = collResult[i].getwordlist();
				// A detail without a word list prints "null" instead of positions.
				if (wordInfo != null) {
					for (int j = 0; j < wordInfo.length; j++) {
						System.out.print(j + "、");
						System.out.println("错误位置：" + wordInfo[j].getpos() + "----"
								+ "错误词语：" + wordInfo[j].getword());
					}
				} else {
					System.out.println("null");
				}
				System.out.println();
			}
		} else {
			System.out.println("常识校对结果为null！");
		}
	}

	/**
	 * Each keyword is deleted only if its add succeeded, so when both calls return 0 the listing
	 * that follows does not include these samples.
	 */
	public void CollationModelMaintain_test() throws Exception {
		add_del_KeyWord("奥沙利文", 0, "添加的词条的错误类型为0，表示为正确术语。");
		add_del_KeyWord("先中后台", 1, "添加的词条的错误类型为1，表示为错误的政治术语。");
		add_del_KeyWord("中华民国", 2, "添加的词条的错误类型为2，表示为有引号就对，无引号就错的术语。");
		add_del_KeyWord("外交部", 3, "添加的词条的错误类型为3，表示为如果是说台湾，加引号就对，没引号就错。");
		add_del_KeyWord("引渡", 4, "添加的词条的错误类型为4，表示为如果是用于台湾与大陆之间就错，否则就对；此种类型关键要判断是否涉台。");

		listKeyWord();

		System.out.println();

		add_del_NameTitle();

		listNameTitle();
	}

	// Adds a proofreading entry and removes it again, reporting each step.
	private void add_del_KeyWord(String keyWord, int type, String printMessage)
			throws Exception {
		int ret = this.m_trsCKMClient.CollationAddKeyWord(this.m_trsModelName,
				keyWord, type, null, 0);

		// Only 0 counts as success; any other code reports failure and skips the delete.
		if (ret == 0) {
			System.out.println("校对词条添加成功！" + printMessage);
			// Repeats the model, word, type and trailing arguments of the add, so it targets the
			// entry just created.
			ret = this.m_trsCKMClient.CollationDelKeyWord(this.m_trsModelName,
					keyWord, type, null, 0);
			if (ret == 0) {
				System.out.println("校对词条删除成功！" + printMessage);
			} else {
				System.out.println("校对词条删除失败！" + printMessage);
			}
		} else {
			System.out.println("校对词条添加失败！" + printMessage);
		}
		System.out.println();
	}

	private void listKeyWord() throws Exception {
		CollListKeyWordResult collKeyWordResult = this.m_trsCKMClient
				.CollationListKeyWord(this.m_trsModelName, "%", 0, 0);
		// A null result and a null word list are reported with separate messages.
		if (collKeyWordResult != null) {
			System.out.print("词条总个数：");
			System.out.println(collKeyWordResult.getwordcount());
			System.out.print("当前页码：");
			System.out.println(collKeyWordResult.getpageindex());
			System.out.print("词条总页数：");
			System.out.println(collKeyWordResult.getpagecount());
			System.out.println("词条列表：");
			CollKeyWord[] collKeyWord = collKeyWordResult.getwordlist();
			if (collKeyWord != null) {
				for (int i = 0; i < collKeyWord.length; i++) {
					System.out.print(i + "、");
					// getTypeDes_CN describes codes 0 to 4 in the same terms as the samples added
					// above; any other code prints "other".
					System.out.println("错误词条：" + collKeyWord[i].geterrword()
							+ "----" + "更正词条："
							+ collKeyWord[i].getcolword() + "----"
							+ "错误类型（数值码）：" + collKeyWord[i].geterrtype()
							+ "----" + "错误类型（中文描述）："
							+ getTypeDes_CN(collKeyWord[i].geterrtype()));
				}
			} else {
				System.out.println("词条列表为null");
			}
		} else {
			System.out.println("校对词条列表为null！");
		}
	}

	/**
	 * Same add-then-delete pattern as add_del_KeyWord, applied to one name-title entry built from
	 * fixed literals on the model named demo.
	 */
	private void add_del_NameTitle() throws Exception {
		int ret = this.m_trsCKMClient.CollationAddNameTitle("demo", "名称", 1,
				0, "职务");
		if (ret == 0) {
			System.out.println("领导人排名添加成功！");
			ret = this.m_trsCKMClient.CollationDelNameTitle("demo", "名称", 1, 0);
			if (ret == 0) {
				System.out.println("领导人排名删除成功！");
			} else {
				System.out.println("领导人排名删除失败！");
			}
		} else {
			System.out.println("领导人排名添加失败！");
		}
	}

	private void listNameTitle() throws Exception {
		CollListNameTitleResult collNameTitleResult = this.m_trsCKMClient
				.CollationListNameTitle(this.m_trsModelName, null, 0, 0);
		// Prints the counts and page figures, then one line for each entry with its name, group
		// number, order within the group and title list.
		if (collNameTitleResult != null) {
			System.out.print("排名总个数：");
			System.out.println(collNameTitleResult.getnamecount());
			System.out.print("当前页码：");
			System.out.println(collNameTitleResult.getpageindex());
			System.out.print("词条总页数：");
			System.out.println(collNameTitleResult.getpagecount());
			System.out.println("词条列表：");
			CollNameTitle[] collNameTitle = collNameTitleResult.getwordlist();
			if (collNameTitle != null) {
				for (int i = 0; i < collNameTitle.length; i++) {
					System.out.print(i + "、");
					System.out.println("姓名：" + collNameTitle[i].getcname()
							+ "----" + "组号：" + collNameTitle[i].getcgroupno()
							+ "----" + "组内排名：" + collNameTitle[i].getcorder()
							+ "----" + "职务列表：" + collNameTitle[i].getctitles());
				}
			} else {
				System.out.println("词条列表为null");
			}
		} else {
			System.out.println("领导人排名列表为null！");
		}
	}

	// Reads the whole file, joining its lines without line separators.
	private String getFileContent(String _sFilePath, String _sEncoding)
			throws Exception {
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;
		BufferedReader fBufferedReader = null;
		String sLine = null;
		// Starts empty, so an empty file yields an empty string rather than null.
		StringBuffer sb = new StringBuffer("");
		try {
			fInputStream = new FileInputStream(new File(_sFilePath));
			fInputStreamReader = new InputStreamReader(fInputStream,
					_sEncoding);
			fBufferedReader = new BufferedReader(fInputStreamReader);
			while ((sLine = fBufferedReader.readLine()) != null)
				sb.append(sLine);
		} catch (IOException e) {
			throw e;
		} finally {
			// If the encoding name is unsupported, the reader constructor throws and only the
			// already opened stream is non-null, so it alone is closed here.
			if (fBufferedReader != null)
				fBufferedReader.close();
			if (fInputStreamReader != null)
				fInputStreamReader.close();
			if (fInputStream != null)
				fInputStream.close();
		}

		return sb.toString();
	}

	/**
	 * Labels correction types from CollationText: 1 to 4 become name, form of address, ordering
	 * and terminology errors, and anything else, including 0, becomes "other".
	 */
	private String getType_CN(int nType) {
		if (nType == 1)
			return "姓名错误";
		if (nType == 2)
			return "称呼错误";
		if (nType == 3)
			return "排序错误";
		if (nType == 4)
			return "术语错误";
		return "其它";
	}

	/**
	 * Describes keyword entry types 0 to 4 as used by the samples in CollationModelMaintain_test;
	 * other values return "other".
	 */
	private String getTypeDes_CN(int nType) {
		if (nType == 0)
			return "正确的术语";
		if (nType == 1)
			return "错误的术语";
		if (nType == 2)
			return "有引号就对，无引号就错的术语";
		if (nType == 3)
			return "如果是说台湾，加引号就对，没引号就错";
		if (nType == 4)
			return "如果是用于台湾与大陆之间就错，否则就对";
		return "其它";
	}

	/**
	 * Connects to a local service and runs only the keyword listing, not the text or maintenance
	 * tests.
	 */
	public static void main(String[] args) {
		try {
			TrsCkmSoapClient trsCkmSoapClient = new TrsCkmSoapClient(
					"http://127.0.0.1:8032", "admin", "<password>");

			CollationTest collationTest = new CollationTest(trsCkmSoapClient,
					"demo");

			collationTest.listKeyWord();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
