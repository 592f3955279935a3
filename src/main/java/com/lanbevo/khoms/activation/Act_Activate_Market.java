/*
 * Runs the in-app purchase screen for a store app. initViews fills in the device id, sets fonts
 * and picks the public key for the store in AppHelper.store. onCreate then builds a BillingHelper
 * with that key and starts its setup, whose outcome reaches SetupListener later. The activate
 * button launches the purchase flow, which reports to PurchaseListener, and onActivityResult lets
 * the helper consume the returning result before the status is redrawn. onDestroy disposes the
 * helper.
 */
package com.lanbevo.khoms.activation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lanbevo.khoms.Act_Main;
import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.AppHelper;
import com.lanbevo.khoms.core.ConstantDatabase;
import com.lanbevo.khoms.core.StoreType;

public class Act_Activate_Market extends SherlockFragmentActivity implements View.OnClickListener {
	Button activateButton;
	public EditText deviceIdField,nameField,emailField,phoneField;
	TextView statusText;
	/**
	 * This default key is used when AppHelper.store matches none of the stores checked in
	 * initViews. Because the field is static, whatever value is chosen persists for later
	 * instances.
	 */
	public static String publicKey = "MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBrwC0pPDx6wT7"+
	"mPV0vwa6IKgKAZA45QHv+JZxQbHk6/VGo1VXBVgXbVMwJcv7"+
	"bIbgB7SNioI+muNx3yhGoOs0sl1pxd+Q2FHeHmpcQ02Vdx5S"+
	"tDB5fexKGzRySu434qEZEMt5XbOotkdnYaLXrIcgL3ZV49oC"+
	"v7yOgOHLgtrNHm3OdNmXOaT+cJvw0qOLaHf5wnAUWn8u/c9+"+
	"HWZKDaxNNJaYKapUrAwJz5J7t/qTfH0CAwEAAQ==";
	public BillingHelper billingHelper;
	ConstantDatabase purchaseDb;
	public static Context appContext;
	boolean setupDone = false;
    /**
     * purchased is reread from ConstantDatabase after each result the billing helper handles.
     */
    boolean purchased = false;
    /**
     * These listener objects are created once per activity, and each is given this activity.
     */
    ActivationCallback queryCallback = new InventoryListener(this);
	PurchaseFinishedListener finishedListener = new PurchaseListener(this);
	
	private void initViews() {
		
		activateButton = (Button)findViewById(R.id.btn_ActivateMarket_Activate);
		deviceIdField = (EditText)findViewById(R.id.et_ActivateMarket_DeviceId);
		nameField= (EditText)findViewById(R.id.et_ActivateMarket_Name);
		emailField= (EditText)findViewById(R.id.et_ActivateMarket_Email);
		phoneField= (EditText)findViewById(R.id.et_ActivateMarket_Phone);
		statusText= (TextView)findViewById(R.id.tv_ActivateMarket_Status);
		
		((TextView)findViewById(R.id.tv_ActivateMarket_DeviceId)).setTypeface(Global.byekanFont);
		((TextView)findViewById(R.id.tv_ActivateMarket_Email)).setTypeface(Global.byekanFont);
		((TextView)findViewById(R.id.tv_ActivateMarket_Name)).setTypeface(Global.byekanFont);
		((TextView)findViewById(R.id.tv_ActivateMarket_Phone)).setTypeface(Global.byekanFont);
		
		
		((TextView)findViewById(R.id.tv_ActivateMarket1)).setTypeface(Global.extenderFont);
		((TextView)findViewById(R.id.tv_ActivateMarket2)).setTypeface(Global.extenderFont);
		((TextView)findViewById(R.id.tv_ActivateMarket3)).setTypeface(Global.byekanFont);
		((TextView)findViewById(R.id.tv_ActivateMarket_PurchasedItems)).setTypeface(Global.byekanFont);
		((TextView)findViewById(R.id.tv_ActivateMarket4)).setTypeface(Global.byekanFont);
		
		
		nameField.setTypeface(Global.byekanFont);
		activateButton.setTypeface(Global.byekanFont);
		emailField.setTypeface(Global.byekanFont);
		phoneField.setTypeface(Global.byekanFont);
		statusText.setTypeface(Global.byekanFont);
		
		deviceIdField.setText(new AppHelper().Get_DeviceID(this));
		activateButton.setOnClickListener(this);
		
		// The database is created here but opened only around each read in onActivityResult.
		purchaseDb = new ConstantDatabase(this);
		
		// Replaces the key according to the store. This chain must run before onCreate passes
		// publicKey to BillingHelper; otherwise the helper gets the previous value.
		if(AppHelper.store.equals(StoreType.MYKET)){
			Act_Activate_Market.publicKey = "MIGeMA0GCSqGSIb3DQEBAQUAA4GMADCBiAKBgLs7rcGuTygg" +
											"PKluydAiHGcpdEgR2YJPnWb9ZH5WJ4zkGTe9LuzhTBqfvT49" +
											"rMGjo2hemstMclZVZiVh7UsPavPHkjRqBcgJZrrUQXQnAddF" +
											"Oh4opggAgBU+wCkR2DnzazQTSaSOEVW2yYHot3JEq3tBfZPA" +
											"eELt6yL4E44kVD1RAgMBAAE=";
		}
		else if(AppHelper.store.equals(StoreType.BAZAAR)){
			Act_Activate_Market.publicKey = "MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBrwC0pPDx6wT7"+
											"mPV0vwa6IKgKAZA45QHv+JZxQbHk6/VGo1VXBVgXbVMwJcv7"+
											"bIbgB7SNioI+muNx3yhGoOs0sl1pxd+Q2FHeHmpcQ02Vdx5S"+
											"tDB5fexKGzRySu434qEZEMt5XbOotkdnYaLXrIcgL3ZV49oC"+
											"v7yOgOHLgtrNHm3OdNmXOaT+cJvw0qOLaHf5wnAUWn8u/c9+"+
											"HWZKDaxNNJaYKapUrAwJz5J7t/qTfH0CAwEAAQ==";
		}
		else if(AppHelper.store.equals(StoreType.IRANAPPS)){
			Act_Activate_Market.publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCTRzCy2wWN" +
											"StRvHPiMUz1uPq1fmCzzE0kBp9nlz5ni074ObqaGeb5XqQz9" +
											"jnU/4pgkLzZVtooWWNQlpUU05yHBC8rV0LMgufbkUrdmC0Sy" +
											"cfpyQIMLVtInGBalWmClbk5XZ2/JlR5INMhIrJWD2vNHmxNF" +
											"KMlCxGp/4ya/V+CCQQIDAQAB";
		}
		else if(AppHelper.store.equals(StoreType.AVVALMARKET)){
			Act_Activate_Market.publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAypXh/bFz" +
											"Gxw2C9VCnDyF t6c18QwtSxdVwZefuTum1dFUmYV/uAQASxTn" +
											"2WermEghCIyp/a07/f5jwmL8DOFM PDa8LzlbqRMVfg0ZPsjl" +
											"64Q0CBh0LFgfMZSCgxxuAsiueakwz/mmuxNvRqAeYlCF Xwwf" +
											"sIla8r2noDnTmHlZr7Vo1IKIQjfSIDi0UE/wL46U2cEibJnC" +
											"otxbj8HTWZh9 kKUvWlT4C/w5jgeqXBNeQnn7l8swdpwn3gfp" +
											"cZXokMcoHLcjt9nU0jceG99e8wV4 EBoDbtfF/3R8FZ203Xvu" +
											"qSQIOHvzcrO0hDVweuca9MoFordclLnjCEjYREu3rNZ+ lQID" +
											"AQAB";
		}
		else if(AppHelper.store.equals(StoreType.ZHUBIN)){
			Act_Activate_Market.publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCP2ctH" +
											"ki4D/jQA2ro6FJKlrOAuqjXRd46uHuzhziY9UItObFfTz2vP" +
											"5Kar4yRODf2tdf/PWZot6/W+yEeMBoD9+EMOFkpVqy+bA0Z0" +
											"DU5AgjCtI2Gt93pYJtKUc3nznLM2DnZ2tcN0XCedWURQ1qXV" +
											"9p+56aF9nF95kg4BHI1RZQIDAQAB";
		}
		
		// Static reference to the latest instance.
		appContext = this;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(R.layout.activity_activate_market);
	   getSupportActionBar().hide();
	   
	   // initViews must come first: it assigns statusText, used just below, and sets publicKey for
	   // the helper.
	   initViews();

	   // The initial status is taken from Act_Main.isPurchased, not from this screen's database.
	   if(Act_Main.isPurchased){
		   statusText.setText(getString(R.string.tvActivation_Status_Active));
		   statusText.setTextColor(this.getResources().getColor(R.color.activation_market_status_active));
	   }
	   else{
		   statusText.setText(getString(R.string.tvActivation_Status_Deactive));
	   	   statusText.setTextColor(this.getResources().getColor(R.color.activation_market_status_deactive));
	   }
	  
	   
	   // The helper receives the key chosen in initViews.
	   billingHelper = new BillingHelper(this,publicKey);
	   
       Log.d("", "Starting setup.");
       // The setup result arrives later in SetupListener, not here.
       billingHelper.startSetup(new SetupListener(this));

	}
	 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	   super.onActivityResult(requestCode, resultCode, data);
	   Log.d("", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	   // When the helper does not claim the result, it goes to the superclass. When it does, the
	   // purchase flag is reread from ConstantDatabase and the status label is redrawn from
	   // Act_Main.isPurchased.
	   if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
	        super.onActivityResult(requestCode, resultCode, data);
	   }
	   else {
		   purchaseDb.open();
		   this.purchased = purchaseDb.purchase_Is_purchased();
		   purchaseDb.close();
		   
		   if(Act_Main.isPurchased){
			   statusText.setText(getString(R.string.tvActivation_Status_Active));
			   statusText.setTextColor(this.getResources().getColor(R.color.activation_market_status_active));
		   }
		   else{
			   statusText.setText(getString(R.string.tvActivation_Status_Deactive));
		   	   statusText.setTextColor(this.getResources().getColor(R.color.activation_market_status_deactive));
		   }
		   
	       Log.d("", "onActivityResult handled by IABUtil.");
       }
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_ActivateMarket_Activate) {
			// Buys product premium_gold_khoms under request code 10001 with a fixed payload;
			// finishedListener is the callback handed to the helper.
			billingHelper.launchPurchaseFlow(this, "premium_gold_khoms", 10001,finishedListener, "payload-string");
		}
	}
	 
	 @Override
	 public void onDestroy() {
		 super.onDestroy();
		 // Clearing the field drops the reference to the disposed helper.
		 if (billingHelper != null) billingHelper.dispose();
		 billingHelper = null;
	 }
}
