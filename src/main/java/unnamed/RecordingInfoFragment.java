/*
 * Shows recording input, format and storage space, with all state kept in a RecorderUiController.
 * onCreateView fills the controller with preferences from the application's ServiceLocator, binds
 * RecorderService, registers two broadcast receivers and a preference listener, then inflates the
 * layout and hands its views to the controller. onResume refreshes the input text and storage
 * info. onDestroyView undoes each registration from onCreateView and unbinds the service, so the
 * two methods must stay paired.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brinevan.easyvoicerecorder.service.RecorderService;
import com.jimurecord.phoenix.R;

import java.util.Locale;

public class RecordingInfoFragment extends Fragment {
    
    public RecorderUiController controller;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new controller is made for each created view, so the unregistrations in onDestroyView
        // reach the same instance that onCreateView registered.
        controller = new RecorderUiController(this, true);
        // The application must be a GoogleApplication, or this cast throws.
        ServiceLocator serviceLocator = ((GoogleApplication) controller.requireActivity().getApplication()).serviceLocator;
        controller.prefs = serviceLocator.preferences;
        controller.recordingPrefs = serviceLocator.accountStore;
        controller.spaceFormatter = new FileSizeFormatter(Locale.getDefault());
        (controller.serviceHolder = new ServiceHolder2<>(RecorderService.class, controller.requireActivity(), controller)).bind();
        
        // These local broadcasts ask the controller to refresh the recorder UI or the
        // available-space figures.
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("BROADCAST_REFRESH_RECORDER_UI");
        refreshFilter.addAction("BROADCAST_REFRESH_AVAILABLE_SPACE");
        LocalBroadcastManager.getInstance(controller.requireActivity()).registerReceiver(controller.refreshReceiver, refreshFilter);
        // Mount and removal events come from the system, so they are registered on the activity
        // rather than through LocalBroadcastManager. The file scheme is needed because these
        // intents carry a file URI.
        IntentFilter mediaFilter = new IntentFilter();
        mediaFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        mediaFilter.addAction("android.intent.action.MEDIA_REMOVED");
        mediaFilter.addDataScheme("file");
        controller.requireActivity().registerReceiver(controller.mediaReceiver, mediaFilter);
        controller.prefs.prefs.registerOnSharedPreferenceChangeListener(controller);
        
        View rootView = inflater.inflate(R.layout.recorder_filters_recording_info_page, container, false);
        
        if (!controller.showSummary) {
            rootView.findViewById(R.id.tab_header).setVisibility(View.GONE);
        }
        
        // These views are set before onResume calls updateInputText and updateStorageInfo.
        controller.inputSourceText = rootView.findViewById(R.id.main_use_or_mic_and_quality);
        controller.formatText = rootView.findViewById(R.id.recording_format_with_space_usage);
        controller.spaceBar = rootView.findViewById(R.id.storage_progress_bar);
        controller.availableText = rootView.findViewById(R.id.hours_available);
        controller.totalText = rootView.findViewById(R.id.total_storage_size);
        
        rootView.findViewById(R.id.recording_settings_layout).setOnClickListener(new OpenSettingsClickListener(controller));
        
        return rootView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        controller.updateInputText();
        controller.updateStorageInfo();
    }
    
    @Override
    public void onDestroyView() {
        // Removes the listener, both receivers and the service binding before super.onDestroyView,
        // mirroring onCreateView.
        controller.prefs.prefs.unregisterOnSharedPreferenceChangeListener(controller);
        controller.requireActivity().unregisterReceiver(controller.mediaReceiver);
        LocalBroadcastManager.getInstance(controller.requireActivity()).unregisterReceiver(controller.refreshReceiver);
        controller.serviceHolder.unbind();
        super.onDestroyView();
    }
}
