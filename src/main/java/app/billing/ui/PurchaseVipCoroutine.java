/*
 * Starts the purchase of one VIP product from a coroutine. The body resolves the AppCompatActivity
 * behind the captured Context, reads the product's ProductDetails and hands both to the billing
 * view model's launchPurchase. create copies the three captured values onto a new instance for a
 * given continuation. invoke runs that copy's body once with Unit. The body returns Unit without
 * suspending.
 */
package app.billing.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.billing2.BillingViewModel;
import kotlin.ResultKt;
import app.dispatch.ActivityUtilsKt;

import com.android.billingclient.api.ProductDetails;
import com.dormeren.app.feat.billing.entity.VipProduct;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class PurchaseVipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Receives the purchase request; every instance made by create points at this same view model.
     */
    public final BillingViewModel billingHost;
    public final Context context;
    public final VipProduct product;

    public PurchaseVipCoroutine(BillingViewModel billingHost, Context context, VipProduct product, Continuation completion) {
        super(2, completion);
        this.billingHost = billingHost;
        this.context = context;
        this.product = product;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument obj is ignored; only the view model, context and product carry over
        // to the new instance.
        Context paramContext = context;
        VipProduct paramProduct = product;
        return new PurchaseVipCoroutine(billingHost, paramContext, paramProduct, completion);
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        // invokeSuspend's return value is dropped and Unit is always returned to the caller.
        PurchaseVipCoroutine instance = (PurchaseVipCoroutine) create((CoroutineScope) object, (Continuation) object1);
        Unit result = Unit.INSTANCE;
        instance.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed incoming Result is rethrown here, before any billing call is made.
        ResultKt.throwOnFailure(obj);

        AppCompatActivity activity = ActivityUtilsKt.findAppCompatActivity(context);
        // The ProductDetails taken from the product go unchanged to launchPurchase, together with
        // the activity resolved from the context.
        ProductDetails productDetails = product.getProductDetails();
        billingHost.launchPurchase(activity, productDetails);

        return Unit.INSTANCE;
    }
}
