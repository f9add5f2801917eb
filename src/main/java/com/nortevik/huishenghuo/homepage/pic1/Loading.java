/*
 * Shows a non-cancelable ProgressDialog that closes through hideLoading or by itself after about
 * ten seconds, using a helper thread. getLoading(Context) keeps the shared instance while the same
 * context is passed and builds a new one, without a dialog, for a different context.
 */
package com.nortevik.huishenghuo.homepage.pic1;

import android.app.ProgressDialog;
import android.content.Context;

public class Loading {

	 private ProgressDialog proDialog;//弹出一个进度条 
	 private static Context mcontext;
	 private static Loading instance;
	 private Thread threadLoading;
	 private boolean canStopThread;
	 
	 public static Loading getLoading(Context aContext)
	 {
		 // Compares by identity, so a different context gets a fresh instance, whose hideLoading
		 // finds no dialog from the earlier instance.
		 if(instance == null || (aContext != mcontext))
			 instance = new Loading(aContext);
		 return instance;
	 }
	 
	 public static Loading getLoading()
	 {
		 return instance;
	 }
	 
	 public Loading(Context context)
	 {
		 mcontext = context;
	 }
	 
	 public void showLoading(String popupStr)
	 {
		 if(proDialog == null)
		 {
			 proDialog = ProgressDialog.show(mcontext, null, popupStr);
			 proDialog.setCancelable(false); 
			 // Captured so that the thread closes only the dialog it was started for, not one
			 // shown later.
			 final ProgressDialog dialog = proDialog;
			 threadLoading = new Thread()
			 {
				 @Override
				public void run()
				 {
					 canStopThread = false;
					 int counter = 0;
					 while(true)
					 {
						 // Ten one-second sleeps pass before the dialog is dismissed, which gives
						 // a timeout of about 10 seconds.
						 if(!canStopThread && counter != 10)
						 {
							 counter++;
							 try {
								sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
								break;
							}
						 }
						 else
						 {
							 if(proDialog != null && proDialog == dialog)
							 {
								proDialog.dismiss();
								proDialog = null;
								threadLoading = null;
							 }
							 break;
						 }
					 }
				 }
			 };
			 threadLoading.start();
		 }
	 }
	 
	 public  void hideLoading()
	 {
		 if(proDialog != null)
		 {
			 proDialog.dismiss(); 
			 proDialog = null; 
		 }
		 if(threadLoading != null)
		 {
			 canStopThread = true;
			 // interrupt wakes the sleep, and its catch block breaks out without touching the
			 // dialog, which is already dismissed above.
			 threadLoading.interrupt();
			 threadLoading = null;
		 }
	 }
	 
	 public static void closeLoding()
	 {
		 if(instance != null)
	 	 {
			 instance = null;
	 	 }
	 }
	 
}
