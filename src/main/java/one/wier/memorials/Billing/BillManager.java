/*
 * Process-wide singleton that drives the billing module for the app's one subscription product and
 * turns its callbacks into UI-thread events for registered listeners. setActivity must run first:
 * it creates the module, and once the connection is ready it records any confirmed subscription,
 * queries product details, recomputes the purchased flag and may show a one-time dialog offering
 * the subscription. purchase, getBillInfo and getNormalSubscribeSkuDetail read the state those
 * callbacks leave behind, so before then they find no details or subscription. bmRestart asks the
 * module to re-check unacknowledged subscription purchases.
 */
package one.wier.memorials.Billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import one.wier.memorials.R;
import one.wier.memorials.Value.AppSettings;

public class BillManager {
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static BillManager instance;

    private BillingModule billingModule;
    /**
     * Product ids passed to querySkuDetail; setActivity appends NORMAL_SUBSCRIBE on each call.
     */
    private ArrayList<String> sku = new ArrayList<>();
    /**
     * Written by setSubscribe from currentSubscription, and by onFailure, which sets false, or
     * true for ITEM_ALREADY_OWNED.
     */
    private boolean mIsPurchased;
    private Activity mActivity;
    /**
     * Result of the last product-details query; null until it answers, which makes purchase return
     * without doing anything.
     */
    private List<SkuDetails> mSkuDetails;
    /**
     * The first confirmed subscription found when the module became ready, or null; purchase also
     * passes it to the module as the subscription being replaced.
     */
    private Purchase currentSubscription;

    private ArrayList<BillEventListener> mListListener = new ArrayList<>();
    /**
     * Set once the connection setup reports OK; nothing in this class clears it.
     */
    private boolean mIsReady = false;

    private BillManager() {
    }

    public static BillManager getInstance() {
        if (instance == null) {
            instance = new BillManager();
        }
        return instance;
    }

    /**
     * Duplicates are ignored, so a listener receives each event once.
     */
    public void addListener(BillEventListener listener) {
        if (!mListListener.contains(listener))
            mListListener.add(listener);
    }

    public void removeListener(BillEventListener listener) {
        if (mListListener.contains(listener))
            mListListener.remove(listener);
    }

    /**
     * Delivery runs on the stored activity's UI thread; before setActivity there is no activity
     * and the event is dropped. One BillEvent instance is shared by all listeners of a dispatch.
     */
    private void sendEvent(final int event) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BillEvent billEvent = new BillEvent(event);
                    for (BillEventListener listener : mListListener) {
                        listener.occurBillEvent(billEvent);
                    }
                }
            });
        }
    }

    public void setActivity(final Activity activity) {
        if (activity == null) return;

        sku.add(BillingModule.Sku.NORMAL_SUBSCRIBE);

        mActivity = activity;
        billingModule = new BillingModule(mActivity, new BillingModule.Callback() {
            @Override
            public void onBillingModulesIsReady() {
                // Set before the event below is sent, so listeners handling EVT_BILL_MODULE_READY
                // already see isReady return true.
                mIsReady = true;
                // Stores the first confirmed subscription, or null; mIsPurchased is not updated
                // until setSubscribe runs in the details callback.
                updateSubscriptionState(billingModule.checkSubscribed());

                // Details arrive asynchronously, so EVT_BILL_MODULE_READY, sent right after this
                // call, may reach listeners before mSkuDetails and mIsPurchased are set.
                billingModule.querySkuDetail("subs", sku, (billingResult, skuDetailsList) -> {
                    mSkuDetails = skuDetailsList;
                    setSubscribe();

                    // The static flag and the "setting" preference are both cleared before the
                    // dialog is shown, so answering No does not bring it back on a later start.
                    if (!mIsPurchased && AppSettings.IS_FIRST_FREE_POPUP) {
                        AppSettings.IS_FIRST_FREE_POPUP = false;
                        SharedPreferences prefs = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putBoolean("IS_FIRST_FREE_POPUP", false);
                        editor.apply();

                        // Yes asks listeners to open the subscription screen via
                        // EVT_OPEN_SUBSCRIPTION_ACTIVITY; No only closes the dialog.
                        new AlertDialog.Builder(mActivity)
                                .setTitle(R.string.subscribe_1m_free_use_title)
                                .setMessage(R.string.subscribe_1m_free_use_comment)
                                .setPositiveButton(android.R.string.yes, (dialog, which) -> sendEvent(BillEvent.EVT_OPEN_SUBSCRIPTION_ACTIVITY))
                                .setNegativeButton(android.R.string.no, null).show();
                    }
                });
                sendEvent(BillEvent.EVT_BILL_MODULE_READY);
            }

            @Override
            public void onSuccess(Purchase purchase) {
                // The purchase argument is not stored; the flag is recomputed from
                // currentSubscription as it was when the module became ready.
                setSubscribe();
                sendEvent(BillEvent.EVT_BILL_STATE_CHANGED);
            }

            @Override
            public void onFailure(int error) {
                // Every failure code, including a failed connection setup, clears the flag first.
                mIsPurchased = false;
                // An already owned item still counts as purchased
                if (error == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    mIsPurchased = true;
                }
                sendEvent(BillEvent.EVT_BILL_STATE_CHANGED);
            }

        });
    }

    private void updateSubscriptionState(Purchase subscription) {
        System.out.println("mira updateSubscriptionState=" + subscription);
        currentSubscription = subscription;
    }

    /**
     * Purchased only when currentSubscription exists and is acknowledged in PURCHASED state; a
     * missing, pending or unacknowledged one yields false.
     */
    private void setSubscribe() {
        mIsPurchased = false;

        if (currentSubscription != null) {
            System.out.println("mira billingModule.isPurchaseConfirmed(currentSubscription)=" + billingModule.isPurchaseConfirmed(currentSubscription));
            if (billingModule.isPurchaseConfirmed(currentSubscription)) {
                mIsPurchased = true;
            }
        }
    }

    /**
     * Returns the stored subscription purchase itself, or null, rather than a flag.
     */
    public Purchase getAutoRenewing() {
        return currentSubscription;
    }

    public boolean isReady() {
        return mIsReady;
    }

    public boolean isPurchased() {
        return mIsPurchased;
    }

    /**
     * Returns without effect until details for NORMAL_SUBSCRIBE have arrived; otherwise launches
     * the flow, with any current subscription passed along for replacement.
     */
    public void purchase() {
        SkuDetails skuDetails = getNormalSubscribeSkuDetail();
        if (skuDetails == null) return;

        billingModule.purchase(skuDetails, currentSubscription);
    }

    public SkuDetails getNormalSubscribeSkuDetail() {
        if (mSkuDetails == null)
            return null;

        SkuDetails retSkuDetail = null;
        // The scan does not stop at a match, so with duplicate entries the last one wins.
        for (SkuDetails skuDetail : mSkuDetails) {
            if (skuDetail.getSku().equals(BillingModule.Sku.NORMAL_SUBSCRIBE)) {
                retSkuDetail = skuDetail;
            }
        }
        if (retSkuDetail == null)
            System.out.println("getNormalSubscribeSkuDetail SkuDetails is null");

        return retSkuDetail;
    }

    /**
     * Does nothing before setActivity has created the module.
     */
    public void bmRestart() {
        System.out.println("mira bmRestart billingModule=" + billingModule);
        if (billingModule != null)
            billingModule.onResume(BillingClient.SkuType.SUBS);
    }

    /**
     * Both strings are filled only for a confirmed subscription; otherwise they stay empty.
     */
    public BillInfo getBillInfo() {
        BillInfo billInfo = new BillInfo();
        if (currentSubscription != null && billingModule.isPurchaseConfirmed(currentSubscription)) {
            billInfo.strSubscribeDate = getDate(currentSubscription.getPurchaseTime());
            // Auto-renewing picks the auto_renew text, otherwise the subscribe_cancel text.
            if (currentSubscription.isAutoRenewing()) {
                if (mActivity != null)
                    billInfo.strAutoRenewing = mActivity.getResources().getString(R.string.auto_renew);
            } else {
                billInfo.strAutoRenewing = mActivity.getResources().getString(R.string.subscribe_cancel);
            }
        }
        return billInfo;
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone; for example 0 gives
     * 1970-01-01 when that zone is UTC.
     */
    private String getDate(long milliSeconds) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
        return formatter.format(milliSeconds);
    }
}
