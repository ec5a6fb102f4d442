/*
 * Posts achievement images to the WeChat timeline through the Tencent open SDK. getInstance hands
 * out one shared helper, and initSDK must run before shareImage because it stores the activity,
 * creates and registers the API object, and fills the image table that shareImage indexes.
 * shareImage checks the installed client's supported API level, decodes the chosen drawable, and
 * builds a full image plus a 60x60 thumbnail. It then sends them as a timeline request.
 * shareResult is a native hook with no caller in this class.
 */
package fi.obvilio.zombiecatchers.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.soltelix.jszzj.mi.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import fi.obvilio.zombiecatchers.wxapi.Util;

import java.util.Arrays;
import java.util.Vector;

public class WebChatHelper {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	private Activity _zcActivity=null;
	public IWXAPI api;
	/**
	 * Rows of drawable ids indexed by share type, 0 to 5. Within a row the index is the progress
	 * step, so row 1 holds five sales images, reached with progress 0 through 4.
	 */
	Vector<Integer>[] _shareImage;
	private static final int THUMB_SIZE = 60;
	private static WebChatHelper s_instance=null;
	
	public void initSDK(Activity activity){
		this._zcActivity=activity;
		
		api = WXAPIFactory.createWXAPI(_zcActivity, APP_ID);
		api.registerApp(APP_ID);
		
		_shareImage=new Vector[6];
		_shareImage[0]=new Vector<Integer>(Arrays.asList(R.drawable.share_level_10,R.drawable.share_level_20,R.drawable.share_level_30,
														R.drawable.share_level_40,R.drawable.share_level_50,R.drawable.share_level_60));
		_shareImage[1]=new Vector<Integer>(Arrays.asList(R.drawable.share_sales_500,R.drawable.share_sales_1000,R.drawable.share_sales_2500,
														R.drawable.share_sales_5000,R.drawable.share_sales_10000));
		_shareImage[2]=new Vector<Integer>(Arrays.asList(R.drawable.share_zcount_50,R.drawable.share_zcount_200,R.drawable.share_zcount_500,R.drawable.share_zcount_1000));
		_shareImage[3]=new Vector<Integer>(Arrays.asList(R.drawable.share_zlevel_5,R.drawable.share_zlevel_10));
		_shareImage[4]=new Vector<Integer>(Arrays.asList(R.drawable.share_zclass_3,R.drawable.share_zclass_4));
		_shareImage[5]=new Vector<Integer>(Arrays.asList(R.drawable.share_festival));
		
	}
	
	/**
	 * Lazily creates the shared instance on the first call and returns that same object
	 * afterwards. The object is still unusable until initSDK has run on it.
	 */
	public static WebChatHelper getInstance(){
		if(s_instance==null){
			s_instance=new WebChatHelper();
		}
		return s_instance;
	}
	
	/**
	 * When the client's API level is below TIMELINE_SUPPORTED_VERSION, this posts an alert to the
	 * UI thread and returns false. Otherwise it sends the request and returns true, which only
	 * means the request was handed to the SDK. type and progress must address an existing entry:
	 * for example, type 3 accepts only progress 0 or 1.
	 */
	public boolean shareImage(String title, String desc,int type,int progress) {
		
		if (api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
			_zcActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(_zcActivity).setTitle("提示").setMessage("您的微信版本不支持朋友圈分享，请升级微信")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
				}
			});
			return false;
		}
		Bitmap bmp = BitmapFactory.decodeResource(_zcActivity.getResources(), _shareImage[type].get(progress));
		WXImageObject img = new WXImageObject();
		img.imageData = Util.bmpToByteArray(bmp, false);
		
		WXMediaMessage message = new WXMediaMessage();
		message.title = title;
		message.description = desc;
		message.mediaObject = img;
		// The scaling has to happen before bmp.recycle(), because recycling frees the source
		// pixels that createScaledBitmap reads.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
		bmp.recycle();
		message.thumbData = Util.bmpToByteArray(thumbBmp, true);
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is "img" followed by the current millisecond count, which tags this
		// request.
		req.transaction = buildTransaction("img");
		req.message = message;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
		return true;
		
	}
	/**
	 * A null type yields the bare millisecond timestamp with no prefix.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	public native void shareResult(int result);
	
}
