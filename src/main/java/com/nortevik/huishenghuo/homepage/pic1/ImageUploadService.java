/*
 * Background service that uploads the image_upload queue one row at a time. getUploadImage takes
 * the head row from ImageUploadDBService. If the file is gone it drops the row; otherwise it posts
 * the file under the key avatar and starts a 20-second TimeCount watchdog. task decides the next
 * step: with the queue empty it polls again after 30 seconds, otherwise it calls getUploadImage at
 * once. httpListener deletes the row and the local file on a success code and notifies AlterGeXin;
 * in every other case the row stays and is sent again.
 */
package com.nortevik.huishenghuo.homepage.pic1;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.OnUploadListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.common.other.MyCountDownTimer;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadService extends Service{
	
	private ImageUploadDBService imageUploadDB;											//数据库服务类
	private UploadImage uploadImage;														//需要上传的图片
	/**
	 * Only run() is called, directly and without a Timer, so it runs on the caller's thread;
	 * uploadImage being null means the last read found the queue empty.
	 */
	TimerTask task = new TimerTask() {
		public void run() {
			if(uploadImage == null){
				// new Handler() binds to the calling thread's Looper, so the caller must be a
				// thread that has one.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						getUploadImage();
					}
				}, 30000);
			}else{
				getUploadImage();
			}
		}
	};																						//定时器
	private Request<String> request;														//请求对象
	private TimeCount time;																	//上传监控时钟
	
	/**
	 * Upload progress is ignored; only httpListener and the watchdog decide what happens next.
	 */
	OnUploadListener uploadListener = new OnUploadListener() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onCancel(int what) {
        }

        @Override
        public void onProgress(int what, int progress) {
        }

        @Override
        public void onFinish(int what) {
        }

        @Override
        public void onError(int what, Exception exception) {
        }
    };

	//定时器，用来监视上传
	class TimeCount extends MyCountDownTimer  
	{
		public TimeCount(long millisInFuture, long countDownInterval) 
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() 
		{
			// On timeout uploadImage is still set, so task calls getUploadImage at once and sends
			// the same head row again, because it was never deleted.
			task.run();
		}

		@Override
		public void onTick(long millisUntilFinished) 
		{

		}
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		imageUploadDB = ImageUploadDBService.getInstance(this);						//获取数据库服对象
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		getUploadImage();
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 获取需要上传的图片
	 */
	public void getUploadImage(){
		uploadImage = imageUploadDB.getImage();
		if(uploadImage != null){
			File file = new File(uploadImage.getImagePath());
			if(!file.exists()){
				// A row whose file is missing can never upload, so it is removed and task moves
				// straight on to the next row.
				imageUploadDB.deleteImage(uploadImage.getRole_id(), uploadImage.getImageType(), uploadImage.getImageIndex());
				task.run();
			}else{
				request = NoHttp.createStringRequest("http://203.0.113.10:9000/img_upload/image_upload", RequestMethod.POST);
				if(request != null){
					Map<String, File> files = new HashMap<String, File>();
					files.put("avatar", new File(uploadImage.getImagePath()));
					FileBinary fileBinary = new FileBinary(file);					//上传的文件,上传的监听数据 
					fileBinary.setUploadListener(0, uploadListener);
					request.add("avatar", fileBinary);
					// The what value 0 routes the response to the case 0 branch in httpListener.
					CallServer.getRequestInstance().add(this, 0, request, httpListener, false, false);
				}
				// Cancelling first keeps a single watchdog, so an earlier timer cannot fire and
				// start a second upload of the same row.
				if(time != null){
					time.cancel();
				}
				time = new TimeCount(20000, 1000);									//超过20秒后网络没将图片上传成功即重新发送上传请求
				time.start();
			}
		}else{
			task.run();
		}
	}
	
	/**
	 * 数据接收监听对象
	 */
	private HttpListener<String> httpListener = new HttpListener<String>(){
		@Override
		public void onSucceed(int what, Response<String> response) {
			// Non-200 replies and onFailed do nothing here; the running watchdog sends the row
			// again once it expires.
			if(response.getHeaders().getResponseCode() == 200){
				if (RequestMethod.HEAD == response.getRequestMethod()) {
				} else {
					JSONObject jsonResult = null;
					try 
					{
						// A body that does not parse leaves jsonResult null, which leads to the
						// 10-second retry below.
						jsonResult = new JSONObject(response.get());
					} 
					catch (JSONException e1) 
					{
						e1.printStackTrace();
					}
					switch (what) {
					case 0:
						try {
							if(jsonResult != null && jsonResult.getString("error_code").equals("00000")){
								// The watchdog is stopped before task moves on, so it cannot
								// resend an upload that has finished.
								time.cancel();
								if(uploadImage != null){
									imageUploadDB.deleteImage(uploadImage.getRole_id(), uploadImage.getImageType(), uploadImage.getImageIndex());
									File file = new File(uploadImage.getImagePath());
									if(file.exists()){
										file.delete();
									}
								}
								Intent intent = new Intent(getApplicationContext(), AlterGeXin.class);//广播上传成功
								intent.putExtra("up", "true");
								sendBroadcast(intent);
								task.run();
							}else{
								// Rejected upload: wait 10 seconds, stop the watchdog, then fetch
								// the head row again, which is still the same one.
								Handler handler = new Handler();
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										if(time != null){
											time.cancel();
										}
										task.run();
									}
								}, 10000);
							}
						} catch (Exception e) {
							// A reply without error_code ends here with no retry scheduled, and
							// the watchdog still resends the row.
							e.printStackTrace();
						}
						break;

					default:
						break;
					}
				}
			}
		}

		@Override
		public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
			
		}

	};
}
