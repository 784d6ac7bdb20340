/*
 * Owns the ten auto-refresh threads and decides which of them run. The constructor's init builds
 * each thread with its interval from the system parameters and starts them all at once.
 * pauseThread sets every thread to state 1 and clears the transfer log thread's transfer info.
 * startThread sets state 2 only on the threads tied to the card shown in the info panel and never
 * pauses any thread, so the threads of other cards are idle only if pauseThread ran before it. The
 * getters let other code reach each thread directly.
 */
package com.calbedor.ckm.client.system;

import com.calbedor.ckm.client.system.ckmm.thread.RefCKMServerInfoThread;
import com.calbedor.ckm.client.system.sta.thread.RefCKMServerListThread;
import com.calbedor.ckm.client.system.sta.thread.RefPlugListThread;
import com.calbedor.ckm.client.system.sta.thread.RefResListThread;
import com.calbedor.ckm.client.system.sta.thread.RefSTAServerLogThread;
import com.calbedor.ckm.client.system.sta.thread.RefTransInfoThread;
import com.calbedor.ckm.client.system.sta.thread.RefTransListThread;
import com.calbedor.ckm.client.system.sta.thread.RefTransLogThread;
import com.calbedor.ckm.client.system.stam.thread.RefMSTATransInfoThread;
import com.calbedor.ckm.client.system.stam.thread.RefSTAServerInfoThread;
import com.calbedor.ckm.client.utils.SystemUtils;

/*
 * RefThreadManager类用于管理客户端中自动刷新数据的相关的线程
 */
public class RefThreadManager {

	// 自动刷新传输信息的线程
	private RefTransInfoThread refTransInfoThread = null;

	// 自动刷新相关的传输信息列表的线程
	private RefTransListThread refTransListThread = null;

	// 自动刷新CKM服务器列表的线程
	private RefCKMServerListThread refCKMServerListThread = null;

	// 自动刷新插件列表的线程
	private RefPlugListThread refPlugListThread = null;

	// 自动刷新资源容器列表的线程
	private RefResListThread refResListThread = null;

	// 自动刷新客户端的公共索引库的操作日志及传输控制器日志的线程
	private RefSTAServerLogThread refSTAServerLogThread = null;

	// 自动刷新传输日志的线程
	private RefTransLogThread refTransLogThread = null;

	// 自动刷新传输状态监控信息的线程
	private RefMSTATransInfoThread refMSTATransInfoThread = null;

	// 自动刷新公共索引库服务器信息监控信息的线程
	private RefSTAServerInfoThread refSTAServerInfoThread = null;

	// 自动刷新CKM服务器信息监控信息的线程
	private RefCKMServerInfoThread refCKMServerInfoThread = null;

	/**
	 * Constructor
	 */
	public RefThreadManager() {
		super();
		// init is protected and called from the constructor, so a subclass override runs before
		// that subclass's own field initializers.
		init();
	}

	/**
	 * init
	 */
	protected void init() {
		// Every interval is read from SystemUtils.getSystemParam() here, so the system parameters
		// must be available before this manager is constructed.
		refTransInfoThread = new RefTransInfoThread(SystemUtils.getSystemParam().getRefTransInfoIntervalTime());
		refTransListThread = new RefTransListThread(SystemUtils.getSystemParam().getRefTransListIntervalTime());
		refCKMServerListThread = new RefCKMServerListThread(SystemUtils.getSystemParam()
				.getRefCKMServerListIntervalTime());
		refPlugListThread = new RefPlugListThread(SystemUtils.getSystemParam().getRefPlugListIntervalTime());
		refResListThread = new RefResListThread(SystemUtils.getSystemParam().getRefResListIntervalTime());
		refSTAServerLogThread = new RefSTAServerLogThread(SystemUtils.getSystemParam().getRefSTAServerLogIntervalTime());
		refTransLogThread = new RefTransLogThread(SystemUtils.getSystemParam().getRefTransLogIntervalTime());
		refMSTATransInfoThread = new RefMSTATransInfoThread(SystemUtils.getSystemParam().getMSTATransInfoRefIntervalTime());
		refSTAServerInfoThread = new RefSTAServerInfoThread(SystemUtils.getSystemParam().getStamRefServerInfoIntervalTime());
		refCKMServerInfoThread = new RefCKMServerInfoThread(SystemUtils.getSystemParam().getCkmmRefServerInfoIntervalTime());
		
		// Each thread is started only once, here; pauseThread and startThread later change only
		// the state passed to setThreadState.
		refTransInfoThread.start();
		refTransListThread.start();
		refCKMServerListThread.start();
		refPlugListThread.start();
		refResListThread.start();
		refSTAServerLogThread.start();
		refTransLogThread.start();
		refMSTATransInfoThread.start();
		refSTAServerInfoThread.start();
		refCKMServerInfoThread.start();	
	}

	/**
	 * 暂停所有的刷新线程（线程状态1为暂停）
	 */
	public void pauseThread() {
		// All threads are paused, whichever card is shown, so a later startThread begins from a
		// state where nothing runs.
		refTransInfoThread.setThreadState(1);
		refTransListThread.setThreadState(1);
		refCKMServerListThread.setThreadState(1);
		refPlugListThread.setThreadState(1);
		refResListThread.setThreadState(1);
		refSTAServerLogThread.setThreadState(1);
		refTransLogThread.setThreadState(1);
        // Besides pausing, the transfer log thread loses its transfer info, and startThread has no
        // branch that sets this thread back to 2.
        refTransLogThread.setCTransInfo(null);
		refMSTATransInfoThread.setThreadState(1);
		refSTAServerInfoThread.setThreadState(1);
		refCKMServerInfoThread.setThreadState(1);
	}

	/**
	 * 根据用户所选择的系统参数中的刷新设置，及用户所选择的树节点，恢复相关的刷新线程（线程状态2为运行）
	 */
	public void startThread() {
		// Only the card now shown in the info panel matters; a card name matching no branch below
		// leaves every thread paused.
		String _sCardName = SystemUtils.getClient().getInfoShowingPanel().getModel().getSelectedCardName();
		if ("transInfo".equals(_sCardName)) {
			if (SystemUtils.getSystemParam().isRefTransInfo()) {
				refTransInfoThread.setThreadState(2);
			}
			if (SystemUtils.getSystemParam().isRefTransList()) {
				refTransListThread.setThreadState(2);
			}
			// The server log thread runs only when its option is on and the transfer info panel's
			// first tab, index 0, is selected; with tab 1 selected it stays paused even if the
			// option is on.
			if (SystemUtils.getSystemParam().isRefSTAServerLog()
                && SystemUtils.getClient().getInfoShowingPanel().getTransInfoShowingPanel().getModel().getTabbedPaneSelectedTabIndex() == 0) {
				refSTAServerLogThread.setThreadState(2);
			}
		} else if ("staCkmServerInfo".equals(_sCardName)) {
			if (SystemUtils.getSystemParam().isRefCKMServerList()) {
				refCKMServerListThread.setThreadState(2);
			}
		} else if ("plugInfo".equals(_sCardName)) {
			if (SystemUtils.getSystemParam().isRefPlugList()) {
				refPlugListThread.setThreadState(2);
			}
		} else if ("resourceInfo".equals(_sCardName)) {
			if (SystemUtils.getSystemParam().isRefResList()) {
				refResListThread.setThreadState(2);
			}
		} else if ("staTransMonitor".equals(_sCardName)) {
			// The three monitor cards resume their thread without checking any system parameter
			// flag, unlike the cards above.
			refMSTATransInfoThread.setThreadState(2);
		} else if ("staServerMonitor".equals(_sCardName)) {
			refSTAServerInfoThread.setThreadState(2);
		} else if ("ckmServerMonitor".equals(_sCardName)) {
			refCKMServerInfoThread.setThreadState(2);
		}
	}

	/**
	 * @return 返回 refCKMServerListThread。
	 */
	public RefCKMServerListThread getRefCKMServerListThread() {
		return refCKMServerListThread;
	}

	/**
	 * @return 返回 refPlugListThread。
	 */
	public RefPlugListThread getRefPlugListThread() {
		return refPlugListThread;
	}

	/**
	 * @return 返回 refResListThread。
	 */
	public RefResListThread getRefResListThread() {
		return refResListThread;
	}

	/**
	 * @return 返回 refSTAServerLogThread。
	 */
	public RefSTAServerLogThread getRefSTAServerLogThread() {
		return refSTAServerLogThread;
	}

	/**
	 * @return 返回 refTransInfoThread。
	 */
	public RefTransInfoThread getRefTransInfoThread() {
		return refTransInfoThread;
	}

	/**
	 * @return 返回 refTransListThread。
	 */
	public RefTransListThread getRefTransListThread() {
		return refTransListThread;
	}

	/**
	 * @return 返回 refTransLogThread。
	 */
	public RefTransLogThread getRefTransLogThread() {
		return refTransLogThread;
	}

	/**
	 * @return 返回 refSTAServerInfoThread。
	 */
	public RefSTAServerInfoThread getRefSTAServerInfoThread() {
		return refSTAServerInfoThread;
	}

	/**
	 * @return 返回 refCKMServerInfoThread。
	 */
	public RefCKMServerInfoThread getRefCKMServerInfoThread() {
		return refCKMServerInfoThread;
	}
}
