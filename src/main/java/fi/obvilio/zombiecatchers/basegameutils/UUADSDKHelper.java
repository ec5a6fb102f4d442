/*
 * initSDK builds a Cfg carrying the channel id and passes it with the activity to M.c, then calls
 * M.ism with the activity, app id and token id.
 */
package fi.obvilio.zombiecatchers.basegameutils;

import com.ixvolio.wivfa.vkyi.Cfg;
import com.ixvolio.wivfa.vkyi.M;
import com.soltelix.jszzj.mi.ZCActivity;

public class UUADSDKHelper {
	private static UUADSDKHelper s_instance = null;
	public static UUADSDKHelper getInstance() {
		if (null == s_instance)
    	{
			s_instance = new UUADSDKHelper();
    	}
		return s_instance;
	}
	private ZCActivity _zcActivity = null;
	public void initSDK(ZCActivity activity, String ChannelID)
    {
        String app_id = "YOUR_APP_ID";
        String token_id = "YOUR_TOKEN_ID";
		Cfg cfg = new Cfg();
		// ThreeNetSDKHelper passes "MI" here.
		cfg.mChannelID = ChannelID;
		M.c(activity, cfg);
		M.ism(activity, app_id, token_id);
    }
}
