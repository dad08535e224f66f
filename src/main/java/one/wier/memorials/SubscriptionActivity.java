/*
 * Shows whether the subscription is active and, if it is, its dates from BillManager, on creation
 * and again whenever BillManager reports a state change or readiness. Purchase goes to
 * BillManager, and cancel opens the Google Play subscriptions page for this app.
 */
package one.wier.memorials;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import one.wier.memorials.Billing.BillEvent;
import one.wier.memorials.Billing.BillEventListener;
import one.wier.memorials.Billing.BillInfo;
import one.wier.memorials.Billing.BillManager;
import one.wier.memorials.databinding.ActivitySubscriptionBinding;

/**
 * Shows the subscription state from BillManager, and leads to purchase and to the store's page
 * for managing subscriptions.
 */
public class SubscriptionActivity extends AppCompatActivity {
    private ActivitySubscriptionBinding binding;

    /**
     * Both events redraw, so the screen follows BillManager once it is ready and after each
     * change.
     */
    private final BillEventListener billEventListener = billEvent -> {
        if (billEvent.getEventId() == BillEvent.EVT_BILL_STATE_CHANGED || billEvent.getEventId() == BillEvent.EVT_BILL_MODULE_READY)
            showState();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BillManager.getInstance().addListener(billEventListener);
        binding.purchaseButton.setOnClickListener(view -> BillManager.getInstance().purchase());
        binding.cancelButton.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/account/subscriptions?package=" + getPackageName()))));
        binding.closeButton.setOnClickListener(view -> finish());
        // Drawn once right away, since no event may come while the screen is open.
        showState();
    }

    private void showState() {
        boolean purchased = BillManager.getInstance().isPurchased();
        binding.subscribeTitle.setText(purchased ? R.string.subscribed : R.string.not_subscribed);
        // Dates are shown only for an active subscription; otherwise both rows are hidden.
        binding.subscribeDateContainer.setVisibility(purchased ? View.VISIBLE : View.GONE);
        binding.renewContainer.setVisibility(purchased ? View.VISIBLE : View.GONE);
        if (purchased) {
            BillInfo billInfo = BillManager.getInstance().getBillInfo();
            binding.subscribeDate.setText(billInfo.strSubscribeDate);
            binding.renewDate.setText(billInfo.strAutoRenewing);
        }
    }

    @Override
    protected void onDestroy() {
        // Otherwise the singleton would keep this activity and call showState on its destroyed
        // views.
        BillManager.getInstance().removeListener(billEventListener);
        super.onDestroy();
    }
}
