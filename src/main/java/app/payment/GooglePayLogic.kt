/*
 * Runs a Google Play purchase for one product. startPurchase stores the order in
 * GooglePayManager's shared fields and waits for a connected client; BillingCallback then calls
 * queryProductDetails directly for a one-time product, or querySubsPurchases first for an upgrade,
 * which records the newest owned subscription in pendingPurchase. The product query's reply goes
 * to ContinuationHandler, and launchBillingFlow2 builds and launches the purchase screen from a
 * ProductDetails. launchBillingFlow2 reads appId, upgrading and pendingPurchase, so startPurchase,
 * and for upgrades the purchases query, must have run before it.
 */
package app.payment

import android.app.Activity
import android.util.Log
import billing.BillingManager
import billing.BillingResult2
import app.billing.GooglePayManager
import app.billing.ProductConstants
import env.EnvConfig
import org.json.JSONObject as JsonObject
import app.listeners.ContinuationHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.pelnemex.common.logger.Logger
import java.util.ArrayList

class GooglePayLogic(val activity: Activity) {

    fun startPurchase(
        token: String,
        productId: String?,
        uuid: String?,
        isRestore: Boolean
    ) {
        // orderNo receives productId, appId the token and upgrading isRestore; launchBillingFlow2
        // later reads appId as the account id and upgrading to pick the subscription path.
        GooglePayManager.orderNo = productId
        GooglePayManager.userId = uuid
        GooglePayManager.appId = token
        GooglePayManager.upgrading = isRestore
        // All three payment clients get the same access token before any order call.
        ProductConstants.noop.accessToken = token
        ProductConstants.defaultCounter.accessToken = token
        ProductConstants.fallback.accessToken = token
        BillingManager.getInstance().callback?.onPayStart(BillingResult2.GOOGLEPAY)
        GooglePayManager.runWhenReady(BillingCallback(this, 0), BillingCallback(this, 1))
    }

    fun querySubsPurchases(billingClient: BillingClient, productId: String?) {
        Logger.i("GooglePayLogic", "querySubsPurchases, productId: " + productId)
        val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
        // Querying details only inside this callback means pendingPurchase is set before the
        // subscription details are requested.
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            // The subscription being replaced is the newest one the user owns; with none (or a
            // failed query) the upgrade goes ahead as a plain subscription.
            GooglePayManager.pendingPurchase =
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    purchases.maxByOrNull { it.purchaseTime }
                } else {
                    null
                }
            queryProductDetails(billingClient, productId, BillingClient.ProductType.SUBS)
        }
    }

    fun queryProductDetails(billingClient: BillingClient, productId: String?, productType: String) {
        Logger.i("GooglePayLogic", "queryProductDetails, productId: " + productId + ", productType: " + productType)
        // A null productId ends the flow here with only the log line; no result reaches
        // BillingManager's callback.
        if (productId == null) {
            return
        }
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
        )
        val build = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        billingClient.queryProductDetailsAsync(
            build,
            ContinuationHandler(26, this, billingClient)
        )
    }

    @Throws(Exception::class)
    fun launchBillingFlow2(
        billingClient: BillingClient,
        productDetails: ProductDetails
    ) {
        Logger.i("GooglePayLogic", "Start Billing flow. ProductId: " + productDetails.productId)
        val subscriptionOfferDetails = productDetails.subscriptionOfferDetails
        // The feature checked depends on both flags: upgrading with a pendingPurchase gives
        // "subscriptionsUpdate", upgrading without one gives "subscriptions", and a one-time
        // purchase gives "bbb".
        val featureType = if (GooglePayManager.upgrading && GooglePayManager.pendingPurchase != null) {
            "subscriptionsUpdate"
        } else {
            if (!GooglePayManager.upgrading) {
                "bbb"
            } else {
                "subscriptions"
            }
        }
        val isFeatureSupported = billingClient.isFeatureSupported(featureType)

        // Any code other than 0, the OK code, throws before any GooglePayManager field is written.
        if (isFeatureSupported.responseCode != 0) {
            throw Exception("startLaunchBillFlow not supported this subscription:" + featureType + " error!")
        }
        // productDetails is stored before the identity check, so it stays set even when a null
        // appId then throws.
        GooglePayManager.productDetails = productDetails
        val identityToken = GooglePayManager.appId
        if (identityToken == null) {
            throw Exception("startLaunchBillFlow identityToken is null")
        }
        val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>()
        productDetailsParamsList.add(
            BillingFlowParams.ProductDetailsParams.newBuilder().run {
                this.setProductDetails(productDetails)
                // Only the first subscription offer's token is used; a product with no offers,
                // such as an in-app one, gets no offer token.
                if (subscriptionOfferDetails != null && subscriptionOfferDetails.size > 0) {
                    val subscriptionOfferDetails = subscriptionOfferDetails[0]
                    this.setOfferToken(subscriptionOfferDetails.offerToken)
                }
                build()
            }
        )
        val flowParams = BillingFlowParams.newBuilder()
            .setIsOfferPersonalized(true)
            .setObfuscatedAccountId(identityToken)
        // The profile id carries a JSON object naming the environment: a test config gives
        // {"env":"sandbox"}, otherwise {"env":"production"}.
        val jsonObject = JsonObject()
        try {
            jsonObject.put("env", if (EnvConfig.getConfig().isTest) "sandbox" else "production")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        flowParams
            .setObfuscatedProfileId(jsonObject.toString())
            .setProductDetailsParamsList(productDetailsParamsList)
        // The old purchase token is attached only for an upgrade with a pendingPurchase; an
        // upgrade without one launches as a plain subscription purchase.
        if (GooglePayManager.upgrading) {
            val pendingPurchase = GooglePayManager.pendingPurchase
            if (pendingPurchase != null) {
                if (pendingPurchase == null) {
                    throw Exception("startLaunchBillFlow lastSubsPurchase is null")
                }
                Log.d("GooglePayLogic", "startLaunchBillFlow lastSubsPurchase = " + pendingPurchase)
                val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                subscriptionUpdateParams.setOldPurchaseToken(pendingPurchase.getPurchaseToken())
                subscriptionUpdateParams.setSubscriptionReplacementMode(6)
                flowParams.setSubscriptionUpdateParams(subscriptionUpdateParams.build())
            }
        }
        val billingResult = billingClient.launchBillingFlow(this.activity, flowParams.build())
        // The launch result is only logged; neither outcome is passed to BillingManager's callback
        // from here.
        if (billingResult.responseCode == 0) {
            Logger.i("GooglePayLogic", "Launch billing flow success.")
        } else {
            Logger.i("GooglePayLogic", "Launch billing flow failed. code=" + billingResult.responseCode + ", msg=" + billingResult.debugMessage)
        }
    }

    fun logPlayServicesInfo() {
        // Any exception, such as Play Services not being installed, is swallowed and nothing is
        // logged.
        try {
            val packageInfo = this.activity.packageManager.getPackageInfo("com.google.android.gms", 0)
            Logger.i("GooglePayLogic", "Google Play Services info: versionCode=" + packageInfo.versionCode + ", versionName=" + packageInfo.versionName)
        } catch (e: Exception) {
        }
    }
}
