/*
 * Plots a clustering result as a scatter chart, with one series per cluster plus an optional
 * series for documents with no valid cluster, and shows a document's text when its point is
 * clicked. setValue builds the chart and two parallel lists that map each plotted point (series
 * key and integer position) to its document id. getDocId searches those lists for both the tooltip
 * generator and chartMouseClicked, and getDocContent then finds the text in cluDocInfoList.
 * showDialog reuses one static panel, first moving onto the event dispatch thread if needed, and
 * clears all data after the dialog closes.
 */
package com.calbedor.ckm.client.ui.dialog.ckm.fd.clu;

import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.ui.CreateElement;
import com.calbedor.ckm.client.utils.ui.CreatePanel;
import com.calbedor.ckm.client.utils.ui.DialogPanel;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.jfreechart.CluClsGraphSeriesKeyAndPosition;
import com.calbedor.ckm.soap.CluClsGraph;
import com.calbedor.ckm.soap.CluDocInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.XYItemEntity;
import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * 文本聚类图对话框：每个类别为一个系列，每篇文档按其在聚类图中的坐标画为一个点；
 * 鼠标停在点上显示文档标识，点击点显示文档内容
 */
public class FunDisplayCLUGraphChartDialogPanel extends DialogPanel implements ActionListener, ChartMouseListener {

	private static final long serialVersionUID = 1L;

	/**
	 * 所有对话框共用一个面板
	 */
	private static FunDisplayCLUGraphChartDialogPanel instance;

	private JPanel chartContainer;//聚类图容器
	private JTextField jTF_DocId;//选中的文档标识
	private JTextArea jTA_Content;//选中的文档内容

	/**
	 * 聚类图中各点的系列键和位置，与docIdList一一对应
	 */
	private ArrayList<CluClsGraphSeriesKeyAndPosition> seriesKeyAndPositionList;

	/**
	 * 聚类图中各点的文档标识
	 */
	private ArrayList<String> docIdList;

	/**
	 * 聚类文本集，用于按文档标识查找文档内容
	 */
	private CluDocInfo[] cluDocInfoList;

	/**
	 * 初始化
	 */
	@Override
	protected void init() {
		super.init();
		layoutPanel();
	}

	/**
	 * 初始化内部元素
	 */
	@Override
	protected void initElement() {
		super.initElement();
		jBut_Sure.addActionListener(this);
		chartContainer = new JPanel(new BorderLayout());
		jTF_DocId = CreateElement.createJTextField("", -1, 500, 22, false);
		jTA_Content = new JTextArea();
		jTA_Content.setLineWrap(true);
		jTA_Content.setEditable(false);
		seriesKeyAndPositionList = new ArrayList<CluClsGraphSeriesKeyAndPosition>();
		docIdList = new ArrayList<String>();
	}

	/**
	 * 布置主面板
	 */
	private void layoutPanel() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		int[] _gaps = {5, 5};
		JPanel _docPanel = new JPanel(new BorderLayout());
		JComponent[] _docComps = {CreateElement.createJLabel("文档：", 40, 22), jTF_DocId};
		_docPanel.add(CreatePanel.createFlowLayoutPanel(_docComps, FlowLayout.LEFT, _gaps, null), BorderLayout.NORTH);
		JScrollPane _contentPane = new JScrollPane(jTA_Content);
		_contentPane.setBorder(BorderFactory.createTitledBorder("文档内容（点击图中的点查看）"));
		_docPanel.add(_contentPane, BorderLayout.CENTER);
		JSplitPane _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, chartContainer, _docPanel);
		// The chart gets 75% of any extra height when the dialog is resized; the divider starts
		// 450 pixels from the top.
		_splitPane.setResizeWeight(0.75);
		_splitPane.setDividerLocation(450);
		add(_splitPane, BorderLayout.CENTER);
		JPanel _butPanel = CreatePanel.createFlowLayoutPanel(FlowLayout.CENTER, 5, 5);
		_butPanel.add(jBut_Sure);
		add(_butPanel, BorderLayout.SOUTH);
	}

	/* 按钮事件 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jBut_Sure) {
			GetRootWindow.getRootWindow(this).setVisible(false);
		}
	}

	/* 点击聚类图中的点，显示该文档 */
	public void chartMouseClicked(ChartMouseEvent event) {
		ChartEntity _entity = event.getEntity();
		// Clicks on the plot background or axes carry no XY item entity and are ignored.
		if (!(_entity instanceof XYItemEntity)) {
			return;
		}
		XYItemEntity _itemEntity = (XYItemEntity) _entity;
		String _sDocId = getDocId(_itemEntity.getDataset(), _itemEntity.getSeriesIndex(), _itemEntity.getItem());
		// A point with no matching id clears both fields rather than keeping the previous
		// document.
		jTF_DocId.setText(_sDocId == null ? "" : _sDocId);
		jTA_Content.setText(_sDocId == null ? "" : getDocContent(_sDocId));
		jTA_Content.setCaretPosition(0);
	}

	/**
	 * Hover text comes from the tooltip generator installed in setValue, so mouse moves need no
	 * handling.
	 */
	public void chartMouseMoved(ChartMouseEvent event) {
	}

	/**
	 * 按系列键和位置查找聚类图中点的文档标识
	 */
	private String getDocId(XYDataset _dataset, int _iSeries, int _iItem) {
		String _sSeriesKey = _dataset.getSeriesKey(_iSeries).toString();
		int _iX = (int) _dataset.getXValue(_iSeries, _iItem);
		int _iY = (int) _dataset.getYValue(_iSeries, _iItem);
		for (int i = 0; i < seriesKeyAndPositionList.size(); i++) {
			CluClsGraphSeriesKeyAndPosition _keyAndPosition = seriesKeyAndPositionList.get(i);
			if (_sSeriesKey.equals(_keyAndPosition.getSeriesKey())
					&& _iX == _keyAndPosition.getPositionX()
					&& _iY == _keyAndPosition.getPositionY()) {
				return docIdList.get(i);
			}
		}
		return null;
	}

	/**
	 * 按文档标识查找文档内容
	 */
	private String getDocContent(String _sDocId) {
		// Returns empty text when no text set is loaded or when no entry has the id. Null entries
		// are skipped, and the first match wins.
		if (cluDocInfoList == null) {
			return "";
		}
		for (int i = 0; i < cluDocInfoList.length; i++) {
			if (cluDocInfoList[i] != null && _sDocId.equals(cluDocInfoList[i].getdocid())) {
				return cluDocInfoList[i].getcontent();
			}
		}
		return "";
	}

	/**
	 * 根据聚类图信息生成聚类图
	 */
	private void setValue(CluDocInfo[] _cluDocInfoList, CluClsGraph _cluClsGraph) {
		cluDocInfoList = _cluDocInfoList;
		// Everything from the previous call is cleared first, so a null graph leaves an empty
		// chart area and blank document fields.
		seriesKeyAndPositionList.clear();
		docIdList.clear();
		jTF_DocId.setText("");
		jTA_Content.setText("");
		chartContainer.removeAll();
		if (_cluClsGraph == null) {
			return;
		}
		// 各类别的系列，系列键为"类别序号：主题"
		String[] _themeList = (_cluClsGraph.gettheme() == null) ? new String[0] : _cluClsGraph.gettheme();
		XYSeries[] _seriesList = new XYSeries[_themeList.length];
		XYSeriesCollection _dataset = new XYSeriesCollection();
		for (int i = 0; i < _themeList.length; i++) {
			// Series keys are 1-based, so theme index 0 becomes 类别1. Auto-sort is off, so points
			// keep their insertion order. Duplicate X values are allowed, so documents sharing an
			// X coordinate are all plotted.
			_seriesList[i] = new XYSeries("类别" + (i + 1) + "：" + _themeList[i], false, true);
			_dataset.addSeries(_seriesList[i]);
		}
		XYSeries _otherSeries = null;
		String[] _docIdList = _cluClsGraph.getdocid();
		int[] _clsNoList = _cluClsGraph.getclsno();
		int[] _posXList = _cluClsGraph.getposx();
		int[] _posYList = _cluClsGraph.getposy();
		int _iDocNum = 0;
		if (_docIdList != null && _clsNoList != null && _posXList != null && _posYList != null) {
			// Only as many documents are plotted as the shortest of the four arrays holds, and
			// none if any array is null. For example, 5 ids, 5 cluster numbers, 4 X values and 5 Y
			// values give 4 points.
			_iDocNum = Math.min(Math.min(_docIdList.length, _clsNoList.length), Math.min(_posXList.length, _posYList.length));
		}
		for (int i = 0; i < _iDocNum; i++) {
			XYSeries _series = null;
			// A cluster number outside 0..themes-1 (negative, or 3 when there are 3 themes) sends
			// the document to one shared 未归类 series. That series is created when first needed and
			// is added after all the cluster series.
			if (_clsNoList[i] >= 0 && _clsNoList[i] < _seriesList.length) {
				_series = _seriesList[_clsNoList[i]];
			} else {
				// 不属于任何类别的文档
				if (_otherSeries == null) {
					_otherSeries = new XYSeries("未归类", false, true);
					_dataset.addSeries(_otherSeries);
				}
				_series = _otherSeries;
			}
			_series.add(_posXList[i], _posYList[i]);
			// The key and position recorded here must match what the chart reports for the point,
			// because getDocId finds documents by exactly these values.
			seriesKeyAndPositionList.add(new CluClsGraphSeriesKeyAndPosition(_series.getKey().toString(), _posXList[i], _posYList[i]));
			docIdList.add(_docIdList[i]);
		}

		JFreeChart _chart = ChartFactory.createScatterPlot("文本聚类图", "X", "Y", _dataset, PlotOrientation.VERTICAL, true, true, false);
		// 使用逻辑字体，以便显示中文
		StandardChartTheme _theme = new StandardChartTheme("CKM");
		_theme.setExtraLargeFont(new Font("Dialog", Font.BOLD, 16));
		_theme.setLargeFont(new Font("Dialog", Font.BOLD, 14));
		_theme.setRegularFont(new Font("Dialog", Font.PLAIN, 12));
		_theme.setSmallFont(new Font("Dialog", Font.PLAIN, 10));
		_theme.apply(_chart);
		XYPlot _plot = _chart.getXYPlot();
		// The tooltip reads as the series key followed by the document id, or by nothing when no
		// id matches.
		_plot.getRenderer().setDefaultToolTipGenerator(new XYToolTipGenerator() {
			public String generateToolTip(XYDataset dataset, int series, int item) {
				String _sDocId = getDocId(dataset, series, item);
				return dataset.getSeriesKey(series) + " " + (_sDocId == null ? "" : _sDocId);
			}
		});
		ChartPanel _chartPanel = new ChartPanel(_chart);
		_chartPanel.addChartMouseListener(this);
		chartContainer.add(_chartPanel, BorderLayout.CENTER);
		chartContainer.revalidate();
	}

	/**
	 * 显示对话框
	 * @param component 对话框所依据的组件
	 * @param title 对话框的标题
	 * @param modal 对话框是否为模态对话框
	 * @param _cluDocInfoList 聚类文本集
	 * @param _cluClsGraph 聚类图信息
	 */
	public static void showDialog(final Component component, final String title, final boolean modal,
			final CluDocInfo[] _cluDocInfoList, final CluClsGraph _cluClsGraph) {
		// 聚类图监视线程从非事件线程调用时，在事件线程中显示对话框并等待其关闭
		if (!SwingUtilities.isEventDispatchThread()) {
			try {
				// The nested call takes the event-thread branch below. Interruption or an
				// exception thrown inside is only logged, so the caller returns normally either
				// way.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						showDialog(component, title, modal, _cluDocInfoList, _cluClsGraph);
					}
				});
			} catch (InterruptedException e) {
				LoggerSLF4j.LoggerSLF4j.error("显示文本聚类图对话框被中断，" + e.toString());
			} catch (InvocationTargetException e) {
				LoggerSLF4j.LoggerSLF4j.error("显示文本聚类图对话框出错，" + e.getCause());
			}
			return;
		}
		JDialog _dialog = createDialog(component, title, modal);
		if (instance == null) {
			instance = new FunDisplayCLUGraphChartDialogPanel();
		}
		instance.setValue(_cluDocInfoList, _cluClsGraph);
		setDialogProperty(_dialog);
		_dialog.setVisible(true);
		_dialog.dispose();
		_dialog = null;
		// 对话框关闭后不再引用文本集和聚类图
		instance.setValue(null, null);
	}

	/**
	 * 设置对话框属性
	 */
	private static void setDialogProperty(JDialog _dialog) {
		_dialog.setLayout(new BorderLayout());
		_dialog.add(instance, BorderLayout.CENTER);
		int _iWidth = 800;
		int _iHeight = 700;
		_dialog.setSize(_iWidth, _iHeight);
		Dimension _winSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Fixed 800x700 size, centred on the screen: on 1920x1080 the dialog sits at (560, 190).
		_dialog.setLocation((_winSize.width - _iWidth) / 2, (_winSize.height - _iHeight) / 2);
	}
}
