package unnamed;

/**
 * How the rows of the Pro pitch screen report a tap on a product.
 */
public interface PurchaseContract {
    interface ContractCallback {
        /**
         * A product row was tapped. By default this asks for the product through the screen's
         * upgrade flow when the callback knows the screen (UpgradeToProPitchCallback does).
         */
        default void onItemClicked(UpgradeToProPitchViewModel.Item item) {
            if (this instanceof UpgradeToProPitchCallback) {
                final UpgradeToProPitchCallback callback = (UpgradeToProPitchCallback) this;
                callback.helper.logEvent(Analytics.UPGRADE_CATEGORY, Analytics.ITEM_PRO);
                callback.activity.viewModel.purchase(callback.activity, item.type);
            }
        }
    }
}
