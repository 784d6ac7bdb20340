/*
 * Finishes a pinyin/phrase search run by a PYDYThread. After the inherited monitor() returns,
 * pydyOver() reads the shared ConnectionStatus. For -2 it only closes the progress dialog; for -1
 * it reports a timeout; for -3 it reports the thread's error message; for any other value it
 * publishes the results. Publishing looks up the selected CKM server, its server info and its
 * FunDisplayPYDYInfo, copies the search parameters, results and cost into it, fills the display
 * table and shows the cost on the status bar. Each branch ends by queuing hideProgBarDialog(),
 * which closes the dialog on the Swing event thread and re-enables its owner.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.data.ckm.CKMServerInfo;
import com.calbedor.ckm.client.data.ckm.FunDisplayPYDYInfo;
import com.calbedor.ckm.client.data.ckm.mg.CKMServerListManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.system.StatusBarInfoManager;
import com.calbedor.ckm.client.ui.ckm.is.fun.pydy.FunDisplayPYDYInfoShowingPanelModel;
import com.calbedor.ckm.client.ui.dialog.MessageDialogPanel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 拼音短语检索状态检测线程，负责拼音短语检索的超时、中断、错误等处理
 */
public class PYDYMonitorThread extends MonitorTimeOutThread implements StatusBarInfoManager
{
    /**
     * Progress dialog shown while the search runs. It is set to null on the event thread once
     * hidden, so its owner must be read before hideProgBarDialog() is queued.
     */
    private JDialog progBarDialog = null;
    private PYDYThread thread = null;

    public PYDYMonitorThread(ConnectionStatus _status, PYDYThread _thread,
	    JDialog _progBarDialog)
    {
	super(_status);
	this.thread = _thread;
	this.progBarDialog = _progBarDialog;
    }

    /* (non-Javadoc)
     * @see com.calbedor.ckm.client.utils.MonitorTimeOutThread#monitor()
     */
    @Override
    protected void monitor()
    {
	// Result handling starts only after the inherited monitoring has returned.
	super.monitor();

	//拼音短语检索结束
	pydyOver();
    }

    /**
     * 拼音短语检索结束后的处理逻辑
     */
    private void pydyOver()
    {
	//检查拼音短语检索状态
	int _iState = conStatus.getStatus();
	if(_iState == -2)
	{
	    hideProgBarDialog();
	}
	else if(_iState == -1)
	{
	    // The owner is read first because hideProgBarDialog() later clears progBarDialog, and the
	    // message dialog still needs the owner as its parent.
	    Window _owner = progBarDialog.getOwner();

	    hideProgBarDialog();

	    JOptionPane.showMessageDialog(_owner, "拼音短语检索超时，超时时间："
		    + conStatus.getMaxTime(), "拼音短语检索超时",
		    JOptionPane.INFORMATION_MESSAGE);
	}
	else if(_iState == -3)
	{
	    Window _owner = progBarDialog.getOwner();

	    hideProgBarDialog();

	    JOptionPane.showMessageDialog(_owner, "拼音短语检索失败："
		    + thread.getErrorMsg(), "拼音短语检索失败",
		    JOptionPane.INFORMATION_MESSAGE);
	}
	else
	{
	    //检索成功，显示检索结果
	    showPYDYResult();
	}
    }

    /**
     * Reads every parameter and result from the finished thread up front. It then stops at the
     * first of server name, list manager, server info or display info that is null or fails to
     * load; in that case it closes the progress dialog and shows a message explaining why the
     * results could not be displayed.
     */
    private void showPYDYResult()
    {
	String _sSelectedCKMServerName = null;
	CKMServerListManager _cslManager = null;
	CKMServerInfo _ckmServerInfo = null;
	FunDisplayPYDYInfo _funDisplayPYDYInfo = null;

	String _sWord = thread.getWord();
	String _sModName = thread.getModName();
	int _iType = thread.getType();
	int _iDyType = thread.getDyType();
	String[] _resultList = thread.getResultList();
	long _lCostTime = thread.getCostTime();

	Window _owner = progBarDialog.getOwner();

	_sSelectedCKMServerName = getSelectedCKMServerName();
	if(_sSelectedCKMServerName == null)
	{
	    hideProgBarDialog();

	    JOptionPane.showMessageDialog(_owner,
		    "拼音短语检索成功，获取当前选择的CKM服务器名称失败，添加拼音短语检索结果显示失败。",
		    "拼音短语检索成功，但显示拼音短语检索结果失败",
		    JOptionPane.INFORMATION_MESSAGE);
	    return;
	}

	_cslManager = getCKMServerListManager();
	if(_cslManager == null)
	{
	    hideProgBarDialog();

	    JOptionPane.showMessageDialog(_owner,
		    "拼音短语检索成功，获取CKM服务器列表管理对象失败，添加拼音短语检索结果显示失败。",
		    "拼音短语检索成功，但显示拼音短语检索结果失败",
		    JOptionPane.INFORMATION_MESSAGE);
	    return;
	}
	try
	{
	    _ckmServerInfo = getCKMServerInfo(_cslManager,
		    _sSelectedCKMServerName);
	}
	catch (CKMClientException e)
	{
	    hideProgBarDialog();

	    MessageDialogPanel.showDialog(_owner, "拼音短语检索成功，但显示拼音短语检索结果失败",
		    true, "拼音短语检索成功，但显示拼音短语检索结果失败：",
		    "获取CKM服务器信息出错，错误号：" + e.getCode() + "，错误信息："
			    + e.getErrorMessage());
	    return;
	}
	if(_ckmServerInfo == null)
	{
	    hideProgBarDialog();

	    JOptionPane.showMessageDialog(_owner,
		    "拼音短语检索成功，获取CKM服务器信息失败，添加拼音短语检索结果显示失败。",
		    "拼音短语检索成功，但显示拼音短语检索结果失败",
		    JOptionPane.INFORMATION_MESSAGE);
	    return;
	}

	_funDisplayPYDYInfo = _ckmServerInfo.getFunDisplayPYDYInfo();
	if(_funDisplayPYDYInfo == null)
	{
	    hideProgBarDialog();

	    JOptionPane
		    .showMessageDialog(_owner,
			    "拼音短语检索成功，获取功能展示--文本拼音短语检索界面信息对象失败，添加拼音短语检索结果显示失败。",
			    "拼音短语检索成功，但显示拼音短语检索结果失败",
			    JOptionPane.INFORMATION_MESSAGE);
	    return;
	}

	_funDisplayPYDYInfo.setWord(_sWord);
	_funDisplayPYDYInfo.setModName(_sModName);
	_funDisplayPYDYInfo.setType(_iType);
	_funDisplayPYDYInfo.setDyType(_iDyType);
	_funDisplayPYDYInfo.setResultList(_resultList);
	_funDisplayPYDYInfo.setCostTime(_lCostTime);

	// After the rows are added, the status bar shows the cost in milliseconds and in whole seconds
	// by integer division, so 2500 ms reads as about 2 seconds.
	FunDisplayPYDYInfoShowingPanelModel _panelModel = SystemUtils
		.getClient().getInfoShowingPanel().getFdPYDYInfoShowingPanel()
		.getModel();
	// A null result list adds no rows. Otherwise each result becomes a row numbered from 1, so
	// results {"a","b"} give rows (1,"a") and (2,"b").
	if(_resultList != null)
	{
	    for(int i = 0; i < _resultList.length; i++)
	    {
		Object[] _obj = new Object[] { Integer.valueOf(i + 1), _resultList[i] };
		_panelModel.addTableValue(_obj);
	    }
	}

	//设置检索耗时
	setStatus("检索耗时：" + _lCostTime + "毫秒，约：" + (_lCostTime / 1000L)
		+ "秒");

	//关闭进度条
	hideProgBarDialog();
    }

    private String getSelectedCKMServerName()
    {
	String _sSelectedCKMServerName = SystemUtils.getSelectedCKMServerName();
	return _sSelectedCKMServerName;
    }

    private CKMServerListManager getCKMServerListManager()
    {
	CKMServerListManager _cslManager = SystemUtils.getCslManager();
	return _cslManager;
    }

    private CKMServerInfo getCKMServerInfo(CKMServerListManager _cslManager,
	    String _sSelectedCKMServerName) throws CKMClientException
    {
	CKMServerInfo _ckmServerInfo = null;

	// A CKMClientException from the list manager propagates to showPYDYResult(), which shows its
	// code and message in a MessageDialogPanel.
	_ckmServerInfo = _cslManager.getCKMServerInfo(_sSelectedCKMServerName);

	return _ckmServerInfo;
    }

    private void hideProgBarDialog()
    {
	// Each path in this class queues this exactly once. After it runs, progBarDialog is null, so a
	// second run would have no dialog to read.
	SwingUtilities.invokeLater(new Runnable()
	{

	    /* (non-Javadoc)
	     * @see java.lang.Runnable#run()
	     */
	    @Override
	    public void run()
	    {
		Window _owner = progBarDialog.getOwner();

		if(_owner != null)
		{
		    _owner.setEnabled(true);
		}

		progBarDialog.setVisible(false);
		progBarDialog.dispose();
		progBarDialog = null;
	    }

	});
    }

    /* (non-Javadoc)
     * @see com.calbedor.ckm.client.system.StatusBarInfoManager#setStatus(java.lang.String)
     */
    @Override
    public void setStatus(String value)
    {
	// Writes the text to index 0 of the status bar.
	statusBar.setStatus(0, value);
    }
}
