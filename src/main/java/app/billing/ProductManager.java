package app.billing;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.pelnemex.common.logger.Logger;
import com.pelnemex.payment.bean.Goods;
import com.pelnemex.payment.bean.GoodsData;
import com.pelnemex.payment.bean.ProductBean;

import app.ui.ResourceProvider;

import application.AppContext;

import operators.ProductFlow;

import java.util.ArrayList;
import java.util.List;

import launcher.BatchTaskResult;
import launcher.CoroutineLauncher;
import launcher.DispatcherHolder;

import flow.BlockFlow;
import flow.ConfirmIntentAction;
import kotlinx.coroutines.flow.Flow;
import flow.FlowCollectLambda;
import flow.FlowFactory;

import scopes.ContextScope;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.CoroutineContext;
import dispatch.IoDispatcherHolder;

/**
 * Manager for loading and managing products
 */
public final class ProductManager {
    public static boolean debugEnabled = false;
    public static boolean loaded = false;
    /**
     * Coroutine scope that carries the name "ProductManager" and runs every product request.
     */
    public static final ContextScope scope;
    public static final ArrayList<GoodsData> personalGoods = new ArrayList<>();
    public static final ArrayList<GoodsData> commercialGoods = new ArrayList<>();
    public static final ArrayList<GoodsData> extend1Goods = new ArrayList<>();
    public static final ArrayList<GoodsData> extend2Goods = new ArrayList<>();

    public static final MutableLiveData<ProductBean> productsLiveData;
    public static final MutableLiveData<Throwable> errorLiveData;


    // Initialize
    static {
        // Create the coroutine scope for ProductManager operations
        ContextScope baseScope = CoroutineLauncher.createScope();
        BatchTaskResult coroutineName = new BatchTaskResult("ProductManager");
        scope = new ContextScope(baseScope.context.plus(coroutineName));

        //prepare products
        Context context = AppContext.context;
        // This request starts while the class is still being initialised; productsLiveData and
        // errorLiveData are still null at this point, so the handlers must not post to them before
        // initialisation finishes.
        requestProducts("initProducts", new ResourceProvider(context, 14));

        productsLiveData = new MutableLiveData<>();
        errorLiveData = new MutableLiveData<>();
    }

    /**
     * Loads products asynchronously and updates the product LiveData.
     */
    public static void loadProductsAsync(String type, boolean debugEnabled) {
        ProductManager.debugEnabled = debugEnabled;
        // Loaded mode is tied to debug mode, which makes errors post to errorLiveData instead of
        // falling back.
        loaded = debugEnabled;
        requestProducts("asyncProducts", new androidx.room.coroutines.b_2(1, type, debugEnabled));
    }

    /**
     * Applies ProductBean to static lists (personalGoods etc) and posts it to the products LiveData.
     */
    public static void applyProducts(String reqskuId, ProductBean product) {
        // A list is replaced only when the bean supplies one; null sections keep their previous
        // contents.
        Goods goods = product.getGoods();
        if (goods != null) {
            List<GoodsData> personal = goods.getPersonal();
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

        // postValue lets this run off the main thread; if several values are posted before
        // delivery, only the last one is seen.
        ProductManager.productsLiveData.postValue(product);
        Logger.d("ProductManager", reqskuId + " load products: " + product);
    }

    public static void requestProducts(String type, Function0 callback) {
        // The flow produces on the IO dispatcher, catches errors through ProductErrorHandler, and
        // passes each value to ProductPriceLoader.
        BlockFlow blockFlow = new BlockFlow(new ProducerLambda(callback, null));
        CoroutineContext defaultContext = DispatcherHolder.context;
        Flow ioFlow = FlowFactory.flowOn(blockFlow, IoDispatcherHolder.dispatcher);
        final ProductErrorHandler errorHandler = new ProductErrorHandler(type, null, 0);
        ConfirmIntentAction catchingFlow = new ConfirmIntentAction(ioFlow, errorHandler);
        final ProductPriceLoader priceLoader = new ProductPriceLoader(type, null);
        FlowCollectLambda collectLambda = new FlowCollectLambda(new ProductFlow(catchingFlow, priceLoader), null);
        CoroutineLauncher.launch(scope, null, collectLambda, 3);
    }

}
