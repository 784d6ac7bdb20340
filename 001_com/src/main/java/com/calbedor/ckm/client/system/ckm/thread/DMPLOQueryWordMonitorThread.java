/*
 * Once the inherited monitor() returns, this reads the shared ConnectionStatus written by a
 * single-word query thread and acts on it. A cancel only closes the progress dialog. A timeout or
 * an error closes it and shows a message. Any other status passes the worker's word, return value,
 * existence flag and PLODictWord to a panel model. Of the two models, the first one that is
 * non-null gets the result; if both are null, the result is not shown anywhere.
 */
package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.PLO.PLODictWord;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.plo.DictMaintSPLOWordDialogPanelModel;
import com.calbedor.ckm.client.ui.dialog.ckm.dm.plo.SPLOWordModifyPropDialogPanelModel;
import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DMPLOQueryWordMonitorThread extends MonitorTimeOutThread {
	private JDialog progBarDialog;
	private DMPLOQueryWordThread dmPLOQueryWordThread;
	
	private DictMaintSPLOWordDialogPanelModel dmSPLOWordDialogPanelModel;//词典维护-专用词典-词条面板模型
	private SPLOWordModifyPropDialogPanelModel sPLOWordModifyPropDialogPanelModel;//专用词典-词条-修改属性面板模型
	
	public DMPLOQueryWordMonitorThread(ConnectionStatus _timeOut, DMPLOQueryWordThread _dmPLOQueryWordThread, JDialog _progBarDialog, DictMaintSPLOWordDialogPanelModel _dmSPLOWordDialogPanelModel, SPLOWordModifyPropDialogPanelModel _sPLOWordModifyPropDialogPanelModel) {
		super(_timeOut);
		this.dmPLOQueryWordThread = _dmPLOQueryWordThread;
		this.progBarDialog = _progBarDialog;
		
		this.dmSPLOWordDialogPanelModel = _dmSPLOWordDialogPanelModel;
		this.sPLOWordModifyPropDialogPanelModel = _sPLOWordModifyPropDialogPanelModel;
	}
	
	@Override
	protected void monitor() {
		super.monitor();
		this.monitorOver();
	}
	
	//监视结束
	private void monitorOver() {
		int _iState = this.conStatus.getStatus();

		if (_iState == -2) {//用户取消
			this.hideProgBarDialog();
		} else if (_iState == -1) {//超时
			// The owner is captured before hiding because the queued task sets progBarDialog to
			// null.
			Window _owner = this.progBarDialog.getOwner();
			this.hideProgBarDialog();
			
			JOptionPane.showMessageDialog(_owner, "查询词条超时，超时时间：" + this.conStatus.getMaxTime(), "查询词条", JOptionPane.INFORMATION_MESSAGE);
		} else if (_iState == -3) {//错误
			Window _owner = this.progBarDialog.getOwner();
			this.hideProgBarDialog();
			
			JOptionPane.showMessageDialog(_owner, "查询词条失败：" + this.dmPLOQueryWordThread.getErrorMsg(), "查询词条失败", JOptionPane.INFORMATION_MESSAGE);
		} else {
			// This is reached for status 1 even when the word was not found, because the worker
			// still reports success then. In that case the models get wordExist false, a negative
			// return value and a null PLODictWord.
			this.querySuccess();
			this.hideProgBarDialog();
		}
	}
	
	//成功
	private void querySuccess() {
		String _sWord = this.dmPLOQueryWordThread.getWord();
		int _iRetValue = this.dmPLOQueryWordThread.getRetValue();
		boolean _bWordExist = this.dmPLOQueryWordThread.isWordExist();
		PLODictWord _ploDictWord = this.dmPLOQueryWordThread.getPLODictWord();
		
		if (this.dmSPLOWordDialogPanelModel != null) {//词典维护-专用词典-词条面板模型非空，显示查询结果
			this.dmSPLOWordDialogPanelModel.queryWordResult(_sWord, _bWordExist, _iRetValue, _ploDictWord);
		} else if (this.sPLOWordModifyPropDialogPanelModel != null) {//词典维护-专用词典-词条-修改属性面板模型，显示查询结果
			this.sPLOWordModifyPropDialogPanelModel.queryPLODictWordResult(_sWord, _bWordExist, _iRetValue, _ploDictWord);
		}
	}
	
	//隐藏进度条对话框
    private void hideProgBarDialog() {
        // The task runs on the Swing event thread. It re-enables the owner, then hides, disposes
        // and releases the dialog, so no later call may touch progBarDialog.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
            	Window _owner = progBarDialog.getOwner();
            	if (_owner != null) {
            		_owner.setEnabled(true);
            	}
            	
                progBarDialog.setVisible(false);
                progBarDialog.dispose();
                
                progBarDialog = null;
            }
        });
    }
}
