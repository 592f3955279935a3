/*
 * Drives the market activation screen through the store billing service under Robolectric. open()
 * walks an unpaid user from the main screen's FAQ button to Act_Activate_Market. The Activate
 * button starts the store's purchase screen for a result, and answer() feeds StoreBillingService's
 * reply back through receiveResult. Each test then checks the status text, its colour and the
 * activation preference. StoreBillingService keeps owned purchases in a static list and
 * Act_Main.isPurchased is static, so both are reset around every test to keep the tests apart.
 */
package com.lanbevo.khoms.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.widget.TextView;

import com.android.vending.billing.StoreBillingService;
import com.lanbevo.khoms.Act_Main;
import com.lanbevo.khoms.Device;
import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

/** Market activation on the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ActivateMarketTest {

	@Before
	public void setUp() throws Exception {
		Device.install();
		// Every test starts unpaid, because open() depends on the FAQ button taking the unpaid
		// path to activation.
		Act_Main.isPurchased = false;
	}

	@After
	public void tearDown() {
		// Forgets purchases registered by own(). Without this, a later test's answer() and
		// resultCode() would report RESULT_OK with the last owned purchase.
		StoreBillingService.clear();
		Act_Main.isPurchased = false;
	}

	/** A new user's way in: the splash, the main screen, then FAQ, which unpaid opens activation. */
	private static Act_Activate_Market open() {
		Context app = RuntimeEnvironment.getApplication();
		// The device id is set before the main screen starts, so the activation screen shows it in
		// deviceIdField.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
		Act_Main main = Device.startMain();
		// Drops activities started during the main screen's start-up, so getNextStartedActivity
		// returns the one the FAQ click starts.
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.btnMain_faq).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Act_Activate_Market.class.getName(), next.getComponent().getClassName());
		// Builds the screen from the exact intent the main screen started, extras included, and
		// runs it through create, start and resume.
		return Robolectric.buildActivity(Act_Activate_Market.class, next).setup().get();
	}

	@Test
	public void buyEndsUnpaidAndStatusStaysInactive() {
		Act_Activate_Market market = open();
		assertEquals("358240051111110", market.deviceIdField.getText().toString());
		assertInactive(market);
		market.findViewById(R.id.btn_ActivateMarket_Activate).performClick();
		// The Activate click must launch the purchase screen for a result, with request code 10001
		// and the product's sku in the intent.
		IntentForResult buy = shadowOf(market).getNextStartedActivityForResult();
		assertEquals(10001, buy.requestCode);
		assertEquals("premium_gold_khoms", buy.intent.getStringExtra("sku"));
		// With nothing owned, resultCode() is RESULT_CANCELED and answer() carries RESPONSE_CODE
		// 1, so the purchase ends unbought.
		shadowOf(market).receiveResult(buy.intent, StoreBillingService.resultCode(), StoreBillingService.answer(buy.intent));
		assertInactive(market);
	}

	@Test
	public void onlyAPurchaseSignedWithTheKeyInUseActivates() throws Exception {
		// A fresh RSA pair signs the purchase data with SHA1withRSA, so only this test's public
		// key verifies the signature handed to own().
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		String data = "{\"productId\":\"premium_gold_khoms\",\"orderId\":\"o1\",\"purchaseToken\":\"t1\"}";
		Signature signer = Signature.getInstance("SHA1withRSA");
		signer.initSign(keys.getPrivate());
		signer.update(data.getBytes("UTF-8"));
		// From here on, getPurchases lists this purchase, and answer() returns it with
		// RESPONSE_CODE 0 alongside RESULT_OK.
		StoreBillingService.own(data, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));

		Act_Activate_Market market = open();
		// The store's own key does not verify the test's signature: not owned, not bought.
		assertFalse(market.setupDone);
		buy(market);
		assertInactive(market);

		// The helper's key is replaced with the test's public key, and the inventory is queried
		// again directly. The next assert expects setup to count as done once the owned purchase
		// verifies.
		market.billingHelper.publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
		market.billingHelper.queryInventory(market.queryCallback);
		assertTrue(market.setupDone);
		// Starts a new purchase screen; its answer is delivered only after the check that a wrong
		// request code is turned away.
		market.findViewById(R.id.btn_ActivateMarket_Activate).performClick();
		// A result for another request code is not taken as the purchase's answer.
		assertFalse(market.billingHelper.handleActivityResult(1, Activity.RESULT_OK, StoreBillingService.answer(null)));
		answer(market);
		TextView status = (TextView) market.findViewById(R.id.tv_ActivateMarket_Status);
		// Active means the active text, the active colour and an activation preference of 1.
		assertEquals(market.getString(R.string.tvActivation_Status_Active), status.getText().toString());
		assertEquals(market.getResources().getColor(R.color.activation_market_status_active), status.getCurrentTextColor());
		assertEquals(1, Global.preferences.getInt(market.getString(R.string.pref_key_activation), 0));
	}

	/**
	 * One complete purchase attempt: the click, then the store's reply.
	 */
	private static void buy(Act_Activate_Market market) {
		market.findViewById(R.id.btn_ActivateMarket_Activate).performClick();
		answer(market);
	}

	/**
	 * Takes the pending purchase intent and returns resultCode() and answer() for it;
	 * receiveResult matches the intent to the request code the screen used.
	 */
	private static void answer(Act_Activate_Market market) {
		IntentForResult buy = shadowOf(market).getNextStartedActivityForResult();
		shadowOf(market).receiveResult(buy.intent, StoreBillingService.resultCode(), StoreBillingService.answer(buy.intent));
	}

	/**
	 * Inactive means the deactive text and colour, with the preference at 0. Because the default
	 * is also 0, a missing preference counts as inactive.
	 */
	private static void assertInactive(Act_Activate_Market market) {
		TextView status = (TextView) market.findViewById(R.id.tv_ActivateMarket_Status);
		assertEquals(market.getString(R.string.tvActivation_Status_Deactive), status.getText().toString());
		assertEquals(market.getResources().getColor(R.color.activation_market_status_deactive), status.getCurrentTextColor());
		assertEquals(0, Global.preferences.getInt(market.getString(R.string.pref_key_activation), 0));
	}
}
