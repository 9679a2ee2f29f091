/*
 * Prices a ProductBean through Google Play billing and hands it to ProductManager.
 * queryProductGooglePriceAction returns a block for a connected BillingClient. The block prices
 * each goods list in turn on the IO dispatcher, caches the bean and emits it. The flow runs in
 * ProductManager.scope and either applies the bean or passes failures to a ProductErrorHandler.
 * connectFailedAction handles a failed connection.
 */
package app.billing

import com.melvovan.reccloud.init.GlobalApplication as AppContext
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.storage.SerializeUtil
import com.pelnemex.payment.bean.ProductBean
import java.net.ConnectException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun queryProductGooglePriceAction(productBean: ProductBean): BillingClient.() -> Unit = {
    val client = this
    val priceFlow = flow {
        // The lists are priced one after another, and a null list is skipped. Prices are written
        // into the GoodsData objects in place, so the bean emitted below carries them.
        productBean.goods?.personal?.let {
            ProductPriceQuery.queryGroupedPrices(client, it, "personal")
        }
        productBean.goods?.commercial?.let {
            ProductPriceQuery.queryGroupedPrices(client, it, "commercial")
        }
        productBean.goods?.extend1?.let {
            ProductPriceQuery.queryGroupedPrices(client, it, "extend1")
        }
        productBean.goods?.extend2?.let {
            ProductPriceQuery.queryGroupedPrices(client, it, "extend2")
        }
        // The bean is saved to the product.cache file before it is emitted, and the result of the
        // save only goes into the log message.
        Logger.d(
            "ProductManager",
            "queryProductGooglePrice cache products result: "
                    + SerializeUtil.saveObject(AppContext.context, productBean, "product.cache")
        )
        emit(productBean)
    }.flowOn(Dispatchers.IO)
    catchProductErrors(priceFlow, ProductErrorHandler(productBean, null, 1))
        .onEach { ProductManager.applyProducts("queryProductGooglePrice success.", it) }
        .launchIn(ProductManager.scope)
}

internal fun connectFailedAction(productBean: ProductBean): (BillingResult) -> Unit = {
    if (ProductManager.loaded) {
        ProductManager.errorLiveData.postValue(ConnectException("Google service connect failed."))
    } else {
        ProductManager.applyProducts("Collect google service failed.", productBean)
    }
}

internal fun productFlowOf(provider: () -> ProductBean?): Flow<ProductBean> = flow {
    // A null from the provider gives an empty flow that completes without emitting.
    val bean = provider()
    if (bean != null) {
        emit(bean)
    }
}

/** Flow.catch for Java callers (ProductManager): the handler is a ProductErrorHandler catch lambda. */
@Suppress("UNCHECKED_CAST")
internal fun catchProductErrors(flow: Flow<ProductBean>, handler: ProductErrorHandler): Flow<ProductBean> =
    flow.catch(handler as suspend FlowCollector<ProductBean>.(Throwable) -> Unit)
