/*
 * Builds SOAP 1.1 requests for the activation web service with ksoap2 and returns each reply as a
 * "status_message" string. Each request method fills a SoapObject with named string or integer
 * properties and passes it to callService. callService posts it to the fixed endpoint under the
 * action prefix plus the method name, then hands the response text to parseResponse. callService
 * reports transport and parse failures as text instead of throwing, so callers always get a string
 * back from it.
 */
package com.lanbevo.khoms.activation;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import com.lanbevo.khoms.core.AppHelper;

public class ActivationWebService
{
	/**
	 * Every request method posts to this one endpoint through callService.
	 */
	private String serviceUrl = "http://www.soft-vendor.example/service_activation.asmx";
	/**
	 * Namespace given to every SoapObject; the server matches request elements against it.
	 */
	private String namespace = "http://tempuri.org/";
	
	/**
	 * Joined with the method name to form the SOAP action, e.g. the prefix plus "Activate"; here
	 * it equals the namespace.
	 */
	private String soapActionPrefix = "http://tempuri.org/";
	/**
	 * These operation names are used both as the SoapObject element name and in the action, so
	 * each must match a server operation exactly.
	 */
	private String activateMethod = "Activate";
	private String activateMarketMethod = "Activate_Market";
	private String deactivateMethod = "Deactivate";
	private String forgetByDeviceIdMethod = "ForgetByDeviceID3";
	private String primaryActivateMethod = "PrimaryActivate";
	/**
	 * The tag and separator settings drive parseResponse: each tag is followed by one character,
	 * then the value up to the next separator.
	 */
	private String resultTag = "Result";
	private String messageTag = "Message";
	private String separator = ";";
	
	// //////////////////////////////////////////////////////////////////////////////
	// turns "Result=...;Message=...;" into "result_message"
	public String parseResponse(String responseSoapString)
	{
		// Example: "Result=true;Message=Done;" has "Result" at 0 and ";" at 11, so substring(7,
		// 11) gives "true". The rest, "Message=Done;", gives substring(8, 12), "Done", and the
		// return value is "true_Done".
		String result = "";
		try
		{
			// indexOf finds the first occurrence, so a "Result" or ";" earlier in the text shifts
			// what is read.
			int indexStart = responseSoapString.indexOf(resultTag);
			int indexes = responseSoapString.indexOf(separator);
			// The +1 skips the single character after the tag, "=" in the example. A missing
			// separator gives -1 and makes substring throw.
			result = responseSoapString.substring(indexStart + resultTag.length() + 1, indexes);

			// Parsing continues after the first separator, so the Message field is looked for only
			// after Result's value.
			responseSoapString = responseSoapString.substring(indexes + 1);
			indexStart = responseSoapString.indexOf(messageTag);
			indexes = responseSoapString.indexOf(separator);
			result += "_" + responseSoapString.substring(indexStart + messageTag.length() + 1, indexes);

		} catch (Exception ex)
		{
			// On any parse failure the exception's message replaces the result; it usually has no
			// "_", and the task handlers then leave state alone.
			result = ex.getMessage();
		}
		return result;
	}
	// //////////////////////////////////////////////////////////////////////////////
	public String primaryActivate(String deviceID, String product) {
	    // Create request
	    SoapObject request = new SoapObject(namespace, primaryActivateMethod);
	    
	    // Property which holds input parameters
	    PropertyInfo paramDeviceId = new PropertyInfo();
	    // Property names such as DeviceID and Product are matched by name on the server, so
	    // spelling and case must follow the operation's parameters.
	    paramDeviceId.setName("DeviceID");
	    paramDeviceId.setValue(deviceID);
	    paramDeviceId.setType(String.class);
	    request.addProperty(paramDeviceId);
	    
	    PropertyInfo paramProduct = new PropertyInfo();
	    paramProduct.setName("Product");
	    paramProduct.setValue(product);
	    paramProduct.setType(String.class);
	    request.addProperty(paramProduct);
		
		return callService(request, primaryActivateMethod);
	}
	// //////////////////////////////////////////////////////////////////////////////
	public String deactivate(String deviceID, String product, String store) {
	    // Create request
	    SoapObject request = new SoapObject(namespace, deactivateMethod);
	    
	    // Property which holds input parameters
	    PropertyInfo paramDeviceId = new PropertyInfo();
	    paramDeviceId.setName("DeviceID");
	    paramDeviceId.setValue(deviceID);
	    paramDeviceId.setType(String.class);
	    request.addProperty(paramDeviceId);
	    
	    PropertyInfo paramProduct = new PropertyInfo();
	    paramProduct.setName("Product");
	    paramProduct.setValue(product);
	    paramProduct.setType(String.class);
	    request.addProperty(paramProduct);
	    
	    PropertyInfo paramStore = new PropertyInfo();
	    // Deactivate names its store parameter "storeParam", while forgetByDeviceId uses "Store";
	    // each must match its own operation.
	    paramStore.setName("storeParam");
	    paramStore.setValue(store);
	    paramStore.setType(String.class);
	    request.addProperty(paramStore);
		
		return callService(request, deactivateMethod);
	}
	// //////////////////////////////////////////////////////////////////////////////
	public String activate(String accessCode, String deviceID, String name, String email, String phone, String osVersion, String appVersion, String product) {
	    // Create request
	    SoapObject request = new SoapObject(namespace, activateMethod);
	    
	    // Property which holds input parameters
	    PropertyInfo paramOStype = new PropertyInfo();
	    paramOStype.setName("OS_Type");
	    // OS_Type is always sent as the integer 1, typed as Integer rather than String.
	    paramOStype.setValue(1);
	    paramOStype.setType(Integer.class);
	    request.addProperty(paramOStype);
	    
	    PropertyInfo paramOSversion = new PropertyInfo();
	    paramOSversion.setName("OS_Version");
	    paramOSversion.setValue(osVersion);
	    paramOSversion.setType(String.class);
	    request.addProperty(paramOSversion);
	    
	    PropertyInfo paramAppVersion = new PropertyInfo();
	    paramAppVersion.setName("App_Version");
	    paramAppVersion.setValue(appVersion);
	    paramAppVersion.setType(String.class);
	    request.addProperty(paramAppVersion);
	    
	    PropertyInfo paramDeviceId = new PropertyInfo();
	    paramDeviceId.setName("DeviceID");
	    paramDeviceId.setValue(deviceID);
	    paramDeviceId.setType(String.class);
	    request.addProperty(paramDeviceId);
	    
	    PropertyInfo paramAccessCode = new PropertyInfo();
	    paramAccessCode.setName("GCode");
	    paramAccessCode.setValue(accessCode);
	    paramAccessCode.setType(String.class);
	    request.addProperty(paramAccessCode);
	    
	    // The profile fields are packed into one "$"-separated list of key:value pairs, e.g.
	    // "name:Ali$email:a@b$phone:123$product:pkg$store:X$bazaar:false". A "$" or ":" inside a
	    // value blurs the boundaries on the server side.
	    String args = "name:" + name + "$";
	    args += "email:" + email + "$";
	    args += "phone:" + phone + "$";
	    args += "product:" + product + "$";
	    args += "store:" + AppHelper.store.toString() + "$";
	    // bazaar:false marks this as the non-market activation; activateMarket sends true instead.
	    args += "bazaar:false";
	    
	    PropertyInfo paramArgs = new PropertyInfo();
	    paramArgs.setName("args");
	    paramArgs.setValue(args);
	    paramArgs.setType(String.class);
	    request.addProperty(paramArgs);
		
		return callService(request, activateMethod);
	}
	//////////////////////////////////////////////////////////////////////////////
	public String activateMarket(String accessCode, String deviceID, String name, String email, String phone, String osVersion, String appVersion, String product, String token) {
	    // Create request
	    SoapObject request = new SoapObject(namespace, activateMarketMethod);
	    
	    
	    // Property which holds input parameters
	    PropertyInfo paramOStype = new PropertyInfo();
	    paramOStype.setName("OS_Type");
	    paramOStype.setValue(1);
	    paramOStype.setType(Integer.class);
	    request.addProperty(paramOStype);
	    
	    PropertyInfo paramOSversion = new PropertyInfo();
	    paramOSversion.setName("OS_Version");
	    paramOSversion.setValue(osVersion);
	    paramOSversion.setType(String.class);
	    request.addProperty(paramOSversion);
	    
	    PropertyInfo paramAppVersion = new PropertyInfo();
	    paramAppVersion.setName("App_Version");
	    paramAppVersion.setValue(appVersion);
	    paramAppVersion.setType(String.class);
	    request.addProperty(paramAppVersion);
	    
	    PropertyInfo paramDeviceId = new PropertyInfo();
	    paramDeviceId.setName("DeviceID");
	    paramDeviceId.setValue(deviceID);
	    paramDeviceId.setType(String.class);
	    request.addProperty(paramDeviceId);
	    
	    PropertyInfo paramAccessCode = new PropertyInfo();
	    paramAccessCode.setName("GCode");
	    paramAccessCode.setValue(accessCode);
	    paramAccessCode.setType(String.class);
	    request.addProperty(paramAccessCode);
	    
	    // Beyond activate's fields, the market flow sends the purchase token as its own Token
	    // property.
	    PropertyInfo paramToken = new PropertyInfo();
	    paramToken.setName("Token");
	    paramToken.setValue(token);
	    paramToken.setType(String.class);
	    request.addProperty(paramToken);
	    
	    String args = "name:" + name + "$";
	    args += "email:" + email + "$";
	    args += "phone:" + phone + "$";
	    args += "product:" + product + "$";
	    args += "store:" + AppHelper.store.toString() + "$";
	    // The same args layout as activate, except bazaar is true.
	    args += "bazaar:true";
	    
	    PropertyInfo paramArgs = new PropertyInfo();
	    paramArgs.setName("args");
	    paramArgs.setValue(args);
	    paramArgs.setType(String.class);
	    request.addProperty(paramArgs);
		
		return callService(request, activateMarketMethod);
	}
	
	
	// //////////////////////////////////////////////////////////////////////////////
	public String callService(SoapObject request, String method) {
		// Stays "" only if call and parse both finish without setting it; every path below assigns
		// it.
		String result = "";

		// Create envelope
	    SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	    // Makes ksoap2 format the envelope the way .NET web services expect, which this endpoint
	    // needs to read the named parameters.
	    envelope.dotNet = true;
	    
	    // Set output SOAP object
	    envelope.setOutputSoapObject(request);
	    
	    // Create HTTP call object
	    HttpTransportSE androidHttpTransport = new HttpTransportSE(serviceUrl);
		
	    try {
	    	// Invoke web service
	        androidHttpTransport.call(soapActionPrefix + method, envelope);
	        // Get the response
	        result = parseResponse(envelope.getResponse().toString());
	    } catch (Exception e) {
	    	// A failed call yields the exception message plus " Error occured"; with no "_" in it,
	    	// the task handlers skip storage and UI updates.
	    	result = e.getMessage() + " Error occured";
	    }
	    
        return result;
	}
	// //////////////////////////////////////////////////////////////////////////////
	public String forgetByDeviceId(String deviceId, String product, String store)
	{
	    SoapObject request = new SoapObject(namespace, forgetByDeviceIdMethod);

	    PropertyInfo paramDeviceId = new PropertyInfo();	    
	    paramDeviceId.setName("DeviceID");
	    paramDeviceId.setValue(deviceId);
	    paramDeviceId.setType(String.class);
	    request.addProperty(paramDeviceId);
	    
	    PropertyInfo paramProduct = new PropertyInfo();
	    paramProduct.setName("Product");
	    paramProduct.setValue(product);
	    paramProduct.setType(String.class);
	    request.addProperty(paramProduct);
	    
	    PropertyInfo paramStore = new PropertyInfo();
	    // This operation expects the store under the name "Store", unlike deactivate's
	    // "storeParam".
	    paramStore.setName("Store");
	    paramStore.setValue(store);
	    paramStore.setType(String.class);
	    request.addProperty(paramStore);
	    
	    return callService(request, forgetByDeviceIdMethod);
	   
	}
	// //////////////////////////////////////////////////////////////////////////////
}
