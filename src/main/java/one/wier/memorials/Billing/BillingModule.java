/*
 * Wraps one Play Billing client bound to an activity and reports outcomes through a three-method
 * Callback. The constructor starts the connection, and callers wait for onBillingModulesIsReady
 * before querying purchases, product details or launching a purchase. Purchases delivered by the
 * client after a flow and unacknowledged ones found by onResume both go through confirmPurchase,
 * which consumes ids listed in consumableSkus and acknowledges completed unacknowledged purchases,
 * reporting each OK answer as onSuccess. A purchase counts as confirmed only when it is
 * acknowledged and in PURCHASED state.
 */
package one.wier.memorials.Billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BillingModule {

    private Activity activity;
    private BillingClient billingClient;
    private Callback callback;
    /**
     * Product ids that confirmPurchase consumes; the constructor adds NORMAL_SUBSCRIBE.
     */
    private List<String> consumableSkus = new ArrayList<>();

    /**
     * onFailure receives a BillingResponseCode from connection setup, a purchase update, a failed
     * launch or a failed acknowledgement.
     */
    public interface Callback {
        void onBillingModulesIsReady();

        void onSuccess(Purchase purchase);

        void onFailure(int error);
    }

    /**
     * Product id constants used for detail queries and for matching in confirmPurchase and the
     * manager.
     */
    public class Sku {
        public static final String NORMAL_SUBSCRIBE = "normal";
    }

    /**
     * Called by the client after a purchase flow. OK with a list sends each purchase to
     * confirmPurchase; any other code, or OK with a null list, goes to onFailure with that code.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    confirmPurchase(purchase);
                }
            } else {
                callback.onFailure(billingResult.getResponseCode());
            }
        }
    };

    public BillingModule(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;

        consumableSkus.add(Sku.NORMAL_SUBSCRIBE);

        // Pending purchases are enabled, so a purchase may arrive in PENDING state; the
        // acknowledge step in confirmPurchase skips those.
        billingClient = BillingClient.newBuilder(activity).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.e("BillingModule", "Disconnected.");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Readiness is reported only for OK; any other setup code is passed to onFailure.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    callback.onBillingModulesIsReady();
                } else {
                    callback.onFailure(billingResult.getResponseCode());
                }
            }
        });
    }

    /**
     * Ends the current connection and repeats the constructor's setup with a fresh client and a
     * new connection, so onBillingModulesIsReady fires again on success.
     */
    public void restart() {
        billingClient.endConnection();
        billingClient = BillingClient.newBuilder(activity).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Log.e("BillingModule", "Disconnected.");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    callback.onBillingModulesIsReady();
                } else {
                    callback.onFailure(billingResult.getResponseCode());
                }
            }
        });
    }

    /**
     * Acts only while the client is connected; otherwise nothing happens. Each PURCHASED purchase
     * not yet acknowledged goes through confirmPurchase, which also consumes it if its id is in
     * consumableSkus.
     */
    final public void onResume(String skuType) {
        if (billingClient.isReady()) {
            List<Purchase> purchases = billingClient.queryPurchases(skuType).getPurchasesList();

            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (!purchase.isAcknowledged() && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        confirmPurchase(purchase);
                    }
                }
            }
        }
    }

    /**
     * A null type falls back to in-app products; results arrive asynchronously on the given
     * listener.
     */
    public void querySkuDetail(String skuType, ArrayList<String> skuList, SkuDetailsResponseListener listener) {
        if (skuType == null) {
            skuType = BillingClient.SkuType.INAPP;
        }

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        params.setType(skuType);

        billingClient.querySkuDetailsAsync(params.build(), listener);
    }

    /**
     * With a current subscription, the new one replaces it, taking effect immediately with the
     * remaining time prorated; without one it is a plain purchase.
     */
    public void purchase(SkuDetails skuDetails, Purchase currentSubscription) {

        BillingFlowParams.SubscriptionUpdateParams upgradeParams = null;
        if (currentSubscription != null) {
            BillingFlowParams.SubscriptionUpdateParams.Builder updateParamsBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
            updateParamsBuilder.setOldSkuPurchaseToken(currentSubscription.getPurchaseToken()).setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION);
            upgradeParams = updateParamsBuilder.build();
        }

        BillingFlowParams.Builder params = BillingFlowParams.newBuilder();
        params.setSkuDetails(skuDetails);
        if (upgradeParams != null)
            params.setSubscriptionUpdateParams(upgradeParams);

        // Only the launch result is checked here; the user's eventual choice arrives later through
        // purchasesUpdatedListener.
        int response = billingClient.launchBillingFlow(activity, params.build()).getResponseCode();
        if (response != BillingClient.BillingResponseCode.OK) {
            callback.onFailure(response);
        }
    }

    /**
     * Synchronous lookup of cached subscription purchases; returns the first confirmed one, or
     * null when none is confirmed or the list is null.
     */
    public Purchase checkSubscribed() {
        List<Purchase> purchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (isPurchaseConfirmed(purchase)) {
                    System.out.println("mira isPurchaseConfirmed1=" + purchase);
                    return purchase;
                }
            }
        }
        return null;
    }

    private void confirmPurchase(Purchase purchase) {
        // Only the purchase's first product id is checked; with NORMAL_SUBSCRIBE in consumableSkus
        // a subscription purchase takes this consume branch.
        if (consumableSkus.contains(purchase.getSkus().get(0))) {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(params, (billingResult, s) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    callback.onSuccess(purchase);
                }
            });
        }

        // Separate from the consume branch above, so both requests may be sent for one purchase
        // and each OK answer calls onSuccess; pending purchases skip this step.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken());
            billingClient.acknowledgePurchase(params.build(), (billingResult) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    callback.onSuccess(purchase);
                } else {
                    callback.onFailure(billingResult.getResponseCode());
                }
            });
        }
    }

    /**
     * For example, a purchase just completed but not yet acknowledged returns false, as does any
     * PENDING purchase.
     */
    public Boolean isPurchaseConfirmed(Purchase purchase) {
        System.out.println("mira isPurchaseConfirmed2=" + purchase);
        System.out.println("mira purchase.isAcknowledged()=" + purchase.isAcknowledged());
        System.out.println("mira purchase.isAutoRenewing()=" + purchase.isAutoRenewing());
        return purchase.isAcknowledged() && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }
}
