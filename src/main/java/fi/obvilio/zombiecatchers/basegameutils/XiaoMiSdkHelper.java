/*
 * Bridges the game's native layer to the Xiaomi game center SDK for login, offline purchases and
 * exit. getInstance returns one shared helper, and initSDK stores the activity that every SDK call
 * uses, so it must come first. pay parses key,value strings into a product id and an order id.
 * When isLogin is false it logs in first and then calls itself again. It reports each outcome
 * through the native purchaseResultSDK. exitGameSDK runs the SDK's exit flow and reports the
 * choice through the native exitGameSDK overload.
 */
package fi.obvilio.zombiecatchers.basegameutils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.soltelix.jszzj.mi.ZCActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

import java.util.HashMap;
import java.util.Map;

public class XiaoMiSdkHelper {
	private static XiaoMiSdkHelper s_instance=null;
	private Activity _zcActivity=null;
	
	public static XiaoMiSdkHelper getInstance(){
    	if(s_instance==null){
    		s_instance=new XiaoMiSdkHelper();
    	}
    	return s_instance;
    }
	
	public void initSDK( ZCActivity activity){
		_zcActivity=activity;
	}
	
	/**
	 * Starts an SDK login. On code 0 the uid and session id are read into locals only, and isLogin
	 * is left unchanged here.
	 */
	private void LogIn(){
		MiCommplatform.getInstance().miLogin(_zcActivity, new OnLoginProcessListener(){
			@Override
			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
				switch(code){
				case 0:
					String uid= accountInfo.getUid();  
	                String sessionId= accountInfo.getSessionId();  
					break;
				default:
					break;
				}
			}
		});
		
	}
	/**
	 * Set only by pay's login callback after login returns code 0. No shown code resets it, so
	 * later purchases skip the login step.
	 */
	boolean isLogin=false;
	/**
	 * Each param is split on commas and only the first two fields are kept, so "Product_Id,gold"
	 * maps Product_Id to gold. Entries with fewer than two fields are dropped, and a later
	 * duplicate key overwrites an earlier one. A missing key leaves that id null, and the purchase
	 * count is fixed at 1.
	 */
	public void pay(final String[] params){
		Map<String,String> mProductionInfo = new HashMap<String,String>();
		for(int i=0;i<params.length;i++){
			String[] strarr=params[i].split(",");
			if(strarr.length>=2){
				mProductionInfo.put(strarr[0], strarr[1]);
			}
		}
		
        final String productID=mProductionInfo.get("Product_Id");
        final String orderID=mProductionInfo.get("Order_Id");
		final MiBuyInfoOffline miBuyInfo = new MiBuyInfoOffline();
		miBuyInfo.setCpOrderId(orderID);
		miBuyInfo.setProductCode(productID);
        miBuyInfo.setCount(1);
        if(isLogin){
	        MiCommplatform.getInstance().miUniPayOffline(_zcActivity, miBuyInfo, new OnPayProcessListener() {  
	        	// Success (0) reports the product; each listed failure code and any unknown
	        	// code reports a failed purchase with an empty product id.
	        	public void finishPayProcess(int code) {  
	                switch (code) {  
	                case -18006:
	                	purchaseResultSDK(false,"","Purching");
	                	break;  
	                case -18005:
	                	purchaseResultSDK(false,"","Have Bought");
	                	break;          	
	                case -18004:  
	                	purchaseResultSDK(false,"","Canceled");
	                	break;  
	                case -18003:  
	                	purchaseResultSDK(false,"","Pay Failed");
	                	break;  
	                case 0:  
	                	purchaseResultSDK(true,productID,"Success");
	                	break; 
	                default: 
	                	purchaseResultSDK(false,"","UnKnown ERROR");
	                	break;
	                }  
	                
	            }
	        });
        }
        else{
        	// Log in first, then retry the purchase
        	MiCommplatform.getInstance().miLogin(_zcActivity, new OnLoginProcessListener(){
    			@Override
    			public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
    				switch(code){
    				case 0:
    					String uid= accountInfo.getUid();  
    	                String sessionId= accountInfo.getSessionId();    
    	                isLogin=true;
    	                // Retries with the same params. Since isLogin is now true, this call goes
    	                // straight to the payment branch.
    	                pay(params);
    					break;
    				default:
    					// A failed login ends the purchase with a failure report instead of
    					// retrying.
    					Log("Log in while purchase failed");
    					purchaseResultSDK(false,"","LOG IN FAILED");
    					break;
    				}
    			}
    		});
        }
	}
	
	/**
	 * The result arrives only through the callback, so this method returns before the user has
	 * made a choice.
	 */
	public void exitGameSDK(){
		MiCommplatform.getInstance().miAppExit(_zcActivity, new OnExitListner() {
		    @Override
		    public void onExit(int code) {      
		        // Only 10001 exits; native code is told before finish and the process kill.
		        if (code == 10001) {
		            // 调用应用的退出逻辑,若直接退出游戏进程，则游戏的退出处理逻辑务必放在回调中执行
		        	exitGameSDK(true);
		        	_zcActivity.finish();
		        	android.os.Process.killProcess(android.os.Process.myPid());
		        }
		        else{
		        	// Any other code keeps the game running and tells native code that the exit
		        	// did not happen.
		        	exitGameSDK(false);
		        }
		    }
		});
	}
	
	/**
	 * Posts the toast to the UI thread so callers on other threads can use it. length is passed
	 * straight to Toast.makeText as the duration.
	 */
	public void showToast(final String msg,final int length){
    	_zcActivity.runOnUiThread(new Runnable(){
    		public void run(){
    			Toast.makeText(_zcActivity,msg, length).show();
    		}
    	});
    }
	
	public native void purchaseResultSDK(boolean bResult,String productId,String message); 
	/**
	 * This overload is what the no-argument exitGameSDK calls from its exit callback. It is
	 * implemented in native code.
	 */
	public native void exitGameSDK(boolean bExit);
	/**
	 * Writes warning-level entries under the tag JSZZJ.
	 */
	private void Log(final String msg){
		Log.w("JSZZJ",msg);
	}
}
