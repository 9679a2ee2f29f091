/*
 * Loads product data through a coroutine Flow and publishes it to four static goods lists and two
 * LiveData fields. requestProducts builds the pipeline: the supplier runs on the IO dispatcher,
 * ProductErrorHandler catches failures, and ProductPriceLoader receives each ProductBean on the
 * main-thread scope. ProductPriceLoader then either applies the bean directly or queries Google
 * prices first, depending on debugEnabled. Both paths end in applyProducts, which refreshes the
 * lists and posts the bean. The static initializer starts one load with the "initProducts" label
 * as soon as the class is first used.
 */
package app.billing;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.pelnemex.common.logger.Logger;
import com.pelnemex.payment.bean.Goods;
import com.pelnemex.payment.bean.GoodsData;
import com.pelnemex.payment.bean.ProductBean;

import app.ui.ResourceProvider;

import com.melvovan.reccloud.init.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.jvm.functions.Function0;

/**
 * Manager for loading and managing products
 */
public final class ProductManager {
    public static boolean debugEnabled = false;
    /**
     * When true, errors are posted to errorLiveData. When false, ProductErrorHandler kind 1
     * applies the bean instead.
     */
    public static boolean loaded = false;
    public static final CoroutineScope scope;
    /**
     * Plain ArrayLists, cleared and refilled in place by applyProducts, so references held
     * elsewhere see the new contents.
     */
    public static final ArrayList<GoodsData> personalGoods = new ArrayList<>();
    public static final ArrayList<GoodsData> commercialGoods = new ArrayList<>();
    public static final ArrayList<GoodsData> extend1Goods = new ArrayList<>();
    public static final ArrayList<GoodsData> extend2Goods = new ArrayList<>();

    public static final MutableLiveData<ProductBean> productsLiveData;
    public static final MutableLiveData<Throwable> errorLiveData;


    // Initialize
    static {
        // Create the coroutine scope for ProductManager operations
        scope = CoroutineScopeKt.plus(CoroutineScopeKt.MainScope(), new CoroutineName("ProductManager"));

        //prepare products
        Context context = GlobalApplication.getContext();
        // The ResourceProvider built with the application context serves as the product supplier
        // for this first request.
        requestProducts("initProducts", new ResourceProvider(context, 14));

        productsLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
    }

    /**
     * Loads products asynchronously and updates the product LiveData.
     */
    public static void loadProductsAsync(String type, boolean debugEnabled) {
        ProductManager.debugEnabled = debugEnabled;
        // Both flags take the same value, so a true argument also makes errors go to
        // errorLiveData.
        loaded = debugEnabled;
        // fetchProducts(type) runs when the flow is collected, on the IO dispatcher, not at this
        // call.
        requestProducts("asyncProducts", () -> app.api.UserApi.INSTANCE.fetchProducts(type));
    }

    /**
     * Applies ProductBean to static lists (personalGoods etc) and posts it to the products LiveData.
     */
    public static void applyProducts(String reqskuId, ProductBean product) {
        // A null product throws here, before anything is posted.
        Goods goods = product.getGoods();
        if (goods != null) {
            List<GoodsData> personal = goods.getPersonal();
            // A null list leaves that category's previous contents in place, and null goods leaves
            // all four lists unchanged. The bean is posted either way.
            if (personal != null) {
                personalGoods.clear();
                personalGoods.addAll(personal);
            }

            List<GoodsData> commercial = goods.getCommercial();
            if (commercial != null) {
                commercialGoods.clear();
                commercialGoods.addAll(commercial);

            }

            List<GoodsData> extend1 = goods.getExtend1();
            if (extend1 != null) {
                extend1Goods.clear();
                extend1Goods.addAll(extend1);
            }

            List<GoodsData> extend2 = goods.getExtend2();
            if (extend2 != null) {
                extend2Goods.clear();
                extend2Goods.addAll(extend2);
            }
        }

        // postValue can be called off the main thread. Observers get the latest value on the main
        // thread.
        ProductManager.productsLiveData.postValue(product);
        Logger.d("ProductManager", reqskuId + " load products: " + product);
    }

    public static void requestProducts(String type, Function0 callback) {
        // flowOn moves only the upstream supplier to IO; the catch and onEach stages still run in
        // the main scope.
        Flow<ProductBean> ioFlow = FlowKt.flowOn(ProductPriceFlowsKt.productFlowOf(callback), Dispatchers.getIO());
        // The null continuation is not used. invoke builds a fresh handler, with its own
        // continuation, for each error.
        final ProductErrorHandler errorHandler = new ProductErrorHandler(type, null, 0);
        Flow<ProductBean> catchingFlow = ProductPriceFlowsKt.catchProductErrors(ioFlow, errorHandler);
        final ProductPriceLoader priceLoader = new ProductPriceLoader(type, null);
        // launchIn starts collection right away and does not wait for it. The scope is never
        // cancelled here.
        FlowKt.launchIn(FlowKt.onEach(catchingFlow, priceLoader), scope);
    }

}
