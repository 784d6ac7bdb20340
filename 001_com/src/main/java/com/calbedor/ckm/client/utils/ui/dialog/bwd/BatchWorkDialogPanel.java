/*
 * Singleton panel showing a tip label, a progress bar and an animation label while a batch runs.
 * showDialog wraps the shared instance in a new JDialog, resets it through its model, swaps in the
 * caller's model, centers the window and, once it opens, starts the model's worker and animation
 * threads. Both labels are static constants from the implemented interfaces, so the worker thread
 * writes to the same JLabel objects this panel lays out. The instance is returned after the dialog
 * is disposed.
 */
package com.calbedor.ckm.client.utils.ui.dialog.bwd;

import com.calbedor.ckm.client.utils.ui.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * <p>
 * <b>标题: </b>批量处理对话框
 * </p>
 * 
 * <p>
 * <b>描述: </b>主面板
 * </p>
 * 
 */
public class BatchWorkDialogPanel extends DialogPanel implements
        BatchWorkDialogPanelTipLabel, BatchWorkDialogPanelAnimateLabel {

    private static final long serialVersionUID = 1L;

    /**
     * Created by the first initInstance call and kept for every later showDialog, so the panel,
     * bar and labels are reused across dialogs.
     */
    private static BatchWorkDialogPanel instance = null;

    /**
     * 进度
     */
    protected JProgressBar jProgressBar;

    /**
     * 模型
     */
    protected BatchWorkDialogPanelModel model;

    public BatchWorkDialogPanel() {

    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        super.init();
        layoutPanel();
    }

    @Override
    protected void initElement() {
        super.initElement();
        // A single space rather than an empty string gives the label a text height when the dialog
        // is packed.
        tipLabel.setText(" ");
        // Minimum, maximum and value all start at 0; the worker thread sets the maximum before it
        // begins counting.
        jProgressBar = new JProgressBar(0, 0, 0);
        jProgressBar.setPreferredSize(new Dimension(400, 24));
        animateLabel.setText(" ");
        animateLabel.setHorizontalAlignment(SwingConstants.CENTER);
        animateLabel.setForeground(Color.BLUE);
        // The model points back to this panel, so initInstance can call setDefault on it before
        // any caller model is attached.
        model = new BatchWorkDialogPanelModel(this);
    }

    /**
     * 布局
     */
    protected void layoutPanel() {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
        this.add(tipLabel, BorderLayout.NORTH);
        this.add(jProgressBar, BorderLayout.CENTER);
        this.add(animateLabel, BorderLayout.SOUTH);
    }

    /**
     * 设置提示标签文字（此处不做处理）
     */
    public void setTipLabelText(String tip) {
    }

    /**
     * 设置动画标签文字（此处不做处理）
     */
    public void setAnimateLabelText(String tip) {
    }

    // Getter and Setter Method

    public JLabel getTipLabel() {
        return tipLabel;
    }

    public JProgressBar getJProgressBar() {
        return jProgressBar;
    }

    public JLabel getAnimateLabel() {
        return animateLabel;
    }

    public BatchWorkDialogPanelModel getModel() {
        return model;
    }

    public void setModel(BatchWorkDialogPanelModel model) {
        this.model = model;
    }

    public static BatchWorkDialogPanel showDialog(Component parentComponent,
            String title, boolean modal,
            BatchWorkDialogPanelModel _dialogPanelModel) {
        JDialog _dialog = createDialog(parentComponent, title, modal);
        BatchWorkDialogPanel.initInstance(_dialogPanelModel);
        BatchWorkDialogPanel.setDialogProperty(_dialog);
        // The threads start once the dialog is open; with a modal dialog, setVisible blocks until
        // the work thread hides the window (a batch that ended before the dialog opened would
        // leave it open).
        _dialog.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                instance.getModel().doBatchWork();
            }
        });
        _dialog.setVisible(true);
        _dialog.dispose();
        _dialog = null;
        return instance;
    }

    private static void initInstance(
            BatchWorkDialogPanelModel _dialogPanelModel) {
        // setDefault runs on the model the panel already holds, so the labels and bar are cleared
        // even when no caller model is given. A non-null caller model is then pointed at this
        // instance and replaces the panel's model, so that model's doBatchWork drives this panel.
        if (instance == null) {
            instance = new BatchWorkDialogPanel();
        }
        // 生成默认值
        instance.getModel().setDefault();
        if (_dialogPanelModel != null) {
            _dialogPanelModel.setDialogPanel(instance);
            instance.setModel(_dialogPanelModel);
        }
    }

    /**
     * 设置dialog属性
     * 
     * @param _dialog
     */
    private static void setDialogProperty(JDialog _dialog) {
        _dialog.setLayout(new BorderLayout());
        _dialog.add(instance, BorderLayout.CENTER);
        Toolkit toolkit = _dialog.getToolkit();
        Dimension winSize = toolkit.getScreenSize();
        // pack must come before the position math because it fixes the dialog's width and height.
        // On a 1920x1080 screen, a 420x100 dialog lands at (750, 490).
        _dialog.pack();
        _dialog.setLocation((winSize.width - _dialog.getWidth()) / 2,
                (winSize.height - _dialog.getHeight()) / 2);
        _dialog.setResizable(false);
    }

    /**
     * Demo entry point: a frame with one button that opens a modal dialog over the frame with a
     * fresh model.
     */
    public static void main(String args[]) {
        try {
            // Turns off bold Metal fonts, which still matter if setting the Windows look and feel
            // below fails.
            UIManager.put("swing.boldMetal", Boolean.FALSE);
            try {
                UIManager
                        .setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (UnsupportedLookAndFeelException e) {
                e.printStackTrace();
            }
            final JFrame jFrame = new JFrame("UpLoadTransDialogPanel");
            jFrame.setLayout(new FlowLayout());
            final JButton jButton = new JButton("SHOW");
            jButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    try {
                        // Built with the no-argument constructor, so its dialogPanel stays null
                        // until initInstance assigns the shared instance.
                        BatchWorkDialogPanelModel _model = new BatchWorkDialogPanelModel();
                        BatchWorkDialogPanel.showDialog(jFrame, "上传下载", true,
                                _model);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            jFrame.getContentPane().add(jButton);
            jFrame.setSize(600, 400);
            jFrame.setVisible(true);
            jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
