/*
 * Tests the local folder list and the server list of the dictionary maintenance cards by calling
 * the DmABS, DmSEG, DmDY and DmPY managers directly, with each dialog they open answered
 * beforehand through DictMaintFixture. Folders are built under ClientFixture.appDir()/dm. Each
 * result is then checked in the card's tables, in the saved localdictlist.xml, and in what a
 * separate SOAP client reads from the server. Login happens once for the class.
 */
package com.calbedor.ckm.client.system.ckm;

import static com.calbedor.ckm.client.system.ckm.DictMaintFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.ui.ckm.is.dmm.d.DictMaintInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.soap.SegDictWord;

/**
 * The local dictionary list of the dictMaint cards (open a folder, delete, upload) and the server
 * list's download and delete, against the stand-in.
 */
public class DictMaintLocalTest {

	@BeforeClass
	public static void login() throws Exception {
		// connect returns early when ckm-dict is already logged in, so this class and
		// DictMaintTest can share one session.
		connect();
	}

	@Test
	public void openedFolderIsListedSavedAndRemovedWithOrWithoutItsFiles() throws Exception {
		DictMaintInfoShowingPanel _panel = SystemUtils.getClient().getInfoShowingPanel().getDmABSInfoShowingPanel();
		// null selects no server row, because only the local list is used here.
		showCard("摘要词库", _panel, null);
		File _dir = folder("local/abs-keep", "abs.txt", "经济\n");
		chooseFolder(_dir);
		SystemUtils.getDmABSManager().lOpen();
		// Column 1 of the local table holds the folder path. selectRow waits up to 20 s for that
		// row before selecting it.
		selectRow(_panel.getJTable_Local(), 1, _dir.getPath());
		assertTrue(conf().contains(_dir.getPath()));

		// 否: only the list entry goes, the folder stays
		confirm("是否删除", JOptionPane.NO_OPTION);
		// The confirm answer is registered first because lDel blocks on its modal question.
		SystemUtils.getDmABSManager().lDel();
		assertGone(_panel.getJTable_Local(), _dir.getPath());
		assertFalse(conf().contains(_dir.getPath()));
		assertTrue(_dir.isDirectory());

		// 是: the folder is deleted too
		chooseFolder(_dir);
		// The folder is opened again because the first delete removed only its list entry, so it
		// can be deleted again with a yes answer.
		SystemUtils.getDmABSManager().lOpen();
		selectRow(_panel.getJTable_Local(), 1, _dir.getPath());
		confirm("是否删除", JOptionPane.YES_OPTION);
		SystemUtils.getDmABSManager().lDel();
		assertGone(_panel.getJTable_Local(), _dir.getPath());
		assertFalse(_dir.exists());
	}

	@Test
	public void downloadedSegDictionaryIsEditedAndUploadedBack() throws Exception {
		final DictMaintInfoShowingPanel _panel = SystemUtils.getClient().getInfoShowingPanel().getDmSEGInfoShowingPanel();
		showCard("分词词库", _panel, "GBK");
		// The count before the upload, so the server row can later be checked for exactly _iCount
		// + 1.
		final int _iCount = soap().SegListDictWord("%", 1, 0).getwordcount();
		File _out = folder("download", null, null);
		chooseFolder(_out);
		SystemUtils.getDmSEGManager().sDownLoad();
		// the download lands in <folder>/GBK and joins the local list
		final File _dict = new File(_out, "GBK");
		selectRow(_panel.getJTable_Local(), 1, _dict.getPath());
		File _txt = new File(_dict, "seg.txt");
		String _sText = new String(java.nio.file.Files.readAllBytes(_txt.toPath()), "UTF-8");
		assertTrue(_sText.contains("中国/ns\n"));
		assertTrue(conf().contains(_dict.getPath()));

		// ClientFixture.write takes a path relative to appDir, so the appDir prefix and its
		// separator (the + 1) are cut off. The appended line adds one word to the downloaded file.
		ClientFixture.write(_txt.getPath().substring(ClientFixture.appDir().getPath().length() + 1),
				_sText + "词库测试/n\n");
		confirm("是否继续", JOptionPane.YES_OPTION);
		SystemUtils.getDmSEGManager().lUpLoad();
		// the server row shows the new count (the monitor thread removes the row before it adds it again)
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Both sides go through String.valueOf, so the cell compares equal whether it
				// holds a number or text.
				return _panel.getJTable_Server().getRowCount() > 0 && String.valueOf(_iCount + 1).equals(String.valueOf(_panel.getJTable_Server().getValueAt(0, 1)));
			}
		});
		StringBuilder _sb = new StringBuilder();
		for (SegDictWord _w : soap().SegText("词库测试", 0)) {
			_sb.append(_w.getword()).append('|');
		}
		assertEquals("词库测试|", _sb.toString());
		// The word is removed on the server so the dictionary's count is back to where it started
		// for later tests.
		soap().SegDelDictWord("词库测试");
	}

	@Test
	public void uploadedDyAndPyDictionariesAreDeletedOnTheServer() throws Exception {
		DictMaintInfoShowingPanel _dy = SystemUtils.getClient().getInfoShowingPanel().getDmDYInfoShowingPanel();
		showCard("短语词库", _dy, null);
		File _dir = folder("local/dytest", "words.txt", "电脑\n计算机\n");
		chooseFolder(_dir);
		SystemUtils.getDmDYManager().lOpen();
		selectRow(_dy.getJTable_Local(), 1, _dir.getPath());
		SystemUtils.getDmDYManager().lUpLoad();
		selectRow(_dy.getJTable_Server(), 0, "dytest");
		// The same getModelList argument is checked again after the delete, where the name must be
		// gone.
		assertTrue(Arrays.asList(soap().getModelList(65536)).contains("dytest"));
		confirm("是否确定删除词库", JOptionPane.YES_OPTION);
		SystemUtils.getDmDYManager().sDel();
		// message waits for the box with that title, returns its text and closes it.
		assertTrue(message("删除成功").contains("删除短语词库 dytest 成功"));
		assertGone(_dy.getJTable_Server(), "dytest");
		assertFalse(Arrays.asList(soap().getModelList(65536)).contains("dytest"));

		DictMaintInfoShowingPanel _py = SystemUtils.getClient().getInfoShowingPanel().getDmPYInfoShowingPanel();
		showCard("拼音词库", _py, null);
		_dir = folder("local/pytest", "py.txt", "中\tzhong1\n");
		chooseFolder(_dir);
		SystemUtils.getDmPYManager().lOpen();
		selectRow(_py.getJTable_Local(), 1, _dir.getPath());
		SystemUtils.getDmPYManager().lUpLoad();
		selectRow(_py.getJTable_Server(), 0, "pytest");
		confirm("是否确定删除词库", JOptionPane.YES_OPTION);
		SystemUtils.getDmPYManager().sDel();
		assertTrue(message("删除成功").contains("删除拼音词库 pytest 成功"));
		assertGone(_py.getJTable_Server(), "pytest");
		assertFalse(Arrays.asList(soap().getModelList(1048576)).contains("pytest"));
	}

	private static File folder(String _sPath, String _sFile, String _sText) throws Exception {
		// mkdirs creates any missing parents and leaves an existing folder as it is. A null _sFile
		// leaves the folder empty, which the download target needs.
		File _dir = new File(ClientFixture.appDir(), "dm/" + _sPath);
		_dir.mkdirs();
		if (_sFile != null) {
			ClientFixture.write("dm/" + _sPath + "/" + _sFile, _sText);
		}
		return _dir;
	}

	private static String conf() throws Exception {
		return new String(java.nio.file.Files.readAllBytes(
				new File(ClientFixture.appDir(), "conf/ckm/dm/localdictlist.xml").toPath()), "UTF-8");
	}

	/**
	 * Waits until no cell in any column equals the value. It passes at once on an empty table and
	 * fails with "timed out" after 20 s.
	 */
	private static void assertGone(final JTable _t, final String _sValue) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < _t.getRowCount(); i++) {
					for (int j = 0; j < _t.getColumnCount(); j++) {
						if (_sValue.equals(String.valueOf(_t.getValueAt(i, j)))) {
							return false;
						}
					}
				}
				return true;
			}
		});
	}
}
