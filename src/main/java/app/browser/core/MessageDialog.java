/*
 * Custom dialog with a title, an HTML message and confirm and cancel buttons, set up through
 * chained setters and built when it is first created. The constructors size the window to a
 * dimension-resource width and a wrap-content height. onCreate then inflates the layout from the
 * current title, message and button fields, and the confirm button's handler calls
 * confirmListener. show refuses to display for a finishing or destroyed owner activity, and
 * dismiss swallows exceptions. ShowCommonMessage is a separate static helper for a one-button
 * alert.
 */
package app.browser.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.TextView;

import app.browser.core.widget.BaseDialog;

public class MessageDialog extends BaseDialog {
	protected Context context;
	protected Resources mResources;

	/**
	 * Both constructors overwrite this and height, so these defaults last only if a constructor
	 * fails before setting them.
	 */
	private int width = 0;
	private int height = 300;

	private CharSequence title = null;
	private TextView tv_message = null;

	private String message = null;
	private CharSequence confirmTitle = null;
	private CharSequence cancelTitle = null;
	/**
	 * Package-visible so ConfirmButtonListener can call it with which = 0.
	 */
	DialogInterface.OnClickListener confirmListener = null;
	DialogInterface.OnClickListener cancelListener = null;

	private View mContentView = null;
	private float mMsgTextSize;
	/**
	 * Held as a plain Object; only a JsResult here has any effect, through closeJsPrompt.
	 */
	private Object tag = null;

	private boolean isAutoClose = true;
	private boolean isCloseShow = true;
	private boolean isLineShow = true;
	private String CloseType = "Cancel";


	/**
	 * Makes the dialog impossible to cancel by back press or outside touch; any failure is
	 * reported through ShowCommonMessage instead of being thrown.
	 */
	public MessageDialog(Context context) {
		super(context, R.style.idegcafiejn);

		try {
			this.context = context;
			mResources = this.context.getResources();
			Window dialogWindow = getWindow();
			width = this.context.getResources().getDimensionPixelSize(
					R.dimen.bhabfebcedi);
			// The width is also kept in its field because setHeight reuses it.
			height = ViewGroup.LayoutParams.WRAP_CONTENT;
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = width;
			lp.height = height;
			dialogWindow.setAttributes(lp);
			setCanceledOnTouchOutside(false);
			setCancelable(false);
		} catch (Exception ex) {
			ShowCommonMessage(context,ex.getLocalizedMessage());
		}
	}


	/**
	 * Same sizing as the one-argument constructor, but touch_able sets outside-touch cancel and
	 * back-press cancel together.
	 */
	public MessageDialog(Context context, boolean touch_able) {
		super(context, R.style.idegcafiejn);
		try {
			this.context = context;
			mResources = this.context.getResources();
			Window dialogWindow = getWindow();
			width = this.context.getResources().getDimensionPixelSize(
					R.dimen.bhabfebcedi);
			height = ViewGroup.LayoutParams.WRAP_CONTENT;
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = width;
			lp.height = height;
			dialogWindow.setAttributes(lp);
			setCanceledOnTouchOutside(touch_able);
			setCancelable(touch_able);
		} catch (Exception ex) {
			ShowCommonMessage(context,ex.getLocalizedMessage());
		}
	}
    //通用提示弹窗
	public static void ShowCommonMessage(Context con, String note) {
		// Builds a titled alert whose single confirm button cancels it; a null context shows
		// nothing.
		if (con == null )return;
		AlertDialog builder = new AlertDialog.Builder(con).setTitle("提醒").setMessage(note).setIcon(R.drawable.gcahgcceeeg)
				.setPositiveButton("确定", new CancelOnClickListener()).create();
		// The system alert window type keeps the alert off any activity window; Android requires
		// the system alert window permission for it.
		builder.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		builder.setCanceledOnTouchOutside(true);
		builder.show();
	}




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The view is built from the fields as they are now. Setters called after creation do not
		// change it.
		// Added using the width and height fields as they stand at creation.
		addContentView(createView(this.context), new ViewGroup.LayoutParams(width,height));
		
	}

	@Override
	public void show() {

		// The context must be an Activity; any other context makes this cast throw.
		Activity owner = (Activity)this.context;
		if (owner != null)
		{
			if (owner.isFinishing()) return;
			// isDestroyed exists only from API 17, hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && 
				owner.isDestroyed())
				return;
		}
			
		super.show();
	}

	private void closeJsPrompt() {
		if (tag != null && tag instanceof JsResult)
			((JsResult)tag).cancel();
	}


	
	/**
	 * Any exception from the base dismiss is swallowed, so callers such as ConfirmButtonListener
	 * can dismiss without checking the dialog's state.
	 */
	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception ex) {
			;
		}
	}


	/**
	 * Inflates the dialog layout and fills the title, message and button texts from the fields;
	 * the message is parsed as HTML, so markup such as <b> renders rather than showing as text.
	 */
	private View createView(Context context) {
		this.mContext = context;
		View localView = View.inflate(context, R.layout.adbabdcaejq, null);
		TextView cancel = localView.findViewById(R.id.cancel);
		TextView tips = localView.findViewById(R.id.tv_tips);
		TextView sure = localView.findViewById(R.id.sure);
		TextView content = localView.findViewById(R.id.content_text);
		content.setText(Html.fromHtml(message));
		tips.setText(title);
		// Each button handler is given this dialog so it can reach the stored listener fields.
		cancel.setOnClickListener(new CancelButtonListener(this));
		sure.setOnClickListener(new ConfirmButtonListener(this));
		cancel.setText(cancelTitle);
		sure.setText(confirmTitle);

		return localView;
	}

	/**
	 * Setters return this so calls chain, e.g. new
	 * MessageDialog(ctx).setTitleEx(t).setMessageEx(m).show().
	 */
	public MessageDialog setMessageEx(String message) {
		this.message = message;
		return this;
	}

	/**
	 * 从字符串资源设置消息内容
	 * @param resId 字符串资源
	 * @return
	 */
	public MessageDialog setMessageEx(int resId) {
		// Resolved through the Resources captured in the constructor; an id that is not a string
		// resource makes getString throw.
		message = mResources.getString(resId);
		return this;
	}

	/**
	 * 设置按钮的内容和监听
	 * @param button 显示的内容
	 * @param listener 监听
	 * @return
	 */
	public MessageDialog setPositiveButton(String button, DialogInterface.OnClickListener listener) {

		// ConfirmButtonListener passes this listener the dialog and which = 0, then dismisses the
		// dialog.
		confirmTitle = button;
		confirmListener = listener;
		return this;
	}

	/**
	 * 设置按钮的内容和监听
	 * @param button 显示的内容
	 * @param listener 监听
	 * @return
	 */
	public MessageDialog setNegativeButton(String button,
			DialogInterface.OnClickListener listener) {

		cancelTitle = button;
		cancelListener = listener;

		return this;
	}

	public void setMessgeTextSize(float size) {
		mMsgTextSize = size;
	}
	
	/**
	 * 设置对话框标题的显示内容
	 * @param title
	 * @return
	 */
	public MessageDialog setTitleEx(CharSequence title) {
		this.title = title;
		return this;
	}

	public MessageDialog setTitleEx(int titleId) {
		title = mResources.getString(titleId);
		return this;
	}

	public MessageDialog setTag(Object tag) {
		this.tag = tag;
		return this;
	}

	public MessageDialog setTitleVisibility(boolean visible) {

		return this;
	}

	public MessageDialog setButtonDrawable(Drawable o1,
			Drawable o2) {

		return this;
	}

	public MessageDialog setTitleIcon(int resId) {

		return this;
	}

	public MessageDialog setContentViewEx(View mContentView) {
		this.mContentView = mContentView;
		return this;
	}

	/**
	 * Changes the window height directly and reuses the stored width; the height field itself is
	 * not updated.
	 */
	public MessageDialog setHeight(int height) {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = width;
		lp.height = height;
		dialogWindow.setAttributes(lp);
		return this;
	}

	/**
	 * Updates both the fields and the window, so if called before onCreate the new size also
	 * reaches the content layout params.
	 */
	public MessageDialog setSize(int wd, int ht) {
		height= ht;
		width= wd;
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = wd;
		lp.height = ht;
		dialogWindow.setAttributes(lp);
		return this;
	}

	/**
	 * 设置自动关闭模式
	 * @param mode
	 * @return
	 */
	public MessageDialog SetAutoCloseMode(boolean mode) {
		isAutoClose = mode;

		return this;
	}
}
