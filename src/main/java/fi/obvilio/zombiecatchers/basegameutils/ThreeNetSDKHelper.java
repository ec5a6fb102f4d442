/*
 * Singleton used at start-up: initSDK passes an empty operator id and channel "MI" to native
 * configSDK, then starts XiaoMiSdkHelper and UUADSDKHelper with the same activity. pay and exit
 * hand off to XiaoMiSdkHelper; pay forwards only params. pause and miguExit do nothing.
 */
package fi.obvilio.zombiecatchers.basegameutils;

import com.soltelix.jszzj.mi.ZCActivity;

public class ThreeNetSDKHelper {
	private static ThreeNetSDKHelper s_instance = null;
	public static ThreeNetSDKHelper getInstance() {
		if (null == s_instance)
    	{
			s_instance = new ThreeNetSDKHelper();
    	}
		return s_instance;
	}
	private ZCActivity _zcActivity = null;
	public void initSDK(ZCActivity activity) {
		_zcActivity = activity;
    	String operatorsID = "";

    	configSDK(operatorsID, "MI", true);
    	XiaoMiSdkHelper.getInstance().initSDK(activity);
        UUADSDKHelper.getInstance().initSDK(activity, "MI");
	}
	void pay(int paytype, String[] params)
	{
		XiaoMiSdkHelper.getInstance().pay(params);
	}
	void pause()
	{
	}
	void exit()
	{
		XiaoMiSdkHelper.getInstance().exitGameSDK();
	}
	
	void miguExit()
	{
	}
	
    /**
     * Implemented in a native library; receives operator id, channel name and a mode flag.
     */
    public native void configSDK(String operatorsID, String channel, boolean mode);
}
