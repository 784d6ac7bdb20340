/*
 * Handles the entity-recognition demo screen of the client: loading a text file, sending its text
 * for recognition, and rebuilding the result list when the tab or the shown server info changes.
 * loadText, doPLO and tabSelectionChanged each first resolve the selected server name, the server
 * list manager, that server's info and its FunDisplayPLOInfo through the CKMDefaultManager
 * helpers, and stop at the first null result (after a dialog for the FunDisplayPLOInfo case).
 * State is written to two places: the panel model drives what is on screen, while the
 * FunDisplayPLOInfo keeps path, text, tab index and raw results so setFunDisplayPLOInfoShow can
 * refill the model from it later. getPLOResultList turns a raw PLOResult array into the flat
 * string list the panel shows.
 */
package com.calbedor.ckm.client.system.ckm;

import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayPLOInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.system.ckm.thread.PLOMonitorThread;
import com.calbedor.ckm.client.system.ckm.thread.PLOThread;
import com.calbedor.ckm.client.ui.ckm.is.fun.plo.FunDisplayPLOInfoShowingPanel;
import com.calbedor.ckm.client.ui.ckm.is.fun.plo.FunDisplayPLOInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.STAUtils;
import com.calbedor.ckm.client.utils.SystemUtils;
import com.calbedor.ckm.client.utils.ui.FileChooserUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.progbar.ProgBarDialogPanel;
import com.calbedor.ckm.soap.PLOResult;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * @类功能说明：CKM客户端系统交互--CKM客户端和CKM服务器端系统结构管理对象--功能模块处理--功能展示--文本实体识别处理管理对象
 */
public class FunDisplayPLOInfoManager extends CKMDefaultManager
{
    
    /**
     * void 函数功能描述：导入文本
     */
    public void loadText()
    {
        // The panel and its model are looked up through the global client each call rather than
        // held in a field, so every method acts on whatever panel the client currently holds.
        FunDisplayPLOInfoShowingPanel _fdPLOInfoShowingPanel = SystemUtils
                .getClient().getInfoShowingPanel()
                .getFdPLOInfoShowingPanel();
        FunDisplayPLOInfoShowingPanelModel _fdPLOInfoShowingPanelModel = _fdPLOInfoShowingPanel
                .getModel();
        
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        FunDisplayPLOInfo _funDisplayPLOInfo = null;
        
        // 获取当前选中的CKM服务器名称，如果获取失败则返回null
        _sSelectedCKMServerName = super.getSelectedCKMServerName(
                _fdPLOInfoShowingPanel, "当前没有选中CKM服务器", true);
        // Each helper call passes true and a message, and a null return means the lookup failed,
        // so the method simply returns without touching the model.
        if (_sSelectedCKMServerName == null)
        {
            return;
        }
        // 获取CKM服务器列表管理对象，如果获取失败则返回null
        _cslManager = super.getCKMServerListManager(_fdPLOInfoShowingPanel,
                "未获取到CKM服务器列表管理对象", true);
        if (_cslManager == null)
        {
            return;
        }
        // 获取选中的CKM服务器的信息对象，如果获取失败则返回null
        _ckmServerInfo = super.getCKMServerInfo(_fdPLOInfoShowingPanel,
                "未获取到CKM服务器信息", true, _cslManager,
                _sSelectedCKMServerName);
        if (_ckmServerInfo == null)
        {
            return;
        }
        // 获取功能展示--文本实体识别功能界面信息对象，该对象为空，则直接退出
        _funDisplayPLOInfo = _ckmServerInfo.getFunDisplayPLOInfo();
        if (_funDisplayPLOInfo == null)
        {
            JOptionPane.showMessageDialog(
                    GetRootWindow.getRootWindow(_fdPLOInfoShowingPanel),
                    "获取功能展示--文本实体识别界面信息对象为空。",
                    "获取功能展示--文本实体识别界面信息对象为空",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        // 设置文件选择窗口的文件过滤器，只允许选择txt文件
        String[] _filterExtensions = { "txt" };
        // 打开选择文件窗口，如果有选中文件（单击打开按钮），则通过_filePathList获取文件路径
        String[] _filePathList = FileChooserUtils.openFileChooser(
                _fdPLOInfoShowingPanel, "选择文本文件", "*.txt", _filterExtensions,
                null, 0, true);
        // A cancelled chooser returns null or an empty array; in both cases nothing is changed.
        if (_filePathList == null || _filePathList.length == 0)
        {
            return;
        }
        // Only the first chosen path is read, even if the chooser returned several.
        String _sText = "";
        try
        {
            // 读取文件，获取文本内容
            _sText = FileManager.readFile(_filePathList[0]);
        }
        catch (IOException e)
        {
            MessageDialogPanel.showDialog(_fdPLOInfoShowingPanel,
                    "读取文件，获取实体识别文本失败", true,
                    "读取文件，获取实体识别文本失败:", "错误信息：\n" + e.toString());
            // On a read failure the model and the stored info keep their previous path, text and
            // results.
            return;
        }
        
        // The model and the stored info get the same path and text, so a later
        // setFunDisplayPLOInfoShow for this server shows what was loaded here.
        _fdPLOInfoShowingPanelModel.setPath(_filePathList[0]);
        _fdPLOInfoShowingPanelModel.setText(_sText);
        // Old results belong to the previous text, so both the displayed list and the stored
        // PLOResult array are cleared.
        _fdPLOInfoShowingPanelModel.clearPLOResultList();
        
        _funDisplayPLOInfo.setPath(_filePathList[0]);
        _funDisplayPLOInfo.setText(_sText);
        _funDisplayPLOInfo.setPLOResult(null);
    }
    
    /**
     * void 函数功能描述：执行文本实体识别
     */
    public void doPLO()
    {
        FunDisplayPLOInfoShowingPanel _fdPLOInfoShowingPanel = SystemUtils
                .getClient().getInfoShowingPanel()
                .getFdPLOInfoShowingPanel();
        FunDisplayPLOInfoShowingPanelModel _fdPLOInfoShowingPanelModel = _fdPLOInfoShowingPanel
                .getModel();
        
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        FunDisplayPLOInfo _funDisplayPLOInfo = null;
        ServerConInfo _conInfo = null;
        
        // 获取当前选中的CKM服务器名称，如果获取失败则返回null
        _sSelectedCKMServerName = super.getSelectedCKMServerName(
                _fdPLOInfoShowingPanel, "当前没有选中CKM服务器", true);
        if (_sSelectedCKMServerName == null)
        {
            return;
        }
        // 获取CKM服务器列表管理对象，如果获取失败则返回null
        _cslManager = super.getCKMServerListManager(_fdPLOInfoShowingPanel,
                "未获取到CKM服务器列表管理对象", true);
        if (_cslManager == null)
        {
            return;
        }
        // 获取选中的CKM服务器的信息对象，如果获取失败则返回null
        _ckmServerInfo = super.getCKMServerInfo(_fdPLOInfoShowingPanel,
                "未获取到CKM服务器信息", true, _cslManager,
                _sSelectedCKMServerName);
        if (_ckmServerInfo == null)
        {
            return;
        }
        // 获取功能展示--文本实体识别功能界面信息对象，该对象为空，则直接退出
        _funDisplayPLOInfo = _ckmServerInfo.getFunDisplayPLOInfo();
        if (_funDisplayPLOInfo == null)
        {
            JOptionPane.showMessageDialog(
                    GetRootWindow.getRootWindow(_fdPLOInfoShowingPanel),
                    "获取功能展示--文本实体识别界面信息对象为空。",
                    "获取功能展示--文本实体识别界面信息对象为空",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // 获取CKM服务器连接信息，如果获取失败则直接退出
        _conInfo = super.getServerConInfo(_fdPLOInfoShowingPanel,
                "您尚未登入CKM服务器，请先登入", true, true, _ckmServerInfo);
        // Unlike loadText, recognition needs a live connection; the second true flag is passed
        // through to the connection-info helper.
        if (_conInfo == null)
        {
            return;
        }
        
        // The text comes from the model, not from the stored info, so whatever the panel model
        // currently holds is what gets sent.
        String _sText = _fdPLOInfoShowingPanelModel.getText();
        // Both null and the empty string are rejected before any results are cleared or threads
        // started.
        if (_sText == null || _sText.equals(""))
        {
            JOptionPane.showMessageDialog(
                    GetRootWindow.getRootWindow(_fdPLOInfoShowingPanel),
                    "实体识别文本不能为空。", "实体识别文本不能为空", // 提示框的标题文本
                    JOptionPane.INFORMATION_MESSAGE); // 提示框的类型
            return;
        }
        // 清空实体识别结果列表
        _funDisplayPLOInfo.setPLOResult(null);
        _fdPLOInfoShowingPanelModel.clearPLOResultList();
        
        // The ConnectionStatus gets the configured server timeout and is the one object shared by
        // the progress dialog, the worker thread and the monitor thread.
        ConnectionStatus _conStatus = new ConnectionStatus(SystemUtils
                .getSystemParam().getConServerOutTime());
        // 创建进度条
        JDialog _progBarDialog = ProgBarDialogPanel.showDialog(SystemUtils
                .getClient(), "正在实体识别", false, "正在实体识别...", true, _conStatus);
        // 设置CKM客户端界面不能操作
        SystemUtils.getClient().setEnabled(false);
        
        // 创建实体识别线程对象
        PLOThread _thread = new PLOThread(_conInfo, _sText, _conStatus);
        // 创建线程监视器，用于监控进度条和实体识别线程对象
        PLOMonitorThread _monitorThread = new PLOMonitorThread(_conStatus,
                _thread, _progBarDialog);
        
        // 启动线程
        _thread.start();
        // Both threads are built before either starts, so the monitor already holds the worker and
        // the dialog when it begins. The client window was disabled above; nothing in this method
        // enables it again.
        _monitorThread.start();
    }
    
    /**
     * void 函数功能描述：TAB集合被选中改变的时候响应
     */
    public void tabSelectionChanged()
    {
        FunDisplayPLOInfoShowingPanel _fdPLOInfoShowingPanel = SystemUtils
                .getClient().getInfoShowingPanel()
                .getFdPLOInfoShowingPanel();
        FunDisplayPLOInfoShowingPanelModel _fdPLOInfoShowingPanelModel = _fdPLOInfoShowingPanel
                .getModel();
        
        String _sSelectedCKMServerName = null;
        CKMServerListManager _cslManager = null;
        CKMServerInfo _ckmServerInfo = null;
        FunDisplayPLOInfo _funDisplayPLOInfo = null;
        
        // 获取当前选中的CKM服务器名称，如果获取失败则返回null
        _sSelectedCKMServerName = super.getSelectedCKMServerName(
                _fdPLOInfoShowingPanel, "当前没有选中CKM服务器", true);
        if (_sSelectedCKMServerName == null)
        {
            return;
        }
        // 获取CKM服务器列表管理对象，如果获取失败则返回null
        _cslManager = super.getCKMServerListManager(_fdPLOInfoShowingPanel,
                "未获取到CKM服务器列表管理对象", true);
        if (_cslManager == null)
        {
            return;
        }
        // 获取选中的CKM服务器的信息对象，如果获取失败则返回null
        _ckmServerInfo = super.getCKMServerInfo(_fdPLOInfoShowingPanel,
                "未获取到CKM服务器信息", true, _cslManager,
                _sSelectedCKMServerName);
        if (_ckmServerInfo == null)
        {
            return;
        }
        // 获取功能展示--文本实体识别功能界面信息对象，该对象为空，则直接退出
        _funDisplayPLOInfo = _ckmServerInfo.getFunDisplayPLOInfo();
        if (_funDisplayPLOInfo == null)
        {
            JOptionPane.showMessageDialog(
                    GetRootWindow.getRootWindow(_fdPLOInfoShowingPanel),
                    "获取功能展示--文本实体识别界面信息对象为空。",
                    "获取功能展示--文本实体识别界面信息对象为空",
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        // 响应时先平移滚动列表条，再清除实体识别展示列表值
        _fdPLOInfoShowingPanelModel.moveJList();
        // The tab change triggers no server call: the list is rebuilt below from the PLOResult
        // array already stored in the FunDisplayPLOInfo.
        _fdPLOInfoShowingPanelModel.clearPLOResultList();
        
        // 获取选中TAB索引
        int _iTabSelectedIndex = _fdPLOInfoShowingPanelModel
                .getTabSelectedIndex();
        // 设置最后选中TAB索引
        _fdPLOInfoShowingPanelModel.setTabLastSelectedIndex(_iTabSelectedIndex);
        
        // 设置TAB集合当前选中的TAB索引。
        _funDisplayPLOInfo.setTabSelectedIndex(_iTabSelectedIndex);
        
        // 根据实体识别结果和选中的TAB索引重新设置实体识别结果展示列表。
        String[] _ploResultList = getPLOResultList(_funDisplayPLOInfo
                .getPLOResult(), _funDisplayPLOInfo.getTabSelectedIndex());
        // getPLOResultList returns null when nothing matches, so the model may receive null here
        // rather than an empty array.
        _fdPLOInfoShowingPanelModel.setPLOResultList(_ploResultList);
    }
    
    /**
     * void 函数功能描述：设置展示功能展示--文本实体识别功能界面信息对象
     */
    public void setFunDisplayPLOInfoShow(FunDisplayPLOInfo _funDisplayPLOInfo)
    {
        FunDisplayPLOInfoShowingPanel _fdPLOInfoShowingPanel = SystemUtils
                .getClient().getInfoShowingPanel()
                .getFdPLOInfoShowingPanel();
        FunDisplayPLOInfoShowingPanelModel _fdPLOInfoShowingPanelModel = _fdPLOInfoShowingPanel
                .getModel();
        
        // The info is read without a null check, so callers must pass a non-null
        // FunDisplayPLOInfo.
        String _sPath = _funDisplayPLOInfo.getPath();
        String _sText = _funDisplayPLOInfo.getText();
        int _iTabSelectedIndex = _funDisplayPLOInfo.getTabSelectedIndex();
        // 获取实体识别结果
        PLOResult[] _ploResultList = _funDisplayPLOInfo.getPLOResult();
        
        _fdPLOInfoShowingPanelModel.setPath(_sPath);
        _fdPLOInfoShowingPanelModel.setText(_sText);
        _fdPLOInfoShowingPanelModel.setTabLastSelectedIndex(_iTabSelectedIndex);
        // 设置实体识别结果展示列表
        _fdPLOInfoShowingPanelModel.setPLOResultList(getPLOResultList(
                _ploResultList, _iTabSelectedIndex));
    }
    
    /**
     * @return String[] 函数功能描述：解析实体识别结果集合，筛选出该表中该标签名称下的实体识别结果值集合
     * @param _ploResultList:实体识别结果集合
     * @param _iTabSelectedIndex:选中的TAB索引
     */
    public String[] getPLOResultList(PLOResult[] _ploResultList,
            int _iTabSelectedIndex)
    {
        // Stays null unless at least one string is collected, so null input, an empty array, or a
        // tab with no matches all return null.
        String[] _retValue = null;
        // 创建集合用于存放实体识别结果值集合中对应该选中的TAB界面名称的值
        ArrayList<String> _arrayList = new ArrayList<String>();
        if (_ploResultList != null)
        {
            // 创建临时实体识别类型参数，只有类型参数和临时参数不相同的时候才会把类型名称加入集合
            int _iPLOResultType = -1;
            for (int i = 0; i < _ploResultList.length; i++)
            {
                int _iType = _ploResultList[i].gettype();
                String _sWord = _ploResultList[i].getword();
                // Tab 0 keeps every result. A header is written whenever the type differs from the
                // previous kept one, so types [1,1,2,1] with words [a,b,c,d] give
                // [name1,a,b,name2,c,name1,d]; headers repeat when a type's results are not
                // contiguous.
                if (_iTabSelectedIndex == 0)
                {
                    // 不相同的情况会把类型名称加入集合，并对其实体识别结果值进行记录，这里没有过滤任何值
                    if (_iType != _iPLOResultType)
                    {
                        _arrayList.add(STAUtils.getPLOResultTypeName(_iType));
                        _iPLOResultType = _iType;
                    }
                    _arrayList.add(_sWord);
                }
                else if (_iTabSelectedIndex == FunDisplayPLOInfoShowingPanel.TabNameList.length - 1)
                {
                    // 获取除TabNameResultOptionList数组中类型外的实体识别结果
                    boolean _isFilter = false;
                    for (int j = 0; j < FunDisplayPLOInfoShowingPanel.TabNameResultOptionList.length; j++)
                    {
                        if (_iType == FunDisplayPLOInfoShowingPanel.TabNameResultOptionList[j])
                        {
                            _isFilter = true;
                            break;
                        }
                    }
                    if (_isFilter)
                    {
                        // Skipped results do not update _iPLOResultType, so the header check
                        // compares only with the last kept type.
                        continue;
                    }
                    // 不相同的情况会把类型名称加入集合，并对其实体识别结果值进行记录
                    if (_iType != _iPLOResultType)
                    {
                        _arrayList.add(STAUtils.getPLOResultTypeName(_iType));
                        _iPLOResultType = _iType;
                    }
                    _arrayList.add(_sWord);
                }
                else
                {
                    // Any other tab uses its index directly as a position in
                    // TabNameResultOptionList, so that array must line up with the tab order. The
                    // target type is set once, on the first iteration, and only words of that type
                    // are kept, with no header.
                    if (i == 0)
                    {
                        _iPLOResultType = FunDisplayPLOInfoShowingPanel.TabNameResultOptionList[_iTabSelectedIndex];
                    }
                    if (_iType == _iPLOResultType)
                    {
                        _arrayList.add(_sWord);
                    }
                }
            }
        }
        // For example, tab 0 with two results of one type gives a size of 3: one header and two
        // words.
        int _iSize = _arrayList.size();
        if (_iSize > 0)
        {
            // 构建返回结果集合
            _retValue = new String[_iSize];
            // 把从集合中获取的结果值遍历到_retValue
            _retValue = _arrayList.toArray(_retValue);
        }
        
        return _retValue;
    }
    
}
