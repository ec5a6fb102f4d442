/*
 * Checks that TalkingDataHelp passes events to GameAnalytics only once it has a non-empty key and
 * secret. Before that, events are logged as refused; afterwards, each is logged as taken, together
 * with the configured build. Resource events must name a configured currency and item type.
 * Integer codes for flow type, progression status and error severity are mapped to names, and an
 * unknown severity throws.
 */
package fi.obvilio.zombiecatchers.basegameutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.soltelix.jszzj.mi.TestApp;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataHelpTest {
	private final TalkingDataHelp analytics = TalkingDataHelp.getInstance();

	/** Configures the SDK as the game does, without a key yet. */
	@Before
	public void configure() {
		analytics.configureBuild("1.6.0");
		analytics.configureAvailableResourceCurrencies(new String[] {"coins", "plutonium"});
		analytics.configureAvailableResourceItemTypes(new String[] {"shop", "reward"});
		analytics.setEnabledInfoLog(true);
		analytics.setEnabledVerboseLog(true);
		// An empty key and secret leave analytics uninitialised, so events are refused until a
		// real key is given.
		analytics.initializeWithGameKeyAndSecret("", "");
	}

	@Test
	public void eventsAreTakenOnceInitializedWithKeyAndSecret() {
		analytics.addDesignEventWithEventId("tutorial:start");
		assertEquals("refused design [tutorial:start]: not initialized", TestApp.lastLine("GameAnalytics"));

		analytics.initializeWithGameKeyAndSecret("game-key", "game-secret");
		analytics.addBusinessEventWithCurrency("CNY", 600, "coin_pack", "coin_pack_1", "shop", true);
		analytics.addResourceEventWithFlowType(1, "coins", 100, "shop", "net_gun");
		analytics.addProgressionEventWithProgressionStatus(2, "world1", "level3", "boss");
		analytics.addDesignEventWithEventId("tutorial:done");
		analytics.addDesignEventWithEventId("score", 12.5f);
		analytics.addErrorEventWithSeverity(4, "texture missing");

		// The three lines before index 3 come from setup and the refused event. Flow type 1 is
		// logged as Source, progression status 2 as Complete, and severity 4 as Error.
		assertEquals(Arrays.asList(
				"taken business [CNY, 600, coin_pack, coin_pack_1, shop] in build 1.6.0",
				"taken resource [Source, coins, 100, shop, net_gun] in build 1.6.0",
				"taken progression [Complete, world1, level3, boss] in build 1.6.0",
				"taken design [tutorial:done] in build 1.6.0",
				"taken design [score, 12.5] in build 1.6.0",
				"taken error [Error, texture missing] in build 1.6.0"),
				TestApp.log("GameAnalytics").subList(3, 9));
	}

	@Test
	public void resourceEventOutsideConfigurationIsRefused() {
		analytics.initializeWithGameKeyAndSecret("game-key", "game-secret");

		// Flow type 2 is logged as Sink. The currency gems is not among those configured, so the
		// event is refused.
		analytics.addResourceEventWithFlowType(2, "gems", 5, "shop", "net_gun");
		assertEquals("refused resource [Sink, gems, 5, shop, net_gun]: currency not configured",
				TestApp.lastLine("GameAnalytics"));
		analytics.addResourceEventWithFlowType(2, "coins", 5, "quest", "net_gun");
		assertEquals("refused resource [Sink, coins, 5, quest, net_gun]: item type not configured",
				TestApp.lastLine("GameAnalytics"));
		// Severity codes run from 1 to 5 in GAErrorSeverity, so 9 has no match and throws.
		assertThrows(IllegalArgumentException.class, () -> analytics.addErrorEventWithSeverity(9, "unknown"));
	}
}
