/*
 * Switches the cards of an InfoShowingPanel by name and remembers the selected name. The name is
 * stored at once on the calling thread, while the CardLayout change runs on the Swing event
 * thread.
 */
package com.calbedor.ckm.client.ui;

import java.awt.CardLayout;

import javax.swing.SwingUtilities;

/**
 * 信息显示面板模型，管理卡片的切换
 */
public class InfoShowingPanelModel {

	// 默认卡片的名称
	public static final String DEFAULT_CARD_NAME = "default";

	private InfoShowingPanel infoShowingPanel = null;

	// 当前显示的卡片名称
	private String selectedCardName = DEFAULT_CARD_NAME;

	public InfoShowingPanelModel(InfoShowingPanel _infoShowingPanel) {
		this.infoShowingPanel = _infoShowingPanel;
	}

	/**
	 * 显示指定名称的卡片
	 * 
	 * @param _sCardName 卡片名称
	 */
	public void showCard(String _sCardName) {
		// A null name falls back to the default card.
		if (_sCardName == null) {
			_sCardName = DEFAULT_CARD_NAME;
		}
		// 卡片名称立即生效（调用者随后会读取），界面切换在事件线程中进行
		selectedCardName = _sCardName;
		final String _sName = _sCardName;
		runInEDT(new Runnable() {
			public void run() {
				getCardLayout().show(infoShowingPanel, _sName);
			}
		});
	}

	/**
	 * 将选中的卡片恢复为默认显示：各卡片在被隐藏时清空其显示，故先切换到默认卡片，再切换回选中的卡片。
	 * 选中的卡片名称不变，重新连接服务器后可按此卡片重新填充。
	 */
	public void setSelectedCardDefault() {
		// Captures the name now, so a later showCard does not change which card this call
		// restores.
		final String _sName = selectedCardName;
		runInEDT(new Runnable() {
			public void run() {
				getCardLayout().show(infoShowingPanel, DEFAULT_CARD_NAME);
				getCardLayout().show(infoShowingPanel, _sName);
			}
		});
	}

	private CardLayout getCardLayout() {
		// Assumes the panel's layout is a CardLayout; calling this before one is set would throw
		// ClassCastException.
		return (CardLayout) infoShowingPanel.getLayout();
	}

	private void runInEDT(Runnable _runnable) {
		if (SwingUtilities.isEventDispatchThread()) {
			_runnable.run();
		} else {
			SwingUtilities.invokeLater(_runnable);
		}
	}

	/**
	 * @return 当前显示的卡片名称
	 */
	public String getSelectedCardName() {
		return selectedCardName;
	}
}
