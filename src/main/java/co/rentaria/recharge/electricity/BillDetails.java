/*
 * Gson model for a bill-fetch reply. The SerializedName strings must match the server's JSON keys
 * exactly as written, such as "processiongCycle" and "billAmounts". Renaming the Java fields is
 * harmless, but editing those strings leaves the fields null.
 */
package co.rentaria.recharge.electricity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillDetails {

	@SerializedName("consumerNumber")
	@Expose
	private String consumerNumber;
	@SerializedName("ConsumerName")
	@Expose
	private String consumerName;
	@SerializedName("billingUnit")
	@Expose
	private String billingUnit;
	@SerializedName("processiongCycle")
	@Expose
	private String processingCycle;
	@SerializedName("billAmounts")
	@Expose
	private String billAmount;
	
	
	public String getBillAmount() {
		return billAmount;
	}

	public String getBillingUnit() {
		return billingUnit;
	}

	public String getConsumerName() {
		return consumerName;
	}

	public String getConsumerNumber() {
		return consumerNumber;
	}

	public String getProcessingCycle() {
		return processingCycle;
	}

}
