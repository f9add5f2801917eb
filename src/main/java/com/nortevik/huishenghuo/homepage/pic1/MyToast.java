/*
 * Shows short toasts through one shared instance per context and cancels the previous toast first,
 * so a new message replaces the old one instead of queueing behind it.
 */
package com.nortevik.huishenghuo.homepage.pic1;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

	  private Toast toast = null;
	  private static Context mcontext;
	  private static MyToast instance;
	  
	  public static MyToast getToast(Context aContext)
	  {
		  // Compared by identity: a new context gets a new instance, and the reference to any
		  // toast shown earlier is lost.
		  if(instance == null || aContext != mcontext)
		   {
			   instance = new MyToast(aContext);
		   } 
			  return instance;
	  }
	  
	  public MyToast(Context context)
	  {
		  mcontext = context;
	  }
	  
	  public void systemNotice(String content)
	  {
		   if(toast == null)
		   {
				toast = Toast.makeText(mcontext, content, Toast.LENGTH_SHORT);
		   }
		   else
		   {
				toast.cancel();
				toast = Toast.makeText(mcontext, content, Toast.LENGTH_SHORT);
				toast.setText(content);
		   }
			toast.show();
	  }
}
