/*
 * Drives the client's text classification, clustering and similarity search cards against the
 * server node ckm-fun through Swing, end to end. Each test opens its card with helpers imported
 * from FunDisplayTest. It queues dialog replies with ClientFixture.answer before pressing the
 * button that opens the dialog, then reads results from the card's table or tree models. The class
 * setup starts the client once and connects ckm-fun, and every classification test relies on the
 * model demo being listed. The private helpers catCard, loadCat and classify run in that order in
 * the classification tests: pick the card and model, load texts, then classify and capture the
 * result dialog.
 */
package com.calbedor.ckm.client.system.ckm;

import static com.calbedor.ckm.client.system.ckm.FunDisplayTest.click;
import static com.calbedor.ckm.client.system.ckm.FunDisplayTest.isp;
import static com.calbedor.ckm.client.system.ckm.FunDisplayTest.open;
import static com.calbedor.ckm.client.system.ckm.FunDisplayTest.rows;
import static com.calbedor.ckm.client.system.ckm.FunDisplayTest.textFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.data.xy.XYDataset;
import org.junit.BeforeClass;
import org.junit.Test;

import com.calbedor.ckm.client.ClientFixture;
import com.calbedor.ckm.client.ui.ckm.is.fun.cat.FunDisplayCATInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.clu.FunDisplayCluInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.sim.FunDisplaySIMInfoShowingPanel;

import standin.ServerState;

/**
 * Function display CAT (one text, a folder, a TRS file with its field chosen; the batch result
 * counts; no model chosen), CLU (cluster a folder, a cluster's node information, the graph) and
 * SIM (similar records of a model) on the server ckm-fun.
 */
public class FunDisplayCatCluSimTest {

	/**
	 * Sample texts whose topics the assertions look for as 体育, 经济 and 科技 in the result rows, so
	 * editing one may change the category the server assigns.
	 */
	private static final String SPORT = "北京的足球比赛在体育场举行，足球迷很多。";
	private static final String ECONOMY = "中国经济发展很快，市场经济在发展。";
	private static final String TECH = "计算机软件技术是科技的核心，软件和计算机。";

	/**
	 * Runs once for the class; the client must be started before ckm-fun can be connected.
	 */
	@BeforeClass
	public static void connect() throws Exception {
		ClientFixture.start();
		CKMServerNodeTest.connect("ckm-fun");
	}

	@Test
	public void classifyOneTextWithTheAutoModel() throws Exception {
		// Type index 1 is the choice used by the one-text and TRS tests; catCard also selects the
		// model demo.
		FunDisplayCATInfoShowingPanel _p = catCard(1);
		loadCat(_p, "文本文件", "选择文本文件", textFile("cat1.txt", SPORT));
		// One loaded file gives exactly one row before classifying.
		assertEquals(1, _p.getTableModel().getRowCount());
		String _sSummary = classify(_p);
		// The summary counts the texts, the successes and the failures, here 1, 1 and 0.
		assertTrue(_sSummary, _sSummary.contains("共1个文本需分类，分类成功1个，分类失败0个"));
		String _sRows = rows(_p.getTableModel());
		// rows joins each row's cells with '|' and ends it with '\n', so contains searches every
		// cell at once.
		assertTrue(_sRows, _sRows.contains("体育") && !_sRows.contains("科技"));
	}

	@Test
	public void classifyAFolderWithTheRuleModel() throws Exception {
		// Another test writes the same a.txt and b.txt into this folder, so it holds the same two
		// files whichever test runs first.
		File _dir = new File(ClientFixture.appDir(), "cat-folder");
		_dir.mkdirs();
		// The name is resolved inside the texts directory that textFile writes to, so
		// ../cat-folder reaches the sibling folder created above.
		FunDisplayTest.textFile("../cat-folder/a.txt", SPORT);
		FunDisplayTest.textFile("../cat-folder/b.txt", TECH);
		final FunDisplayCATInfoShowingPanel _p = catCard(0);
		loadCat(_p, "文件夹（其中的文本文件）", "选择文件夹", _dir);
		assertEquals(2, _p.getTableModel().getRowCount());
		String _sSummary = classify(_p);
		assertTrue(_sSummary, _sSummary.contains("共2个文本需分类，分类成功2个，分类失败0个"));
		String _sRows = rows(_p.getTableModel());
		assertTrue(_sRows, _sRows.contains("体育") && _sRows.contains("科技") && !_sRows.contains("经济"));
		// selecting a row shows its text
		final int _iRow = _sRows.split("\n")[0].contains("科技") ? 0 : 1;
		// The selection is set on the event thread. The assertion after it expects the content
		// area to be filled by the time onEDT returns.
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				_p.getJTable_Text().setRowSelectionInterval(_iRow, _iRow);
			}
		});
		// The content area shows the file's text followed by one newline.
		assertEquals(TECH + "\n", _p.getJTA_Content().getText());
	}

	@Test
	public void classifyTheRecordsOfATRSFileByTheChosenField() throws Exception {
		// Three TRS records. The third has an empty 正文 field, and it still counts as a success but
		// shows 没有分类.
		File _trs = FunDisplayTest.textFile("texts.trs", "<REC>\n<标题>=一\n<正文>=" + ECONOMY + "\n<REC>\n<标题>=二\n<正文>="
				+ SPORT + "\n<REC>\n<标题>=三\n<正文>=\n");
		FunDisplayCATInfoShowingPanel _p = catCard(1);
		// The field-choice dialog opens while loading, so its reply is queued before loadCat
		// presses the button. The first combo takes the title field and the second takes the text
		// field.
		ClientFixture.answer("TRS文件分类字段选择", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				List<JComboBox> _boxes = ClientFixture.findAll(_d, JComboBox.class);
				_boxes.get(0).setSelectedItem("标题");
				_boxes.get(1).setSelectedItem("正文");
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		loadCat(_p, "TRS文件", "选择TRS文件", _trs);
		// One row per REC record.
		assertEquals(3, _p.getTableModel().getRowCount());
		String _sSummary = classify(_p);
		assertTrue(_sSummary, _sSummary.contains("共3个文本需分类，分类成功3个，分类失败0个"));
		// titles from the chosen field; the third record has no text and no category
		String[] _rows = rows(_p.getTableModel()).split("\n");
		assertTrue(_rows[0], _rows[0].contains("一") && _rows[0].contains("经济"));
		assertTrue(_rows[1], _rows[1].contains("二") && _rows[1].contains("体育"));
		assertTrue(_rows[2], _rows[2].contains("三") && _rows[2].contains("没有分类"));
	}

	@Test
	public void aModelGoneFromTheServerCountsEveryTextAsFailed() throws Exception {
		// the client lists "gone" (read at refresh), the server drops it before classifying
		Map<String, Object> _models = ServerState.get().map("catModels");
		_models.put("gone", _models.get("demo"));
		// The refresh reads the model list, and waitState waits for state 1. Only after that is
		// gone removed, so the client still offers a model the server no longer has.
		CKMAdmin.select("ckm-fun");
		CKMServerNodeTest.menu("刷新CKM服务器");
		CKMServerNodeTest.waitState(CKMServerNodeTest.serverInfo("ckm-fun"), 1);
		_models.remove("gone");
		// catCard selects demo first, then the combo is switched to gone.
		final FunDisplayCATInfoShowingPanel _p = catCard(1);
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				_p.getJCB_CATMod().setSelectedItem("gone");
			}
		});
		File _dir = new File(ClientFixture.appDir(), "cat-folder");
		_dir.mkdirs();
		FunDisplayTest.textFile("../cat-folder/a.txt", SPORT);
		FunDisplayTest.textFile("../cat-folder/b.txt", TECH);
		loadCat(_p, "文件夹（其中的文本文件）", "选择文件夹", _dir);
		String _sSummary = classify(_p);
		// Both texts fail, and the message names the second text's failure together with the model
		// name.
		assertTrue(_sSummary, _sSummary.contains("共2个文本需分类，分类成功0个，分类失败2个"));
		assertTrue(_sSummary, _sSummary.contains("对第2个文本进行分类失败") && _sSummary.contains("gone"));
	}

	@Test
	public void classifyingWithNoModelChosenGivesTheCodesMessage() throws Exception {
		final FunDisplayCATInfoShowingPanel _p = catCard(1);
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// Index -1 clears the selection, so no model is chosen.
				_p.getJCB_CATMod().setSelectedIndex(-1);
			}
		});
		// A one-element array lets the dialog reply, which runs on another thread, hand the
		// message back.
		final String[] _msg = new String[1];
		// The reply is queued before the click, because the message box is modal and click returns
		// only after it closes.
		ClientFixture.answer("分类模板不能为空", CKMServerNodeTest.closeAndKeep(_msg));
		click(_p, "分类");
		// The message text ends with a full stop.
		assertEquals("分类模板不能为空。", _msg[0]);
	}

	@Test
	public void clusterAFolderThenOpenANodeAndTheGraph() throws Exception {
		File _dir = new File(ClientFixture.appDir(), "clu-folder");
		_dir.mkdirs();
		// Six texts, two per topic, so with at least 2 documents per cluster the test expects two
		// or more clusters.
		String[] _texts = { SPORT, "足球比赛和体育，足球。", ECONOMY, "市场经济发展，经济市场。", TECH, "软件计算机技术，计算机软件。" };
		for (int i = 0; i < _texts.length; i++) {
			// Files are named by index, so the graph check can map a name back to its text. For
			// example, 4.txt maps to _texts[4].
			FunDisplayTest.textFile("../clu-folder/" + i + ".txt", _texts[i]);
		}
		final FunDisplayCluInfoShowingPanel _p = isp().getFdCluInfoShowingPanel();
		open("文本聚类", _p);
		ClientFixture.answer("选择文本夹", FunDisplayTest.choose(_dir));
		click(_p, "装入文本");
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// at least 2 documents a cluster (the card's default is 5)
				_p.getJTF_MinNumOfCat().setText("2");
			}
		});
		// run waits until the client window is enabled again, which means clustering has finished.
		FunDisplayTest.run(_p, "聚类");
		final JTree _tree = _p.getJTree_Result();
		// The clusters are the children of the result tree's root.
		final int _iClusters = _p.getTreeModel().getChildCount(_p.getRootNode());
		assertTrue("clusters: " + _iClusters, _iClusters >= 2);
		// another card and back: the parameters used stay with the clusters
		CKMAdmin.select("ckm-fun", "功能展示", "中文分词");
		open("文本聚类", _p);
		// After switching cards, the minimum stays 2 instead of returning to the card's default.
		assertEquals("2", _p.getJTF_MinNumOfCat().getText());

		// double-click the first cluster: its node information dialog lists its documents
		final String _sNode = _p.getTreeModel().getChild(_p.getRootNode(), 0).toString();
		// A node label starts with a bracketed document count: for "[3]..." the substring from
		// index 1 up to the first ']' gives 3.
		final int _iDocs = Integer.parseInt(_sNode.substring(1, _sNode.indexOf(']')));
		final int[] _listed = new int[1];
		final String[] _content = new String[1];
		// The dialog title is the fixed prefix followed by the node's label.
		ClientFixture.answer("聚类类别信息--" + _sNode, new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				JList _list = ClientFixture.findAll(_d, JList.class).get(0);
				_listed[0] = _list.getModel().getSize();
				// Selecting the first document fills the dialog's text area, which is read next.
				_list.setSelectedIndex(0);
				_content[0] = ClientFixture.findAll(_d, JTextArea.class).get(0).getText();
				// Hiding the modal dialog ends the blocking double-click dispatch.
				_d.setVisible(false);
			}
		});
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				// Row 0 is expanded so that the cluster rows have bounds to click.
				_tree.expandRow(0);
				// The first cluster's row is found from its node path, and the click lands 2
				// pixels inside the row's top-left corner.
				Rectangle _r = _tree.getRowBounds(_tree.getRowForPath(
						new TreePath(((DefaultMutableTreeNode) _p.getRootNode().getChildAt(0)).getPath())));
				// Click count 2 makes this a double-click for the tree's mouse handling. The
				// dialog it opens is answered by the reply queued above.
				_tree.dispatchEvent(new MouseEvent(_tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
						_r.x + 2, _r.y + 2, 2, false, MouseEvent.BUTTON1));
			}
		});
		// The dialog lists as many documents as the label's count.
		assertEquals(_iDocs, _listed[0]);
		assertTrue(_content[0], _content[0].length() > 0);

		// the graph: one point per document
		final int[] _points = new int[2];
		// _points[0] sums the points of every series, and _points[1] is the number of series
		// beyond the cluster count.
		final String[] _doc = new String[2];
		// The thread is kept so the test can wait for it, because the graph opens only after run
		// has returned.
		Thread _answer = ClientFixture.answer("文本聚类图", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				ChartPanel _cp = ClientFixture.findAll(_d, ChartPanel.class).get(0);
				XYDataset _ds = _cp.getChart().getXYPlot().getDataset();
				// asked with the parameters used: one series a cluster, not all texts 未归类
				_points[1] = _ds.getSeriesCount() - _iClusters;
				// Summed over all series, the point count must equal the number of texts, one
				// point per document.
				for (int s = 0; s < _ds.getSeriesCount(); s++) {
					_points[0] += _ds.getItemCount(s);
				}
				// click a point: its document shows below the chart
				_cp.paintImmediately(0, 0, _cp.getWidth(), _cp.getHeight());
				// Only the first XYItemEntity found is clicked, once, at the centre of its area.
				for (Object _e : _cp.getChartRenderingInfo().getEntityCollection().getEntities()) {
					if (_e instanceof XYItemEntity) {
						Rectangle _r = ((XYItemEntity) _e).getArea().getBounds();
						_cp.dispatchEvent(new MouseEvent(_cp, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
								(int) _r.getCenterX(), (int) _r.getCenterY(), 1, false, MouseEvent.BUTTON1));
						break;
					}
				}
				// The text field holds the clicked document's file path, and the area holds its
				// text.
				_doc[0] = ClientFixture.findAll(_d, JTextField.class).get(0).getText();
				_doc[1] = ClientFixture.findAll(_d, JTextArea.class).get(0).getText();
				_d.setVisible(false);
			}
		});
		FunDisplayTest.run(_p, "聚类图");
		// the monitor thread opens the graph after the progress dialog closes
		_answer.join(20000);
		assertEquals(_texts.length, _points[0]);
		// There may be more series than clusters, but never fewer.
		assertTrue("series less clusters: " + _points[1], _points[1] >= 0);
		String _sName = new File(_doc[0]).getName();
		// The file name's digits before the dot index the texts. For example, 2.txt must show
		// ECONOMY plus a newline.
		assertEquals(_texts[Integer.parseInt(_sName.substring(0, _sName.indexOf('.')))] + "\n", _doc[1]);
	}

	@Test
	public void similarRecordsOfTheSimModel() throws Exception {
		final FunDisplaySIMInfoShowingPanel _p = isp().getFdSIMInfoShowingPanel();
		open("相似性检索", _p);
		// A short query text, loaded through the card's chooser.
		FunDisplayTest.load(_p, textFile("sim.txt", "计算机软件"));
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				_p.getJCB_SIMMod().setSelectedItem("demo");
			}
		});
		FunDisplayTest.run(_p, "检索");
		// only record 3 (计算机软件技术) shares words with the text
		String _sRows = rows(_p.getTableModel());
		// Exactly one row, whose first two cells are 1 and 3.
		assertTrue(_sRows, _sRows.startsWith("1|3|") && _sRows.split("\n").length == 1);
	}

	// ------------------------------------------------------------------ helpers

	private static FunDisplayCATInfoShowingPanel catCard(final int _iType) throws Exception {
		// Opens the classification card and, on the event thread, sets the text type by index and
		// the model to demo.
		final FunDisplayCATInfoShowingPanel _p = isp().getFdCATInfoShowingPanel();
		open("文本分类", _p);
		ClientFixture.onEDT(new Runnable() {
			public void run() {
				_p.getJCB_CATType().setSelectedIndex(_iType);
				_p.getJCB_CATMod().setSelectedItem("demo");
			}
		});
		// Checks that demo was actually selected, so a missing model fails here rather than in the
		// classification.
		assertEquals("demo", _p.getJCB_CATMod().getSelectedItem());
		return _p;
	}

	/** "装入文本": answers the text type dialog and the file chooser. */
	private static void loadCat(FunDisplayCATInfoShowingPanel _p, final String _sType, String _sChooser, File _file)
			throws Exception {
		// Both replies are queued before the click: first the type dialog, where _sType is the
		// label of the type button, then the chooser with the given title.
		ClientFixture.answer("分类文本类型选择", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				ClientFixture.button(_d, _sType).doClick();
				ClientFixture.button(_d, "确定").doClick();
			}
		});
		ClientFixture.answer(_sChooser, FunDisplayTest.choose(_file));
		click(_p, "装入文本");
	}

	/** "分类": the batch dialog runs, then the result message shows; returns its summary line. */
	private static String classify(FunDisplayCATInfoShowingPanel _p) throws Exception {
		final String[] _msg = new String[1];
		// Collects every label and text area of the result dialog, one per line, so callers can
		// search the whole result with contains.
		ClientFixture.answer("分类结果", new ClientFixture.DialogAction() {
			public void run(JDialog _d) {
				StringBuilder _sb = new StringBuilder();
				for (JLabel _l : ClientFixture.findAll(_d, JLabel.class)) {
					_sb.append(_l.getText()).append('\n');
				}
				for (JTextArea _t : ClientFixture.findAll(_d, JTextArea.class)) {
					_sb.append(_t.getText()).append('\n');
				}
				_msg[0] = _sb.toString();
				_d.setVisible(false);
			}
		});
		// The reply sets _msg[0] before hiding the dialog, and click returns after the dialog
		// closes, so the value is there to return.
		click(_p, "分类");
		return _msg[0];
	}
}
