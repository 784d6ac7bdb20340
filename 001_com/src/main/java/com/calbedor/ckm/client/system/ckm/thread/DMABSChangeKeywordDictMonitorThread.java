package com.calbedor.ckm.client.system.ckm.thread;

import com.calbedor.ckm.client.utils.ConnectionStatus;
import com.calbedor.ckm.client.utils.MonitorTimeOutThread;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 词库维护模块，摘要词库，切换关键词词库监控线程
 *
 */
public class DMABSChangeKeywordDictMonitorThread extends MonitorTimeOutThread {
	/**
     * 是否同时隐藏进度条对话框的父窗口
     */
	private boolean hideProgBarDialogOwner=true;
	/**
     * 进度条对话框
     */
	private JDialog progBarDialog;
	/**
     * 切换关键词词库工作线程
     */
	private DMABSChangeKeywordDictThread dmABSChangeKeywordDictThread;
	/**
     * 初始化类的新实例。
     * @param timeOut	连接CKM服务器状态
     * @param _dmABSChangeKeywordDictThread	切换关键词词库工作线程
     * @param progBarDialog 进度条对话框
     */
	public DMABSChangeKeywordDictMonitorThread(
			ConnectionStatus timeOut,
			DMABSChangeKeywordDictThread _dmABSChangeKeywordDictThread,
			JDialog progBarDialog
	){		
		super(timeOut);
		dmABSChangeKeywordDictThread=_dmABSChangeKeywordDictThread;
		this.progBarDialog=progBarDialog;
	}
	/**
     * 方法重写。
     *
     */
	protected void monitor() {
		super.monitor();
		// Runs after the base class monitoring returns, when conStatus holds a final value.
		conCKMServerOver();
	}
	/**
     * 监控结束后根据连接状态关闭进度条并提示。
     *
     */
	private void conCKMServerOver(){
		int _iState=conStatus.getStatus();
		// The failure states clear hideProgBarDialogOwner, so the owner window is only made
		// enabled, never hidden, on these paths; on success the owner is hidden as well.
		if(_iState==-2){
			//连接已终止
			hideProgBarDialogOwner=false;
			hideProgBarDialog();
		}else if(_iState==-1){
			//连接CKM服务器超时
			Window _owner=progBarDialog.getOwner();
			hideProgBarDialogOwner=false;
			hideProgBarDialog();
			String _sCause="连接CKM服务器超时，超时时间："+conStatus.getMaxTime();
			// This dialog is shown from the monitor thread, not the event dispatch thread.
			JOptionPane.showMessageDialog(_owner,_sCause,"连接CKM服务器超时",JOptionPane.INFORMATION_MESSAGE);
		}else if(_iState==-3){
			//工作线程执行失败
			hideProgBarDialogOwner=false;
			hideProgBarDialog();
		}else{
			//工作线程执行完成
			hideProgBarDialog();
		}
	}
	/**
     * 关闭进度条或者窗体。
     *
     */
	private void hideProgBarDialog(){
		// Swing components must be changed on the event dispatch thread, hence invokeLater; the
		// owner is re-enabled because it was disabled while the progress dialog ran.
		final Runnable closeDialogRun=new Runnable(){
			public void run(){
				Window _owner=progBarDialog.getOwner();
				//重置owner窗口设置可用
				if(_owner!=null){
					_owner.setEnabled(true);
					//同时隐藏owner
					if(hideProgBarDialogOwner==true){
						// The main client window is never hidden, even when the flag is set.
						if(_owner!=SystemUtils.getClient()){
							_owner.setVisible(false);
						}
					}
				}
				//隐藏progBarDialog
				progBarDialog.setVisible(false);
				//销毁progBarDialog
				progBarDialog.dispose();
				progBarDialog=null;
			}
		};
		SwingUtilities.invokeLater(closeDialogRun);
	}
}
