/*
 * Turns each device-info callback into a new DeviceStatusState, holding the status and list, on
 * the view model.
 */
package unnamed;

import java.util.List;

public final class DeviceInfoListener implements DeviceInfo.Callback {
    public final DeviceStatusViewModel viewModel;

    public DeviceInfoListener(DeviceStatusViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(DeviceInfo.Callback.Status status, List list) {
        // The state is replaced on every result, failures included, so it tracks the latest status
        // and list.
        this.viewModel.setState(new DeviceStatusState(status, list));
        // failures are also reported once as a separate event
        if (status == DeviceInfo.Callback.Status.NETWORK_DOWN || status == DeviceInfo.Callback.Status.OTHER) {
            this.viewModel.failureEvents.setValue(new OnceResult<>(status));
        }
    }
}
