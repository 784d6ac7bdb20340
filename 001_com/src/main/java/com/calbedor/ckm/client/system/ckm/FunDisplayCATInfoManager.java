/*
 * Drives the text-classification screen: it fills the template list for the chosen classification
 * type, loads texts from .txt files, a folder or a TRS file, shows one selected text, runs batch
 * classification and restores a server's saved screen state. Each public method first gets the
 * shared panel and its model from the client. It then resolves the selected CKM server through the
 * inherited lookup helpers, stopping silently or with a message at the first null. Loaded texts
 * are kept as a CATTextAndResult array on that server's FunDisplayCATInfo, and table row i is
 * built from array entry i, so showSelectedTextContent and doCat can work from the stored array
 * rather than from the table. doCat refuses to run until loadCatContent has stored a non-empty
 * list.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CATTextAndResult;
import com.calbedor.ckm.client.data.ckm.CCATModelInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayCATInfo;
import com.calbedor.ckm.client.data.ckm.mg.CCATModelListManager;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.ui.ckm.is.fun.cat.FunDisplayCATInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.cat.FunDisplayCATInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.fd.cat.BatchWorkCATDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.fd.cat.ChooseCatTextTRSFileFieldDialogPanel;
import com.calbedor.ckm.client.ui.dialog.ckm.fd.cat.LoadCatTextTypeDialogPanel;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.FileChooserUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * <p>Description:功能展示--文本分类界面信息类功能</p>
 */
public class FunDisplayCATInfoManager extends CKMDefaultManager {

    /**
     * 根据分类类型修改分类模板列表
     */
    public void modifyCatModList() {
        FunDisplayCATInfoShowingPanel _fdCATInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCATInfoShowingPanel();
        FunDisplayCATInfoShowingPanelModel _fdCATInfoShowingPanelModel = _fdCATInfoShowingPanel.getModel();
		
        int _iCATType = _fdCATInfoShowingPanelModel.getCATType();
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        CCATModelListManager _cCATModelInfoManager = null;

        // The list is emptied before any check, so an unset type (-1) or any failed lookup below
        // leaves the template list empty rather than still showing templates of an earlier type or
        // server.
        _fdCATInfoShowingPanelModel.removeCATModAll();
		if(_iCATType == -1) {
			return;
		}
        
        // 获得选中的CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdCATInfoShowingPanel, "当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null) {
			return;
		}
		
        // 获得CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_fdCATInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
		if(_cslManager == null) {
			return;
		}
        
        // 获取CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_fdCATInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if(_ckmServerInfo == null) {
			return;
		}
		
		_cCATModelInfoManager = super.getCCATModelInfoManager(_fdCATInfoShowingPanel, "获取到的分类模板信息管理对象为空", false, _ckmServerInfo);
		if(_cCATModelInfoManager == null) {
			return;
		}
		
		// 获得对应分类模型列表
		CCATModelInfo[] _cCATModelInfoList = null;
		// Templates are fetched for the type read from the model; only their names go into the
		// list, in the order the manager returns them.
		_cCATModelInfoList = _cCATModelInfoManager.getCCATModelInfoList(_iCATType);
		if(_cCATModelInfoList == null) {
			return;
		}
		for(int i = 0; i < _cCATModelInfoList.length; i++) {
			_fdCATInfoShowingPanelModel.addCATMod(_cCATModelInfoList[i].getName());
		}
    }

	
	/**
	 * 获得（加载）分类文本
	 *
	 */
	public void loadCatContent() {
		FunDisplayCATInfoShowingPanel _fdCATInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCATInfoShowingPanel();
        FunDisplayCATInfoShowingPanelModel _fdCATInfoShowingPanelModel = _fdCATInfoShowingPanel.getModel();
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        FunDisplayCATInfo _funDisplayCATInfo = null;
        CATTextAndResult[] _catTextAndResultList = null;
        
        // 获得选中的CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdCATInfoShowingPanel, "当前没有选中CKM服务器", true);
		if(_sSelectedCKMServerName == null) {
			return;
		}
		
        // 获得CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_fdCATInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
		if(_cslManager == null) {
			return;
		}
        
        // 获取CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_fdCATInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if(_ckmServerInfo == null) {
			return;
		}
		
		// 获得选中的ckmServer的功能展示--文本分类界面信息对象
        _funDisplayCATInfo = _ckmServerInfo.getFunDisplayCATInfo();
        // A server entry without a FunDisplayCATInfo gets a message here, because the loaded texts
        // would have nowhere to be stored.
        if(_funDisplayCATInfo == null) {
            JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCATInfoShowingPanel), "获取功能展示--文本分类界面信息对象为空。", 
            		"获取功能展示--文本分类界面信息对象为空",JOptionPane.INFORMATION_MESSAGE);
            return;
        }
		
		// 选择分类文本类型：-1 取消，0 文本文件，1 文件夹，2 TRS文件
		int _iRetValue = LoadCatTextTypeDialogPanel.showDialog(_fdCATInfoShowingPanel, "分类文本类型选择", true);
		if(_iRetValue == -1) {
			return;
		}
		
		// 打开文件选择器，选择所要分类的文件
		String[] _filePathList = null;
		if(_iRetValue == 0) {
			String[] _filterExtensions = {"txt"};
			_filePathList = FileChooserUtils.openFileChooser(_fdCATInfoShowingPanel, "选择文本文件", "*.txt", _filterExtensions, null, 
					JFileChooser.FILES_ONLY, true);
		} else if(_iRetValue == 1) {
			String[] _filterExtensions = {"txt"};
			_filePathList = FileChooserUtils.openFileChooser(_fdCATInfoShowingPanel, "选择文件夹", "*.txt", _filterExtensions, null, 
					JFileChooser.DIRECTORIES_ONLY, false);
		} else if(_iRetValue == 2) {
			String[] _filterExtensions = {"trs"};
			_filePathList = FileChooserUtils.openFileChooser(_fdCATInfoShowingPanel, "选择TRS文件", "*.trs", _filterExtensions, null, 
					JFileChooser.FILES_ONLY, false);
		}
		// A null or empty chooser result ends the load without a message; this also covers a
		// dialog value other than 0, 1 or 2, for which no chooser opens and the list stays null.
		if(_filePathList == null || _filePathList.length == 0) {
			return;
		}
		
		// 如果是文件夹的话则需获得文件夹下的文件列表
		if(_iRetValue == 1) {
			// For the folder choice the chooser's first element is the folder path, and it is
			// replaced by the list of .txt files found in that folder.
			String[] _suffixList = { "txt" };
			try{
				_filePathList = FileManager.getFileListInFolder(_filePathList[0], _suffixList);
			}catch(IOException e) {
				MessageDialogPanel.showDialog(_fdCATInfoShowingPanel, "获取文件夹下的文本文件列表失败", true, "获取文件夹下的文本文件列表失败:", 
						"错误信息：" + e.toString());
				return;
			}
		}
		// Only the folder case can reach this check with an empty list, since the file cases
		// already returned above, which is why the message speaks of an empty folder.
		if(_filePathList == null || _filePathList.length == 0) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCATInfoShowingPanel), "文件夹下没有文本文件，请选择有文本文件的文件夹。", 
					"文件夹下没有文本文件，请选择有文本文件的文件夹", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// 读取文件，并显示文件列表内容
		if(_iRetValue == 0 || _iRetValue == 1) {
			// Text files and folder contents both go through the path-list overload, while the TRS
			// case below reads only the first chosen path.
			try {
				_catTextAndResultList = getCATText(_filePathList);
			} catch(IOException e) {
				MessageDialogPanel.showDialog(_fdCATInfoShowingPanel, "获取文本文件信息失败", true, "获取文本文件信息失败:", 
						"错误信息：" + e.toString());
				return;
			}
		} else if(_iRetValue == 2) {
			String[] _trsFieldNameList = null;
			try {
				_trsFieldNameList = FileManager.getTRSFileFieldList(_filePathList[0]);
			} catch(IOException e) {
				MessageDialogPanel.showDialog(_fdCATInfoShowingPanel, "获取TRS文件字段信息失败", true, "获取TRS文件字段信息失败:", 
						"错误信息：" + e.toString());
				return;
			}
			if(_trsFieldNameList == null || _trsFieldNameList.length == 0) {
				JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCATInfoShowingPanel), "没有获取到TRS文件的字段信息。", 
						"没有获取到TRS文件的字段信息", JOptionPane.INFORMATION_MESSAGE);
	            return;
			}
			
			// The returned pair is used as title field, then content field. A missing content
			// field cancels the load, while a null title field only leaves every title empty,
			// because no field name equals null.
			String[] _retValue = ChooseCatTextTRSFileFieldDialogPanel.showDialog(_fdCATInfoShowingPanel, "TRS文件分类字段选择", true, 
					_trsFieldNameList);
			if(_retValue == null) {
				return;
			} else if(_retValue[1] == null) {
				return;
			}
			try {
				_catTextAndResultList = getCATText(_filePathList[0], _retValue[0], _retValue[1]);
			} catch(IOException e) {
				MessageDialogPanel.showDialog(_fdCATInfoShowingPanel, "获取TRS文件信息失败", true, "获取TRS文件信息失败:", 
						"错误信息：" + e.toString());
				return;
			}
		}

		if(_catTextAndResultList == null || _catTextAndResultList.length == 0) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCATInfoShowingPanel), "没有获取到文本信息。", 
					"没有获取到文本信息", JOptionPane.INFORMATION_MESSAGE);
            return;
		}
			
		// The table is cleared only after texts were read successfully, so a failed or cancelled
		// load keeps the previous table and the previously stored list.
		_fdCATInfoShowingPanelModel.clearTable();
		Object[] _obj = null;
		// Row numbers come from the array index, so table row i matches entry i of the list stored
		// on the server just below; that stored list replaces any earlier one.
		for(int i = 0; i < _catTextAndResultList.length; i++) {
			_obj = getTableValue(i, _catTextAndResultList[i]);
			_fdCATInfoShowingPanelModel.addTableValue(_obj);
		}
		
		// 设置对应的CKM服务器的暂存当前分类信息对象
		_funDisplayCATInfo.setCATTextAndResult(_catTextAndResultList);
	}
	
	
	/**
	 * 在对应的文本内容textArea中显示对应选中行文本的文本内容
	 */
	public void showSelectedTextContent() {
		FunDisplayCATInfoShowingPanel _fdCATInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCATInfoShowingPanel();
        FunDisplayCATInfoShowingPanelModel _fdCATInfoShowingPanelModel = _fdCATInfoShowingPanel.getModel();
        int _iSelectedRow = _fdCATInfoShowingPanelModel.getTableSelectedRow();
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        FunDisplayCATInfo _funDisplayCATInfo = null;
        CATTextAndResult[] _catTextAndResultList = null;
        
        // A selected row of -1 means nothing is selected, and returning here skips all the server
        // lookups.
        if(_iSelectedRow == -1) {
        	return;
        }
        
        // 获得选中的CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdCATInfoShowingPanel, "当前没有选中CKM服务器", false);
		if(_sSelectedCKMServerName == null) {
			return;
		}
		
        // 获得CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_fdCATInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
		if(_cslManager == null) {
			return;
		}
        
        // 获取CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_fdCATInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if(_ckmServerInfo == null) {
			return;
		}
		
		// 获得选中的ckmServer的功能展示--文本分类界面信息对象
        _funDisplayCATInfo = _ckmServerInfo.getFunDisplayCATInfo();
        if(_funDisplayCATInfo == null) {
            JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCATInfoShowingPanel), "获取功能展示--文本分类界面信息对象为空。", 
            		"获取功能展示--文本分类界面信息对象为空",JOptionPane.INFORMATION_MESSAGE);
            return;
        }
		
        // 获得选中的ckmServer的功能展示--文本分类界面信息类中的CATTextAndResult数据
		_catTextAndResultList = _funDisplayCATInfo.getCATTextAndResult();
		// The stored list is indexed by table row, and a row past its end is ignored; for example,
		// with 3 stored texts, row 3 gives 3 - 1 < 3 and returns.
		if(_catTextAndResultList == null ||  _catTextAndResultList.length - 1 < _iSelectedRow) {
			return;
		}
		if(_catTextAndResultList[_iSelectedRow] == null) {
			return;
		}
		// 在对应的文本内容textArea中显示对应选中行文本的文本内容
		_fdCATInfoShowingPanelModel.setJTA_ContentValue(_catTextAndResultList[_iSelectedRow].getContent());
		
	}

	
	/**
     * 点击“分类”按钮后，开始分类并显示结果
     */
	public void doCat() {
		FunDisplayCATInfoShowingPanel _fdCATInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCATInfoShowingPanel();
        FunDisplayCATInfoShowingPanelModel _fdCATInfoShowingPanelModel = _fdCATInfoShowingPanel.getModel();
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        FunDisplayCATInfo _funDisplayCATInfo = null;
        ServerConInfo _conInfo = null;
        
        // Type and template are read from the model before any lookup, so the values shown when
        // classification starts are the ones used for the run and saved afterwards.
        int _iCATType = _fdCATInfoShowingPanelModel.getCATType();
        String _sCATMod = _fdCATInfoShowingPanelModel.getCATMod();
        CATTextAndResult[] _catTextAndResultList = null;
        
        // 获得选中的CKM服务器名称
		_sSelectedCKMServerName = super.getSelectedCKMServerName(_fdCATInfoShowingPanel, "当前没有选中CKM服务器", false);
		if(_sSelectedCKMServerName == null) {
			return;
		}
		
        // 获得CKM服务器列表管理对象
		_cslManager = super.getCKMServerListManager(_fdCATInfoShowingPanel, "未获取到CKM服务器列表管理对象", true);
		if(_cslManager == null) {
			return;
		}
        
        // 获取CKM服务器信息
		_ckmServerInfo = super.getCKMServerInfo(_fdCATInfoShowingPanel, "未获取到CKM服务器信息", true, _cslManager, _sSelectedCKMServerName);
        if(_ckmServerInfo == null) {
			return;
		}
		
		// 获得选中的ckmServer的功能展示--文本分类界面信息对象
        _funDisplayCATInfo = _ckmServerInfo.getFunDisplayCATInfo();
        if(_funDisplayCATInfo == null) {
            JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCATInfoShowingPanel), "获取功能展示--文本分类界面信息对象为空。", 
            		"获取功能展示--文本分类界面信息对象为空",JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        // 获取Server属性信息，检查是否已登录CKM服务器，未登录则提示
		_conInfo = super.getServerConInfo(_fdCATInfoShowingPanel, "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
        if(_conInfo == null) {
			return;
		}
        
		// Type -1 means no type is chosen, and this returns without a message, unlike the
		// missing-template case just below.
		if(_iCATType == -1) {
			return;
		}
		if(_sCATMod == null) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCATInfoShowingPanel), "分类模板不能为空。", 
					"分类模板不能为空",JOptionPane.INFORMATION_MESSAGE);
    		return;
		}
		_catTextAndResultList = _funDisplayCATInfo.getCATTextAndResult();
		if(_catTextAndResultList == null || _catTextAndResultList.length == 0) {
			JOptionPane.showMessageDialog(GetRootWindow.getRootWindow(_fdCATInfoShowingPanel), "分类文本列表不能为空。", 
					"分类文本列表不能为空",JOptionPane.INFORMATION_MESSAGE);
    		return;
		}
		
		// 清空一遍结果
		for(int i = 0; i < _catTextAndResultList.length; i++) {
			// Every stored result is reset first, so a text whose classification fails shows an
			// empty result rather than one left over from an earlier run.
			_catTextAndResultList[i].setResult(null);
		}
		_fdCATInfoShowingPanelModel.clearTableResult();
		
		// 对文本进行分类批处理，并显示分类结果
		BatchWorkCATDialogPanelModel _dialogPanelModel = new BatchWorkCATDialogPanelModel();
		// The batch model receives the type, the template and the stored array. After showDialog
		// returns, the counts and error messages are read from the batch thread that the model
		// holds.
		_dialogPanelModel.setCatType(_iCATType);
		_dialogPanelModel.setCatMod(_sCATMod);
		_dialogPanelModel.setCATTextAndResult(_catTextAndResultList);
		BatchWorkDialogPanel.showDialog(_fdCATInfoShowingPanel, "文本分类", true, _dialogPanelModel);
		BatchWorkThread _thread = _dialogPanelModel.getBatchWorkThread();
		int _iAllNum = _thread.getAllNum();
		int _iSuccessNum = _thread.getSuccessNum();
		int _iFailedNum = _thread.getFailedNum();
		ArrayList<String> _errorMsgArrayList = _thread.getErrorMsgArrayList();
		int _iErrorMsgArrayListSize = _errorMsgArrayList.size();

		// For example, 10 texts with 8 successes and 2 failures give "共10个文本需分类，分类成功8个，分类失败2个。".
		String _sResultMsg = "共" + _iAllNum + "个文本需分类，分类成功" + _iSuccessNum + "个，分类失败" + _iFailedNum + "个。";
		String _sErrorMsg = "错误信息：";
		// Each error message is preceded by two CRLF pairs, which leaves a blank line between
		// messages; with no errors the text reads "错误信息：无。".
		if(_iErrorMsgArrayListSize > 0) {
			for(int i = 0; i < _iErrorMsgArrayListSize; i++) {
				_sErrorMsg += "\r\n\r\n";
				_sErrorMsg += _errorMsgArrayList.get(i);
			}
		} else {
			_sErrorMsg += "无。";
		}
		MessageDialogPanel.showDialog(SystemUtils.getClient(), "分类结果", true, _sResultMsg, _sErrorMsg);
		
		// 刷新分类文本列表，并设置对应的CKM服务器的暂存当前分类信息对象
		_fdCATInfoShowingPanelModel.clearTable();
		for(int i = 0; i < _catTextAndResultList.length; i++) {
			// Rebuilding the table from the stored array fills the result column with the result
			// each entry holds after the run, as formatted by getTableValue.
			_fdCATInfoShowingPanelModel.addTableValue(getTableValue(i, _catTextAndResultList[i]));
		}
		// Type and template are saved on the server object only after a run, so that
		// setFunDisplayCATInfoShow can restore them later.
		_funDisplayCATInfo.setCatType(_iCATType);
		_funDisplayCATInfo.setCatMod(_sCATMod);
	}

	
	/**
	 * 将对应的CKM服务器名下选中的ckmServer的功能展示--文本分类界面信息对象设置到界面上
	 * @param _funDisplayCATInfo 注：功能展示--文本分类界面信息对象
	 */
    public void setFunDisplayCATInfoShow(FunDisplayCATInfo _funDisplayCATInfo) {
        FunDisplayCATInfoShowingPanel _fdCATInfoShowingPanel = SystemUtils.getClient().getInfoShowingPanel().getFdCATInfoShowingPanel();
        FunDisplayCATInfoShowingPanelModel _fdCATInfoShowingPanelModel = _fdCATInfoShowingPanel.getModel();
    	
        // _funDisplayCATInfo is dereferenced without a check, so callers must pass a non-null
        // object.
        int _iCatType = _funDisplayCATInfo.getCatType();
        String _sCatMod = _funDisplayCATInfo.getCatMod();
        String _sPath = _funDisplayCATInfo.getPath();
    	CATTextAndResult[] _catTextAndResultList = _funDisplayCATInfo.getCATTextAndResult();
 		
    	_fdCATInfoShowingPanelModel.setCATType(_iCatType);
    	// The type has to be set first, because modifyCatModList rebuilds the template list from
    	// the model's type; only after that rebuild can the saved template be selected.
    	modifyCatModList();
    	_fdCATInfoShowingPanelModel.setCATMod(_sCatMod);
    	_fdCATInfoShowingPanelModel.setPath(_sPath);
    	_fdCATInfoShowingPanelModel.clearTable();
    	// A null stored list leaves the table empty after the clear above.
    	if(_catTextAndResultList != null) {
    		for(int i = 0; i < _catTextAndResultList.length; i++) {
    			_fdCATInfoShowingPanelModel.addTableValue(getTableValue(i, _catTextAndResultList[i]));
    		}
     	}	
    }

	
	/**
	 * 读取文本文件（文件路径列表），将文本相关信息（标题、文本内容等）获取，放入对应的CATTextAndResult
	 * @param _filePathList 注：文本文件路径列表
	 * @return CATTextAndResult[] 注：获取的文本相关信息（标题、文本内容等）列表
	 * @throws IOException 注 ：如果获取文本信息失败，则会抛出异常
	 */
	private CATTextAndResult[] getCATText(String[] _filePathList) throws IOException {
		CATTextAndResult[] _catTextAndResultList = null;
		if(_filePathList == null || _filePathList.length == 0) {
			return _catTextAndResultList;
		}
		
		// One entry is made per path, in the same order as the paths.
		_catTextAndResultList = new CATTextAndResult[_filePathList.length];
		for(int i = 0; i < _filePathList.length; i++) {
			String _sTitle = new File(_filePathList[i]).getName();
			// The last four characters are dropped as the extension; for example, "news.txt" gives
			// the title "news".
			_sTitle = _sTitle.substring(0, _sTitle.length() - 4);
			// An IOException while reading any one file aborts the whole method, so no partial
			// array is returned.
			String _sContent = FileManager.readFile(_filePathList[i]);
			_catTextAndResultList[i] = new CATTextAndResult(_sTitle, _sContent, null);
		}
		
		return _catTextAndResultList;
	}
	
	
	/**
	 * 读取TRS文件（文件路径），将文本相关信息（标题、文本内容等）获取，放入对应的CATTextAndResult
	 * @param _filePath 注：TRS文件路径
	 * @param _sTitleField 注：分类文本的标题字段名称
	 * @param _sContentField 注：分类文本的文本内容字段名称
	 * @return CATTextAndResult[] 注：获取的文本相关信息（标题、文本内容等）列表
	 * @throws IOException 注 ：如果获取文本信息失败，则会抛出异常
	 */
	private CATTextAndResult[] getCATText(String _filePath, String _sTitleField, String _sContentField) throws IOException {
		CATTextAndResult[] _catTextAndResultList = null;
		// A null or empty path returns null, which the caller treats as no text loaded.
		if(_filePath == null || _filePath.equals("")) {
			return _catTextAndResultList;
		}
		
		File _file = new File(_filePath);
		FileInputStream fInputStream = null;
		InputStreamReader fInputStreamReader = null;
		BufferedReader fBufferedReader = null;
		ArrayList<CATTextAndResult> _arrayList = new ArrayList<CATTextAndResult>();
		int _iIndex;
		boolean _bFirstLine = true;
		try	{
			fInputStream = new FileInputStream(_file);
			fInputStreamReader = new InputStreamReader(fInputStream);
			fBufferedReader = new BufferedReader(fInputStreamReader);
			String sLine = null;
			String _sTitle = "";  // 标题
			String _sContent = ""; // 文本内容
			String _sFieldName = null; // 字段名称
			String _sFieldNameTmp;
			String _sValue = "";  // 字段值
			while ((sLine = fBufferedReader.readLine()) != null) {
				// Lines are trimmed, so leading and trailing spaces are lost, and blank lines are
				// skipped entirely, including inside multi-line values.
				sLine = sLine.trim();
				if(sLine.equals("")) {
					continue;
				}
				
				// The first non-blank line must be <REC>. Each later <REC> closes the current
				// record, and end of file closes the last one.
				if(_bFirstLine) {
					if(!sLine.equals("<REC>")) {
						throw new IOException("获取分类文本信息（TRS文件）失败，非法TRS格式，不是已\"<REC>\"作为第一行");
					}
					_bFirstLine = false;
					continue;
				}
				
				// The pending field is stored before the record is added. The field name is reset,
				// so a following line that does not start a field throws, and title and content
				// return to empty, so a record missing either field gets "".
				if(sLine.equals("<REC>")) {
					// 前面的字段保存
					if(_sFieldName != null) {
						if(_sFieldName.equals(_sTitleField)) {
							_sTitle =  _sValue;
						} else if(_sFieldName.equals(_sContentField)) {
							_sContent = _sValue;
						}
					}
					_sFieldName = null;
					
					// 新建CATTextAndResult对象并放入List（_arrayList）中
					CATTextAndResult _catTextAndResult = new CATTextAndResult(_sTitle, _sContent, null);
					_arrayList.add(_catTextAndResult);

					_sTitle = "";
					_sContent = "";
					continue;
				}				
				
				// A line is split at its first '=' only; for example, "X=a=b" gives the name part
				// "X" and the value "a=b".
				_iIndex = sLine.indexOf("=");
				if(_iIndex == -1) {
					if(_sFieldName == null) {
						throw new IOException("获取分类文本信息（TRS文件）失败，非法TRS格式，文件行格式：<字段名>=字段内容");
					}
		            
					// A line without '=' continues the current field's value and is appended with
					// no separator, so "ab" followed by "cd" becomes "abcd".
					_sValue += sLine;
					continue;
				}

				// The text before '=' counts as a field name only if FileManager.parseTRSField
				// returns a non-blank name; otherwise the whole line, '=' included, is added to
				// the current value.
				_sFieldNameTmp = FileManager.parseTRSField(sLine.substring(0, _iIndex));
				if(_sFieldNameTmp != null) {
					_sFieldNameTmp = _sFieldNameTmp.trim();
					if(_sFieldNameTmp.equals("")) {
						_sFieldNameTmp = null;
					}
				}
				if(_sFieldNameTmp == null) {
					if(_sFieldName == null) {
						throw new IOException("获取分类文本信息（TRS文件）失败，非法TRS格式，文件行格式：<字段名>=字段内容");
					}

					_sValue += sLine;
					continue;
				}				
				
				// 前面的字段保存
				if(_sFieldName != null) {
					// Fields other than the chosen two are dropped. The title check comes first,
					// so if the title and content fields share a name, only the title gets the
					// value.
					if(_sFieldName.equals(_sTitleField)) {
						_sTitle =  _sValue;
					} else if(_sFieldName.equals(_sContentField)) {
						_sContent = _sValue;
					}
				}
				_sFieldName = _sFieldNameTmp;
				_sValue = sLine.substring(_iIndex + 1);
			}
			
			// 后面的字段保存
			if(_sFieldName != null) {
				if(_sFieldName.equals(_sTitleField)) {
					_sTitle =  _sValue;
				} else if(_sFieldName.equals(_sContentField)) {
					_sContent = _sValue;
				}
			}
			CATTextAndResult _catTextAndResult = new CATTextAndResult(_sTitle, _sContent, null);
			_arrayList.add(_catTextAndResult);
		} catch(IOException e) {
			throw e;
		} finally {
			// The readers are closed from the outermost in, and close errors are swallowed so they
			// cannot replace an exception raised while parsing.
			if (fBufferedReader != null) {
				try { fBufferedReader.close(); } catch(IOException e) { } finally { fBufferedReader = null; }
			}
			if (fInputStreamReader != null) {
				try { fInputStreamReader.close(); } catch(IOException e) { } finally { fInputStreamReader = null; }
			}
			if (fInputStream != null) {
				try { fInputStream.close(); } catch(IOException e) { } finally { fInputStream = null; }
			}
		}
		
		int _iSize = _arrayList.size();
		if(_iSize > 0) {
			_catTextAndResultList = new CATTextAndResult[_iSize];
			// The records are copied into the array in the order they appeared in the file.
			_catTextAndResultList = (CATTextAndResult[])_arrayList.toArray(_catTextAndResultList);
		}
		
		return _catTextAndResultList;
	}
	
	
	/**
	 * 组装分类文本列表的对应行的Object[]数据
	 * @param _iIndex 注：对应文本分类的在分类文本列表中行索引
	 * @param _catTextAndResult 注：对应文本的CATTextAndResult对象
	 * @return Object[] 注：组装分类文本列表的对应行的Object[]数据
	 */
	private Object[] getTableValue(int _iIndex, CATTextAndResult _catTextAndResult) {
		Object[] _obj = new Object[3];
		// Row numbers are 1-based, so index 0 shows as 1, and a null result shows as an empty
		// string.
		_obj[0] = _iIndex + 1;
		_obj[1] = _catTextAndResult.getTitle();
		_obj[2] = _catTextAndResult.getResult() == null ? "" : _catTextAndResult.getResult();
		
		return _obj;
	}
	
}
