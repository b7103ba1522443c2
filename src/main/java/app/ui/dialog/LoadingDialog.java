/*
 * Tracks a single loading indicator in a static instance. showLoading dismisses any current
 * indicator, then creates and shows a new dialog with the default text. dismissLoading closes that
 * dialog and forgets it, and it also runs when the dialog stops.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.TextView;

import com.briverex.tdweilaiapp.base.R;

import app.ui.ScreenMetrics;
import app.ui.Utils2;

public class LoadingDialog extends Dialog {
	public static TextView messageView;
	public static LoadingDialog instance;
	public static String message;
	static {
		new Handler(){
			@Override
			public void handleMessage(Message msg) {
				dismissLoading();
			};
		};
	}
	public LoadingDialog(Context context) {
		super(context, R.style.dialogstyle);
		setContentView(R.layout.dialogloading);
		WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
		localLayoutParams.width = (int) (ScreenMetrics.INTERFACE.getScreenWidth() * 0.85);
		getWindow().setAttributes(localLayoutParams);
		messageView = (TextView) findViewById(R.id.tv_loading);
		// showLoading resets message to an empty string first, so dialogs opened through it show
		// the default text.
		if(Utils2.isBlank(message)){
			message = "正在加载……";
		}
		messageView.setText(message);
	}
	
	public static void showLoading(Context context) {
		try{
			if(null != instance){
				dismissLoading();
			}
			message = "";
			instance = new LoadingDialog(context);
			// Touches outside the dialog do not close it; it closes through dismissLoading or when
			// it stops.
			instance.setCanceledOnTouchOutside(false);
			instance.show();
		}catch(Exception e){
			// If creation or show throws, any instance already assigned is dismissed and cleared.
			dismissLoading();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		dismissLoading();
	}


    public static void dismissLoading() {
		try{
			if (null == instance) {
				return;
			}
			instance.dismiss();
			try {
				instance.finalize();
			} catch (Throwable e) { }
			instance = null;
		}catch(Exception e){}
	}
}
