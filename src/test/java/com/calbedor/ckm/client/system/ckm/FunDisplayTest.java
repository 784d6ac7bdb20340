/*
 * Runs the abstract, word segmentation, entity recognition, proofreading and pinyin/synonym cards
 * against ckm-fun, and supplies the static helpers that FunDisplayCatCluSimTest imports. A test
 * opens its card with open, writes a text file with textFile, and loads it with load, which queues
 * the chooser reply and then clicks. It presses the run button through run and then reads the
 * card's components or models. click presses a button on the event thread inside
 * CKMServerNodeTest.bounded, and run also polls until the client window is enabled again.
 */
package com.calbedor.ckm.client.system.ckm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.ui.InfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.abs.FunDisplayAbsInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.col.FunDisplayCOLInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.plo.FunDisplayPLOInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.pydy.FunDisplayPYDYInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.seg.FunDisplaySEGInfoShowingPanel;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * Function display ABS, SEG, PLO, COL and PY/DY on the server ckm-fun: load a text from a file
 * through the card's button, run, read the result from the card, switch the result view; and the
 * empty-text message.
 */
public class FunDisplayTest {

	/**
	 * Shared text containing the names, places and the word 按装 that the assertions look for.
	 */
	static final String TEXT = "中国经济发展很快。北京的技术市场在发展。张三在清华大学学习计算机，他按装了软件。";

	@BeforeClass
	public static void connect() throws Exception {
		ClientFixture.start();
		CKMServerNodeTest.connect("ckm-fun");
	}

	@Test
	public void abstractOfALoadedText() throws Exception {
		FunDisplayAbsInfoShowingPanel _p = isp().getFdAbsInfoShowingPanel();
		open("自动摘要", _p);
		load(_p, textFile("abs.txt", TEXT));
		// A loaded file shows with one trailing newline.
		assertEquals(TEXT + "\n", _p.getJTA_Content().getText());
		run(_p, "摘要");
		assertTrue(_p.getJTA_ABS().getText(), _p.getJTA_ABS().getText().contains("发展"));
		List<String> _words = new ArrayList<String>();
		// The keyword list model is copied to strings so contains compares text rather than
		// element objects.
		for (int i = 0; i < _p.getListModel_KeyWord().size(); i++) {
			_words.add(String.valueOf(_p.getListModel_KeyWord().get(i)));
		}
		assertTrue(_words.toString(), _words.contains("发展"));
	}

	@Test
	public void segmentAndSwitchThePartOfSpeechView() throws Exception {
		final FunDisplaySEGInfoShowingPanel _p = isp().getFdSEGInfoShowingPanel();
		open("中文分词", _p);
		load(_p, textFile("seg.txt", "张三在清华大学学习计算机"));
		run(_p, "分词");
		String _sResult = _p.getJTA_Result().getText();
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// Toggles the part-of-speech checkbox. Which state comes first is not assumed, so
				// the two results are told apart by whether they contain /nr tags.
				_p.getJCB_ShowWordCate().doClick();
			}
		});
		String _sOther = _p.getJTA_Result().getText();
		String _sWithCate = _sResult.contains("/nr") ? _sResult : _sOther;
		String _sPlain = _sResult.contains("/nr") ? _sOther : _sResult;
		assertTrue(_sWithCate, _sWithCate.contains("张三/nr") && _sWithCate.contains("清华大学/nt"));
		assertTrue(_sPlain, _sPlain.contains("清华大学") && !_sPlain.contains("/nt"));
	}

	@Test
	public void entitiesByKindInTheResultTabs() throws Exception {
		final FunDisplayPLOInfoShowingPanel _p = isp().getFdPLOInfoShowingPanel();
		open("实体识别", _p);
		load(_p, textFile("plo.txt", TEXT));
		run(_p, "实体识别");
		// The default tab lists person and place names together.
		assertTrue(results(_p).toString(), results(_p).toString().contains("张三") && results(_p).toString().contains("北京"));
		tab(_p, "人名");
		// Switching tabs narrows the list to one kind of entity.
		assertTrue(results(_p).toString(), results(_p).toString().contains("张三") && !results(_p).toString().contains("北京"));
		tab(_p, "机构名");
		assertTrue(results(_p).toString(), results(_p).toString().contains("清华大学") && !results(_p).toString().contains("张三"));
	}

	@Test
	public void proofreadMarksTheErrorWordWithItsCorrection() throws Exception {
		FunDisplayCOLInfoShowingPanel _p = isp().getFdCOLInfoShowingPanel();
		open("常识校对", _p);
		load(_p, textFile("col.txt", TEXT));
		run(_p, "校对");
		String _sRows = rows(_p.getTableModel());
		// The proofreading table pairs the error word with its correction.
		assertTrue(_sRows, _sRows.contains("按装") && _sRows.contains("安装"));
	}

	@Test
	public void pinyinAndSynonymSearch() throws Exception {
		final FunDisplayPYDYInfoShowingPanel _p = isp().getFdPYDYInfoShowingPanel();
		open("拼音短语检索", _p);
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// Pinyin mode with the pydict model, where the input is a pinyin prefix.
				_p.getJRB_PY().doClick();
				_p.getJCB_Mod().setSelectedItem("pydict");
				_p.getJTF_Word().setText("zhong");
			}
		});
		run(_p, "检索");
		// words whose pinyin starts with the input
		assertTrue(rows(_p.getTableModel()), rows(_p.getTableModel()).contains("中国") && !rows(_p.getTableModel()).contains("人民"));

		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// Synonym mode with the dydict model and type "1".
				_p.getJRB_DY().doClick();
				_p.getJCB_Mod().setSelectedItem("dydict");
				_p.getJCB_DyType().setSelectedItem("1");
				_p.getJTF_Word().setText("电脑");
			}
		});
		run(_p, "检索");
		// type 1: the members of the word's synonym group
		assertTrue(rows(_p.getTableModel()), rows(_p.getTableModel()).contains("计算机")
				&& !rows(_p.getTableModel()).contains("笔记本电脑"));
	}

	@Test
	public void anEmptyTextGivesTheCodesMessage() throws Exception {
		final FunDisplaySEGInfoShowingPanel _p = isp().getFdSEGInfoShowingPanel();
		open("中文分词", _p);
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// Clears the text, so pressing 分词 shows the empty-text message instead of
				// segmenting.
				_p.getJTA_Text().setText("");
			}
		});
		final String[] _msg = new String[1];
		// The reply is queued before the click, because the message box is modal.
		ClientFixture.answer("分词文本不能为空", CKMServerNodeTest.closeAndKeep(_msg));
		click(_p, "分词");
		assertEquals("分词文本不能为空。", _msg[0]);
	}

	// ------------------------------------------------------------------ helpers (CAT/CLU/SIM tests too)

	static InfoShowingPanel isp() {
		// The client's info panel holds every card that the tests fetch.
		return SystemUtils.getClient().getInfoShowingPanel();
	}

	/** Selects the function node under ckm-fun and checks its card shows. */
	static void open(String _sNode, JPanel _card) throws Exception {
		// Connects before selecting, so the function nodes exist under ckm-fun in the tree.
		CKMServerNodeTest.connect("ckm-fun");
		CKMAdmin.select("ckm-fun", "功能展示", _sNode);
		assertTrue(_sNode, _card.isVisible());
	}

	static File textFile(String _sName, String _sText) throws Exception {
		// Writes into appDir/texts with the platform default charset and replaces any existing
		// file. A name such as ../cat-folder/a.txt writes outside texts.
		File _dir = new File(ClientFixture.appDir(), "texts");
		_dir.mkdirs();
		File _f = new File(_dir, _sName);
		Writer _w = new OutputStreamWriter(new FileOutputStream(_f), Charset.defaultCharset());
		_w.write(_sText);
		// Closing flushes the writer; without it the file could be left without its text.
		_w.close();
		return _f;
	}

	/** Presses "装入文本" and picks the files in the chooser it opens. */
	static void load(JPanel _card, final File... _files) throws Exception {
		ClientFixture.answer("选择文本文件", choose(_files));
		click(_card, "装入文本");
	}

	static ClientFixture.DialogAction choose(final File... _files) {
		return new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				JFileChooser _fc = ClientFixture.findAll(_d, JFileChooser.class).get(0);
				// A single-selection chooser takes only the first file given.
				if (_fc.isMultiSelectionEnabled()) {
					_fc.setSelectedFiles(_files);
				} else {
					_fc.setSelectedFile(_files[0]);
				}
				// Approving closes the chooser as if the user had pressed its open button.
				_fc.approveSelection();
			}
		};
	}

	/** Presses a button of the card on the event thread (returns when a modal dialog it opens closes). */
	static void click(final JPanel _card, final String _sButton) throws Exception {
		// The press goes through CKMServerNodeTest.bounded. A checked exception from onEDT is
		// wrapped because Runnable.run cannot throw it.
		CKMServerNodeTest.bounded(new Runnable() {
			public void run() {
				try {
					ClientFixture.onEDT(new Runnable() {
						public void run() {
							ClientFixture.button(_card, _sButton).doClick();
						}
					});
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}

	/** Presses the run button and waits until the monitor thread enables the client again. */
	static void run(JPanel _card, String _sButton) throws Exception {
		click(_card, _sButton);
		// Polls every 50 ms for up to 20 seconds, and fails with "no result" once the deadline
		// passes.
		long _lEnd = System.currentTimeMillis() + 20000;
		while (!SystemUtils.getClient().isEnabled()) {
			assertTrue("no result", System.currentTimeMillis() < _lEnd);
			Thread.sleep(50);
		}
		// An empty task on the event thread lets events already queued run first, so the card's
		// updates are applied before the caller reads them.
		ClientFixture.onEDT(new Runnable() {
			public void run() {
			}
		});
	}

	static String rows(TableModel _tm) {
		// Cells are joined with '|' and each row ends with '\n'. For example, a row of 1, 3 and x
		// gives "1|3|x\n", and an empty model gives "".
		StringBuilder _sb = new StringBuilder();
		for (int r = 0; r < _tm.getRowCount(); r++) {
			for (int c = 0; c < _tm.getColumnCount(); c++) {
				_sb.append(_tm.getValueAt(r, c)).append(c + 1 < _tm.getColumnCount() ? "|" : "\n");
			}
		}
		return _sb.toString();
	}

	private static List<String> results(FunDisplayPLOInfoShowingPanel _p) {
		// The result list model is copied to strings for contains checks.
		List<String> _list = new ArrayList<String>();
		for (int i = 0; i < _p.getListModel_Result().size(); i++) {
			_list.add(String.valueOf(_p.getListModel_Result().get(i)));
		}
		return _list;
	}

	private static void tab(final FunDisplayPLOInfoShowingPanel _p, final String _sTab) throws Exception {
		// Selects the tab by its title. The empty event-thread task that follows lets the list
		// update before it is read.
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				_p.getJTabbedPane_Result().setSelectedIndex(_p.getJTabbedPane_Result().indexOfTab(_sTab));
			}
		});
		ClientFixture.onEDT(new Runnable() {
			public void run() {
			}
		});
	}
}
