/*
 * Drives the text segmentation demo screen: it loads a text file into the panel, sends that text
 * to the selected server for segmentation on background threads, and formats the returned word
 * list for display. loadText, doSEG and showWordCateSelectionChanged each first resolve the
 * selected server name, the server list manager, that server's info and its FunDisplaySEGInfo
 * through the inherited helpers, stopping at the first null. Panel state lives in the panel model.
 * A copy of path, text, category flag and word list is kept in the per-server FunDisplaySEGInfo,
 * which setFunDisplaySEGInfoShow reads to rebuild the panel. getSegResult turns a word list into
 * the displayed string for both refresh paths.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplaySEGInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.system.ckm.thread.SEGMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.SEGThread;
import com.calbedor.ckm.client.ui.ckm.is.fun.seg.FunDisplaySEGInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.seg.FunDisplaySEGInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.FileChooserUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;
import com.calbedor.ckm.soap.SegDictWord;

import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * 功能展示--文本分词界面管理类
 *
 */
public class FunDisplaySEGInfoManager extends CKMDefaultManager {

	/**
	 * 构造函数
	 */
	public FunDisplaySEGInfoManager () {

	}

	/**
	 * <p>功能：加载文本</p>
	 * <p>执行动作：</p>
	 * 1、获取当前处于选中状态CKM服务器名称<br>
	 * 2、获取ckm服务器列表管理对象<br>
	 * 3、获取ckm服务器信息<br>
	 * 4、获取功能展示--文本分词界面信息<br>
	 * 5、打开文件对话框，并获取选中的文本文件的路径，若没选中文件，退出<br>
	 * 6、读取文件，并获取文件内容<br>
	 * 7、设置功能展示--文本分词界面信息的文本<br>
	 * 8、设置需要更新界面<br>
	 * 9、成功加载文本
	 */
	public void loadText () {
		// 1、声明变量
		FunDisplaySEGInfoShowingPanel _fdSEGInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdSEGInfoShowingPanel();
		FunDisplaySEGInfoShowingPanelModel _fdSEGInfoShowingPanelModel = _fdSEGInfoShowingPanel.getModel();

		// These locals are filled step by step below, and each lookup needs the result of the one
		// before it, so the order of the steps cannot be changed.
		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		FunDisplaySEGInfo _funDisplaySEGInfo = null;

		// 2、获取当前处于选中状态ckm服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName (_fdSEGInfoShowingPanel, "\u5f53\u524d\u6ca1\u6709\u9009\u4e2dCKM\u670d\u52a1\u5668", true);
		// 不存在，退出
		if (_sSelectedCKMServerName == null) {
			// Every early return before the file read leaves both the panel model and the stored
			// FunDisplaySEGInfo untouched.
			return;
		}

		// 3、获取ckm服务器列表管理对象
		_cslManager = super.getCKMServerListManager (_fdSEGInfoShowingPanel, "\u672a\u83b7\u53d6\u5230CKM\u670d\u52a1\u5668\u5217\u8868\u7ba1\u7406\u5bf9\u8c61", true);
		// 对象为空，退出
		if (_cslManager == null) {
			return;
		}

		// 4、获取ckm服务器信息
		_ckmServerInfo = super.getCKMServerInfo (_fdSEGInfoShowingPanel, "\u672a\u83b7\u53d6\u5230CKM\u670d\u52a1\u5668\u4fe1\u606f", true, _cslManager, _sSelectedCKMServerName);
		// 对象为空，退出
		if (_ckmServerInfo == null) {
			return;
		}

		// 5、获取功能展示--文本分词界面信息
		_funDisplaySEGInfo = _ckmServerInfo.getFunDisplaySEGInfo ();
		// 需要确保设置了
		if (_funDisplaySEGInfo == null) {
			// FunDisplaySEGInfo is the per-server store updated at the end of this method, so
			// without it there is nowhere to keep the loaded text.
			JOptionPane.showMessageDialog (GetRootWindow.getRootWindow (_fdSEGInfoShowingPanel), "\u83b7\u53d6\u529f\u80fd\u5c55\u793a--\u6587\u672c\u5206\u8bcd\u754c\u9762\u4fe1\u606f\u5bf9\u8c61\u4e3a\u7a7a\u3002", "\u83b7\u53d6\u529f\u80fd\u5c55\u793a--\u6587\u672c\u5206\u8bcd\u754c\u9762\u4fe1\u606f\u5bf9\u8c61\u4e3a\u7a7a", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 6、选择打开的文本文件
		// 1）文本扩展名
		String [] _filterExtensions = new String [] {"txt"};
		// 2）弹出对话框
		String [] _filePathList = FileChooserUtils.openFileChooser (_fdSEGInfoShowingPanel, "\u9009\u62e9\u6587\u672c\u6587\u4ef6", "*.txt", _filterExtensions, null, 0, true);
		// 3）如果没有选中，退出
		if ( (_filePathList == null) || (_filePathList.length == 0)) {
			// A null or empty array means no file was chosen. Only the first returned path is used
			// below, even if more are present.
			return;
		}

		// 7、读取文件
		String _sText = "";
		try {
			// The read happens before any setter runs, so a failed read leaves the previous path,
			// text and result on screen.
			_sText = FileManager.readFile (_filePathList[0]);
		} catch (IOException e) {
			MessageDialogPanel.showDialog (_fdSEGInfoShowingPanel, "\u8bfb\u53d6\u6587\u4ef6\uff0c\u83b7\u53d6\u5206\u8bcd\u6587\u672c\u5931\u8d25", true, "\u8bfb\u53d6\u6587\u4ef6\uff0c\u83b7\u53d6\u5206\u8bcd\u6587\u672c\u5931\u8d25:", "\u9519\u8bef\u4fe1\u606f\uff1a\n"+e.toString());
			return;
		}

		// 8、设置model--界面
		_fdSEGInfoShowingPanelModel.setPath (_filePathList[0]);
		_fdSEGInfoShowingPanelModel.setText (_sText);
		// A new text makes any earlier segmentation invalid, so the category flag is reset to true
		// and the shown result is cleared.
		_fdSEGInfoShowingPanelModel.setShowWordCateSelection (true);
		_fdSEGInfoShowingPanelModel.setResult (null);

		// 9、设置对象--CKMServerInfo
		_funDisplaySEGInfo.setPath (_filePathList[0]);
		// The same values are mirrored into the per-server info so setFunDisplaySEGInfoShow can
		// later rebuild the panel from it. The word list is set to null to match the cleared
		// result.
		_funDisplaySEGInfo.setText (_sText);
		_funDisplaySEGInfo.setShowWordCate (true);
		// 清除原有结果
		_funDisplaySEGInfo.setSegDictWordList (null);
	}

	/**
	 * <p>功能：文章分词</p>
	 * <p>执行动作：</p>
	 * 1、获取当前处于选中状态CKM服务器名称<br>
	 * 2、获取ckm服务器列表管理对象<br>
	 * 3、获取ckm服务器信息<br>
	 * 4、获取功能展示--文本分词界面信息<br>
	 * 5、获取服务器连接信息，若没有，退出<br>
	 * 6、获取文本内容，若没有设置，退出<br>
	 * 7、清空之前结果<br>
	 * 8、进行分词任务<br>
	 * 9、成功分词
	 */
	public void doSEG () {
		// 1、声明变量
		FunDisplaySEGInfoShowingPanel _fdSEGInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdSEGInfoShowingPanel();
		FunDisplaySEGInfoShowingPanelModel _fdSEGInfoShowingPanelModel = _fdSEGInfoShowingPanel.getModel();

		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		FunDisplaySEGInfo _funDisplaySEGInfo = null;
		ServerConInfo _conInfo = null;

		// 2、获取当前处于选中状态ckm服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName (_fdSEGInfoShowingPanel, "\u5f53\u524d\u6ca1\u6709\u9009\u4e2dCKM\u670d\u52a1\u5668", true);
		// 不存在，退出
		if (_sSelectedCKMServerName == null) {
			return;
		}

		// 3、获取ckm服务器列表管理对象
		_cslManager = super.getCKMServerListManager (_fdSEGInfoShowingPanel, "\u672a\u83b7\u53d6\u5230CKM\u670d\u52a1\u5668\u5217\u8868\u7ba1\u7406\u5bf9\u8c61", true);
		// 对象为空，退出
		if (_cslManager == null) {
			return;
		}

		// 4、获取ckm服务器信息
		_ckmServerInfo = super.getCKMServerInfo (_fdSEGInfoShowingPanel, "\u672a\u83b7\u53d6\u5230CKM\u670d\u52a1\u5668\u4fe1\u606f", true, _cslManager, _sSelectedCKMServerName);
		// 对象为空，退出
		if (_ckmServerInfo == null) {
			return;
		}

		// 5、获取功能展示--文本分词界面信息
		_funDisplaySEGInfo = _ckmServerInfo.getFunDisplaySEGInfo ();
		// 需要确保设置了
		if (_funDisplaySEGInfo == null) {
			JOptionPane.showMessageDialog (GetRootWindow.getRootWindow (_fdSEGInfoShowingPanel), "\u83b7\u53d6\u529f\u80fd\u5c55\u793a--\u6587\u672c\u5206\u8bcd\u754c\u9762\u4fe1\u606f\u5bf9\u8c61\u4e3a\u7a7a\u3002", "\u83b7\u53d6\u529f\u80fd\u5c55\u793a--\u6587\u672c\u5206\u8bcd\u754c\u9762\u4fe1\u606f\u5bf9\u8c61\u4e3a\u7a7a", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 6、获取服务器连接信息
		_conInfo = super.getServerConInfo (_fdSEGInfoShowingPanel, "\u60a8\u5c1a\u672a\u767b\u5165CKM\u670d\u52a1\u5668\uff0c\u8bf7\u5148\u767b\u5165", true, true, _ckmServerInfo);
		// 对象为空，退出
		if (_conInfo == null) {
			// A null connection info ends the action before any result is cleared, so the earlier
			// output stays visible.
			return;
		}

		// 7、获取文本内容，确保不为空
		String _sText = _fdSEGInfoShowingPanelModel.getText ();
		// The text comes from the panel model, not from FunDisplaySEGInfo. Both null and the empty
		// string are rejected before any server call is made.
		if (_sText == null || _sText.equals ("")) {
			JOptionPane.showMessageDialog (GetRootWindow.getRootWindow (_fdSEGInfoShowingPanel), "\u5206\u8bcd\u6587\u672c\u4e0d\u80fd\u4e3a\u7a7a\u3002", "\u5206\u8bcd\u6587\u672c\u4e0d\u80fd\u4e3a\u7a7a", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 8、清空原有数据
		_funDisplaySEGInfo.setSegDictWordList (null);
		// Old results are cleared in both places before the threads start, so a stale segmentation
		// is not shown next to the new request.
		_fdSEGInfoShowingPanelModel.setResult (null);

		// 9、分词
		// 1）创建进度条状态参数对象
		ConnectionStatus _conStatus = new ConnectionStatus (SystemUtils.getSystemParam ().getConServerOutTime ());
		// 2）弹出进度条
		JDialog _progBarDialog = ProgBarDialogPanel.showDialog (SystemUtils.getClient (), "\u6b63\u5728\u5206\u8bcd", false, "\u6b63\u5728\u5206\u8bcd...", true, _conStatus);
		// 3）禁止当前框
		SystemUtils.getClient ().setEnabled (false);
		// 4）创建线程
		SEGThread _thread = new SEGThread (_conInfo, _sText, _conStatus);
		// 5）创建监听
		SEGMonitorThread _monitorThread = new SEGMonitorThread (_conStatus, _thread, _progBarDialog);
		// 6）线程启动
		_thread.start ();
		// The progress dialog and both threads share _conStatus, which is created with the
		// configured server timeout. doSEG returns right after starting them, with the client
		// window still disabled, and does not itself store the segmentation result or re-enable
		// the window.
		_monitorThread.start ();
	}

	/**
	 * <p>功能：是否展示分词属性选择</p>
	 * <p>执行动作：</p>
	 * 1、获取当前处于选中状态CKM服务器名称<br>
	 * 2、获取ckm服务器列表管理对象<br>
	 * 3、获取ckm服务器信息<br>
	 * 4、获取功能展示--文本分词界面信息<br>
	 * 5、获取之前分词结果<br>
	 * 6、获取分词属性选择标记<br>
	 * 7、根据分词结果生成展示方式<br>
	 * 8、设置结果<br>
	 * 9、成功显示用户需要的分词结果
	 */
	public void showWordCateSelectionChanged () {
		// 1、声明变量
		FunDisplaySEGInfoShowingPanel _fdSEGInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdSEGInfoShowingPanel();
		FunDisplaySEGInfoShowingPanelModel _fdSEGInfoShowingPanelModel = _fdSEGInfoShowingPanel.getModel();

		String _sSelectedCKMServerName = null;
		CKMServerListManager _cslManager = null;
		CKMServerInfo _ckmServerInfo = null;
		FunDisplaySEGInfo _funDisplaySEGInfo = null;
		SegDictWord [] _segDictWordList = null;
		// This initial true is always overwritten from the panel model before it is used.
		boolean _bShowWordCate = true;

		// 2、获取当前处于选中状态ckm服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName (_fdSEGInfoShowingPanel, "\u5f53\u524d\u6ca1\u6709\u9009\u4e2dCKM\u670d\u52a1\u5668", true);
		// 不存在，退出
		if (_sSelectedCKMServerName == null) {
			return;
		}

		// 3、获取ckm服务器列表管理对象
		_cslManager = super.getCKMServerListManager (_fdSEGInfoShowingPanel, "\u672a\u83b7\u53d6\u5230CKM\u670d\u52a1\u5668\u5217\u8868\u7ba1\u7406\u5bf9\u8c61", true);
		// 对象为空，退出
		if (_cslManager == null) {
			return;
		}

		// 4、获取ckm服务器信息
		_ckmServerInfo = super.getCKMServerInfo (_fdSEGInfoShowingPanel, "\u672a\u83b7\u53d6\u5230CKM\u670d\u52a1\u5668\u4fe1\u606f", true, _cslManager, _sSelectedCKMServerName);
		// 对象为空，退出
		if (_ckmServerInfo == null) {
			return;
		}

		// 5、获取功能展示--文本分词界面信息
		_funDisplaySEGInfo = _ckmServerInfo.getFunDisplaySEGInfo ();
		// 需要确保设置了
		if (_funDisplaySEGInfo == null) {
			JOptionPane.showMessageDialog (GetRootWindow.getRootWindow (_fdSEGInfoShowingPanel), "\u83b7\u53d6\u529f\u80fd\u5c55\u793a--\u6587\u672c\u5206\u8bcd\u754c\u9762\u4fe1\u606f\u5bf9\u8c61\u4e3a\u7a7a\u3002", "\u83b7\u53d6\u529f\u80fd\u5c55\u793a--\u6587\u672c\u5206\u8bcd\u754c\u9762\u4fe1\u606f\u5bf9\u8c61\u4e3a\u7a7a", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 6、获取之前分词结果
		_segDictWordList = _funDisplaySEGInfo.getSegDictWordList ();
		// The display is rebuilt from the word list kept from the last segmentation rather than by
		// asking the server again. The flag comes from the panel model, which holds the new
		// selection state; if no segmentation has run, the list is null and the result becomes an
		// empty string.
		_bShowWordCate = _fdSEGInfoShowingPanelModel.getShowWordCateSelection ();

		// 7、生成展示结果
		String _sSegResult = getSegResult (_segDictWordList, _bShowWordCate);

		// 8、设置结果
		_fdSEGInfoShowingPanelModel.setResult (_sSegResult);
	}

	/**
	 * <p>功能：分词属性解释（暂无动作）</p>
	 */
	public void showWordCateDesc () {
	}

	/**
	 * <p>功能：设置功能展示&mdash;&mdash;文本文档切词信息（展示使用）</p>
	 * <p>执行动作：</p>
	 * 1、获取功能展示--文本分词界面<br>
	 * 2、获取功能展示--文本分词界面当前信息<br>
	 * 3、根据参数重新设置界面<br>
	 * 4、成功设置展示界面
	 * @param _funDisplaySEGInfo funDisplaySEGInfo—文件显示切词信息
	 */
	public void setFunDisplaySEGInfoShow (FunDisplaySEGInfo _funDisplaySEGInfo) {
		// 1、声明变量
		FunDisplaySEGInfoShowingPanel _fdSEGInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdSEGInfoShowingPanel();
		FunDisplaySEGInfoShowingPanelModel _fdSEGInfoShowingPanelModel = _fdSEGInfoShowingPanel.getModel();

		// _funDisplaySEGInfo is dereferenced with no null check, so callers must pass a non-null
		// object. Its path, text and flag go into the panel model as they are, including null
		// values.
		String _sPath = _funDisplaySEGInfo.getPath();
		String _sText = _funDisplaySEGInfo.getText ();
		boolean _bShowWordCate = _funDisplaySEGInfo.isShowWordCate ();
		SegDictWord [] _segDictWordList = _funDisplaySEGInfo.getSegDictWordList ();
		// 2、根据参数重新设置界面
		_fdSEGInfoShowingPanelModel.setPath (_sPath);
		_fdSEGInfoShowingPanelModel.setText (_sText);
		_fdSEGInfoShowingPanelModel.setShowWordCateSelection (_bShowWordCate);

		// The result is derived from the stored word list and flag, so a null list shows as an
		// empty result.
		String _sSegResult = getSegResult (_segDictWordList, _bShowWordCate);
		_fdSEGInfoShowingPanelModel.setResult (_sSegResult);
	}

	/**
	 * <p>功能：得到分词结果</p>
	 * <p>执行动作：</p>
	 * 1、声明变量<br>
	 * 2、根据分词结果生成展示方式<br>
	 * 3、返回结果
	 * @param _segDictWordList segDictWordList—分词结果
	 * @param _bShowWordCate bShowWordCate—是否展示分词属性
	 * @return String sSegResult—最终展示结果
	 */
	public String getSegResult (SegDictWord [] _segDictWordList, boolean _bShowWordCate) {
		// 声明变量
		StringBuffer _sb = new StringBuffer ("");

		// 2、根据分词结果生成展示方式
		if (_segDictWordList != null) {
			// Each word is followed by a tab, including the last one. For example, words a with
			// cate n and b with cate v give "a/n\tb/v\t" when categories are shown and "a\tb\t"
			// when they are not.
			for (int i=0;i<_segDictWordList.length;i++) {
				// a>词
				_sb.append (_segDictWordList[i].getword ());
				// b>属性
				if (_bShowWordCate) {
					// The slash and category are added only when _bShowWordCate is true. The slash
					// is written whatever getcate returns.
					_sb.append ("/");
					_sb.append (_segDictWordList[i].getcate ());
				}
				_sb.append ("\t");
			}
		}

		// A null or zero-length list yields the empty string, never null, so callers can pass the
		// result straight to setResult.
		return _sb.toString ();
	}
}
