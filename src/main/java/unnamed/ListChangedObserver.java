package unnamed;

import java.util.List;

public final class ListChangedObserver implements androidx.lifecycle.Observer {
    public final PricingViewModel owner;

    @Override
    public final void onChanged(Object o) {
        PricingViewModel pricingViewModel = this.owner;
        List list = (List) o;
        // refreshes only once the list holds a value (the first load comes from the fragment's
        // onResume); changes before that are dropped.
        if (pricingViewModel.sourcesList.getValue() != null) {
            pricingViewModel.refresh();
        }
    }

    public ListChangedObserver(PricingViewModel pricingViewModel) {
        this.owner = pricingViewModel;
    }
}
